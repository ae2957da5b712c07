/*
 * Runnable that calls Act_Index.checkForUpdate each time it runs.
 */
package com.quaralin.ui;

class UpdateCheckRunnable implements Runnable {

	final Act_Index owner;
	UpdateCheckRunnable(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void run() {
		owner.checkForUpdate();
	}
}
