/*
 * A Runnable that fetches the user profile from WeChatAuthService, parses it with Jackson into
 * activity.user, and reports success or failure to weixinHandler as a what 1 message carrying a
 * result flag.
 */
package com.quaralin.ui;

import android.os.Bundle;
import android.os.Message;

import com.dalnotro.xb.net.WeChatAuthService;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

	class WeixinUserInfoTask implements Runnable {
		private final String requestParam;
		final Act_login activity;

		WeixinUserInfoTask(Act_login activity, String requestParam) {
			this.activity = activity;
			this.requestParam = requestParam;
		}

		@Override
		public void run() {
			String responseJson = WeChatAuthService.getInstance().requestUserInfo(requestParam);
			// user is cleared first, so a failed parse leaves it null and the flag reports failure
			// rather than an older user.
			activity.user = null;
			try {
				ObjectMapper mapper = new ObjectMapper();
				// UserTypeReference supplies the target type for the Jackson parse.
				activity.user = mapper.readValue(responseJson, new UserTypeReference(this));

			} catch (JsonParseException e) {
				// Parse and IO errors are only printed; the null user then selects the failure
				// branch below.
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Message message = new Message();
			Bundle bundle = new Bundle();
			if (activity.user != null) {

				bundle.putBoolean("result", true);
			} else {
				bundle.putBoolean("result", false);
				bundle.putString("err", "获取微信资料失败，请稍候重试");
			}

			message.setData(bundle);
			message.what = 1;
			// The result is posted to weixinHandler, which must be the WeixinLoginHandler that
			// handles what == 1.
			activity.weixinHandler.sendMessage(message);
		}
	}
