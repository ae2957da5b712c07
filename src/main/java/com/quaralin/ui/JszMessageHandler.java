package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread; message 1 redraws the licence details after the background sync.
 */
class JszMessageHandler extends Handler {

	final Act_MyJsz owner;
	JszMessageHandler(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.showJszDetail();
			break;
		}
	}

}
