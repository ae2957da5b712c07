/*
 * Handles the server's reply to deleting a record on Act_YouHao.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.net.ResultCallback;

	class YouHaoDeleteCallback implements ResultCallback<CommonResponseJson> {
		final Act_YouHao activity;

		YouHaoDeleteCallback(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(CommonResponseJson result) {
			// A null result does nothing; a non-error reply reloads the list through loadYouHao,
			// and the server's message is shown in both cases.
			if (result != null) {
				if (!result.isIserror())
				{
					activity.loadYouHao();
				}
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onError(Exception e, String strMsg) {
			// Shows the exception's message rather than strMsg.
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
