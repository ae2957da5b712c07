/*
 * Handles the server's reply to a clear request, reaching the Act_YouHao screen through
 * ClearConfirmListener and its menu listener.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.net.ResultCallback;

	class ClearResultCallback implements ResultCallback<CommonResponseJson> {
		final ClearConfirmListener clearListener;

		ClearResultCallback(ClearConfirmListener clearListener) {
			this.clearListener = clearListener;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(CommonResponseJson result) {
			// A null result shows nothing; a non-error reply removes the list adapter so the list
			// shows empty, and the server's message is toasted either way.
			if (result != null) {
				if (!result.isIserror()) {
					clearListener.menuListener.activity.listView.setAdapter(null);
				}
				Toast.makeText(clearListener.menuListener.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(Exception e, String strMsg) {
			// Shows the exception's message rather than strMsg.
			Toast.makeText(clearListener.menuListener.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
