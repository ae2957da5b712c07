/*
 * Fetch listener for Act_Index that shows the unread message total on messageCountText. It also
 * stores that total in the static MyApplication.unreadCount.
 */
package com.quaralin.ui;

import android.view.View;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.MessageCountResponse;

import org.json.JSONException;

class MessageCountListener extends Listeners.SimpleFetchListener {

	final Act_Index owner;
	MessageCountListener(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onComplete(Object response) {
		// The response is cast without a check, so it must be a MessageCountResponse.
		showMessageCount((MessageCountResponse) response);
	}

	/**
	 * <p>
	 * 更新通知按钮上面的数字
	 * </p>
	 * 
	 * @param response
	 */
	public void showMessageCount(MessageCountResponse response) {
		if (response.mJsonObject != null) {
			try {
				// A total above zero shows the number, so 3 displays "3", while zero or less hides
				// the badge. A JSONException in either read skips the unreadCount update.
				if (response.mJsonObject.getInt("total") > 0) {
					owner.messageCountText.setText("" + response.mJsonObject.getInt("total"));
					owner.messageCountText.setVisibility(View.VISIBLE);
				} else {
					owner.messageCountText.setVisibility(View.GONE);
				}

				MyApplication.unreadCount = response.mJsonObject.getInt("total");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With no JSON body, the badge is hidden and unreadCount keeps its previous value.
			owner.messageCountText.setVisibility(View.GONE);
		}

	}

}
