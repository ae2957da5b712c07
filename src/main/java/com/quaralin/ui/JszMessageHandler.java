package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnotro.xb.model.JszInfo;

/**
 * Runs on the main thread; message 1 takes the synced licence and redraws its details.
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
			owner.jszInfo = (JszInfo) msg.obj;
			owner.showJszDetail();
			break;
		}
	}

}
