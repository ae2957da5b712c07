/*
 * Runnable that starts its stored intent from Act_Index whenever run is called, and has no other
 * effect.
 */
package com.quaralin.ui;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

	final Act_Index owner;
	private final Intent intent;
	StartActivityRunnable(Act_Index owner_,Intent intent_) {
		this.owner = owner_;
		this.intent = intent_;
	}

	@Override
	public void run() {
		owner.startActivity(intent);

	}
}
