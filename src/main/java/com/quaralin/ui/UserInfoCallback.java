/*
 * Handles the user-info reply for Act_Index. If the reply carries an error flag, its message is
 * shown. Otherwise the user is stored on the owner and on the application, and every registered
 * UserChangeListener is notified.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.jsonentity.XBUserJson;
import com.dalnotro.xb.net.ResultCallback;

class UserInfoCallback implements ResultCallback<XBUserJson> {

	final Act_Index owner;
	UserInfoCallback(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(long totalSize, long uploadedSize, boolean isUpload) {

	}

	@Override
	public void onSuccess(XBUserJson result) {
		// A null reply is ignored without any message.
		if (result != null) {
			if (result.isIserror()) {
				Toast.makeText(owner, result.getMessage(), Toast.LENGTH_LONG).show();
			} else {
				owner.user = result.getData();
				owner.app.setUser(owner.user);

				// 通知所有监听器用户信息已经更新
				for (Act_Index.UserChangeListener listener : owner.userListeners) {
					// Listeners run in list order after both stores are updated, so each one
					// receives the same user object.
					listener.onUserChanged(owner.user);
				}
			}
		}
	}

	@Override
	public void onError(Exception e, String msg) {
		Toast.makeText(owner, msg, Toast.LENGTH_LONG).show();

	}

}
