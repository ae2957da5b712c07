/*
 * Receives the message WeixinUserInfoTask posts with what 1 and, when its result flag is true,
 * sends the profile held in activity.user to postLoginRequest as query parameters.
 */
package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;

	class WeixinLoginHandler extends Handler {
		final Act_login activity;

		WeixinLoginHandler(Act_login activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; other messages are ignored.
			switch (msg.what) {
				case 1:
					// A true result means WeixinUserInfoTask has already set activity.user, so the
					// getters below can be called on it.
					if (msg.getData().getBoolean("result")) {
						if (activity.progressDialog != null) {
							activity.progressDialog.setMessage("正在同步信息...");
						}
						RequestParams params = new RequestParams();
						params.addQueryStringParameter("source", "weixin");
						params.addQueryStringParameter("openid", activity.user.getOpenid());
						// sex is converted with String.valueOf because query parameters are
						// strings.
						params.addQueryStringParameter("sex", String.valueOf(activity.user.getSex()));
						params.addQueryStringParameter("province", activity.user.getProvince());
						params.addQueryStringParameter("city", activity.user.getCity());
						params.addQueryStringParameter("country", activity.user.getCountry());
						params.addQueryStringParameter("headimgurl", activity.user.getHeadimgurl());
						params.addQueryStringParameter("unionid", activity.user.getUnionid());
						params.addQueryStringParameter("nickname", activity.user.getNickname());
						activity.postLoginRequest(params);
					} else {
						// The err text set by WeixinUserInfoTask is shown and the progress dialog
						// closed, which ends this attempt.
						if (activity.progressDialog != null) {
							activity.progressDialog.dismiss();
						}
						Toast.makeText(activity, msg.getData().getString("err"), 5000).show();
					}
					break;
			}
		}
	}
