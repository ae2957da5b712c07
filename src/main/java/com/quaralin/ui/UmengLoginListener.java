/*
 * Completes the community login started by LoginUserCallback: status 0 saves the user and finishes
 * Act_login, and any other status shows a retry toast and leaves the screen open.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

	class UmengLoginListener implements LoginListener {
		final LoginUserCallback userCallback;

		UmengLoginListener(LoginUserCallback userCallback) {
			this.userCallback = userCallback;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(int status, CommUser commUser) {
			if (status == 0) {
				userCallback.activity.saveUserAndFinish();
			} else {
				Toast.makeText(userCallback.activity, "登录微社区出现点小问题，请重试",
						Toast.LENGTH_LONG).show();
			}
		}
	}
