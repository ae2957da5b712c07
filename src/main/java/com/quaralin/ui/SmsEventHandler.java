/*
 * Handles SMS-code events relayed by SmsEventListener on the handler's thread, reading the event
 * from arg1, the result from arg2 and the data from obj.
 */
package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import cn.smssdk.SMSSDK;

	class SmsEventHandler extends Handler {
		final Act_login activity;

		SmsEventHandler(Act_login activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int event = msg.arg1;
			int result = msg.arg2;
			Object data = msg.obj;
			Log.e("event", "event=" + event);
			// Sending the code enables login; a code checked goes on to the server login.
			if (result == SMSSDK.RESULT_COMPLETE) {

				if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {// 提交验证码成功
					Toast.makeText(activity.getApplicationContext(), "提交验证码成功", Toast.LENGTH_SHORT).show();
					activity.hintText.setText("提交验证码成功");
					activity.loginByMobile();
				} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
					Toast.makeText(activity.getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
					activity.hintText.setText("验证码已经发送");
					// The login button is enabled only once the code has been sent.
					activity.loginButton.setEnabled(true);
				}
			} else {
				try {
					// On failure obj is taken to be a Throwable whose message is JSON; its detail
					// is shown only when status is positive and detail is non-empty.
					JSONObject jsonobject = JSONObject.parseObject(((Throwable) data).getMessage());
					String detail = jsonobject.getString("detail");
					int status = jsonobject.getIntValue("status");
					if (status > 0 && !TextUtils.isEmpty(detail)) {
						Toast.makeText(activity, detail, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any failure in that parse, such as a non-JSON message or an obj that is not
					// a Throwable, falls back to a generic retry toast.
					Toast.makeText(activity, "有点小问题，请稍后重试", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
