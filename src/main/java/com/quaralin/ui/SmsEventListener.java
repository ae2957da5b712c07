/*
 * Bridges the SMS SDK's callbacks to the activity's smsHandler, packing event, result and data
 * into a Message that SmsEventHandler reads.
 */
package com.quaralin.ui;

import android.os.Message;

import cn.smssdk.EventHandler;

	class SmsEventListener extends EventHandler {
		final Act_login activity;

		SmsEventListener(Act_login activity) {
			this.activity = activity;
		}

		//将短信sdk发送或提交验证码后的事件转发给Handler处理
		@Override
		public void afterEvent(int event, int result, Object data) {
			Message msg = new Message();
			msg.arg1 = event;
			msg.arg2 = result;
			msg.obj = data;
			// smsHandler must be set before the SDK calls back.
			activity.smsHandler.sendMessage(msg);
		}
	}
