/*
 * Runnable that starts the intent given at construction from Act_Index each time it runs, and does
 * nothing else.
 */
package com.quaralin.ui;

import android.content.Intent;

class StartActivityDelayedRunnable implements Runnable {

	final Act_Index owner;
	private final Intent intent;
	StartActivityDelayedRunnable(Act_Index owner_,Intent intent_) {
		this.owner = owner_;
		this.intent = intent_;
	}

	@Override
	public void run() {
		owner.startActivity(intent);
	}

}
