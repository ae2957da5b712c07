/*
 * Handles the server's reply to adding a fuel record from YouHaoSubmitListener, reloading the list
 * on success and closing the progress dialog that listener opened in every case.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.net.ResultCallback;

	class YouHaoSubmitCallback implements ResultCallback<CommonResponseJson> {
		final YouHaoSubmitListener submitListener;

		YouHaoSubmitCallback(YouHaoSubmitListener submitListener) {
			this.submitListener = submitListener;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(CommonResponseJson result) {
			// A non-error reply reloads the list; the server's message is toasted for any non-null
			// result.
			if (result != null) {
				if (!result.isIserror()) {
					submitListener.activity.loadYouHao();
				}
				Toast.makeText(submitListener.activity, result.getMessage(), Toast.LENGTH_LONG).show();
			}
			// progressDialog is set by YouHaoSubmitListener just before the request, so it is
			// expected to be non-null here.
			submitListener.activity.progressDialog.dismiss();
		}

		@Override
		public void onError(Exception e, String strMsg) {
			Toast.makeText(submitListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
			submitListener.activity.progressDialog.dismiss();
		}
	}
