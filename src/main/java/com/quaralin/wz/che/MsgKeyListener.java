/*
 * Makes Enter in the message box act as the send button. Only the key-up calls the activity's
 * click handler, so one press sends once, and every Enter event is consumed so the box does not
 * handle it itself.
 */
package com.quaralin.wz.che;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the message box sends it.
 */
class MsgKeyListener implements View.OnKeyListener {
	final Act_wftucaoList activity;

	MsgKeyListener(Act_wftucaoList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			activity.onClick(activity.sendButton);
		return true;
	}
}
