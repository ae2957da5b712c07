package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;

import com.dalnotro.xb.util.SmsCodeTimer;

	/**
	 * Updates the send-code button. MSG_TICK sets the countdown text, and MSG_FINISH
	 * re-enables the button with its final text.
	 */
	class CodeTimerHandler extends Handler {
		final Act_login activity;

		CodeTimerHandler(Act_login activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SmsCodeTimer.MSG_TICK) {
				activity.sendCodeButton.setText(msg.obj.toString());
			} else if (msg.what == SmsCodeTimer.MSG_FINISH) {
				activity.sendCodeButton.setEnabled(true);
				activity.sendCodeButton.setText(msg.obj.toString());
			}
		}
	}
