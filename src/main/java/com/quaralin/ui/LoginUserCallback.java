/*
 * Drives the login screen through one phone-login request: onStart shows a progress dialog and
 * locks the login button, onSuccess restores the button and, on a non-error reply, stores the user
 * on the activity and builds a CommUser for the community login, and onError shows the message and
 * re-enables both buttons.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.umeng.comm.core.beans.CommUser;
import com.dalnotro.xb.jsonentity.XBUserJson;
import com.dalnotro.xb.net.ResultCallback;

	class LoginUserCallback implements ResultCallback<XBUserJson> {

		final Act_login activity;

		LoginUserCallback(Act_login activity) {
			this.activity = activity;
		}

		@Override
		public void onStart() {
			// The progress dialog is created once and reused on later attempts; WeixinLoginHandler
			// works on the same dialog.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
			}
			activity.progressDialog.setMessage("正在登录中...");
			activity.progressDialog.show();
			activity.loginButton.setEnabled(false);
			activity.loginButton.setText("正在登录中...");
		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(XBUserJson result) {
			activity.loginButton.setEnabled(true);
			activity.loginButton.setText("手机验证登录");
			if (result != null) {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				if (result.isIserror()) {
					Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
				} else {
					activity.user = result.getData();
					CommUser loginUser = new CommUser(activity.user.getUsername());
					// The display name falls back to the username when the nickname is null or
					// empty; point is fixed at 0 and score takes the user's points.
					if (activity.user.getNickname() != null && !activity.user.getNickname().equals("")) {
						loginUser.name = activity.user.getNickname();
					} else {
						loginUser.name = activity.user.getUsername();
					}

					loginUser.iconUrl = activity.user.getHeadimgurl();
					loginUser.level = activity.user.getViplevel();
					loginUser.point = 0;
					loginUser.score = activity.user.getPoints();
					// A waiting static loginListener gets status 200 with the user, and the
					// activity saves and finishes at once; otherwise the user is logged in to the
					// community SDK and UmengLoginListener finishes on success. If neither is
					// present the screen stays open.
					if (Act_login.loginListener != null) {
						Act_login.loginListener.onComplete(200, loginUser);
						activity.saveUserAndFinish();
					} else if (MyApplication.getInstance().communitySdk != null) {
						MyApplication.getInstance().communitySdk.loginToUmengServerBySelfAccount(activity, loginUser, new UmengLoginListener(this));
					}
				}
			}
		}

		@Override
		public void onError(Exception e, String strMsg) {
			// Shows strMsg here, where onSuccess shows the server's message.
			Toast.makeText(activity, strMsg, Toast.LENGTH_LONG).show();
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.sendCodeButton.setEnabled(true);
			activity.loginButton.setEnabled(true);
			activity.loginButton.setText("手机验证登录");
		}
	}
