/*
 * Handles a request whose success clears the article's comment box. onStart creates and shows a
 * progress dialog stored on the activity. onSuccess or onError later dismisses it and toasts
 * either the server message or the error text.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

class ArticleResponseCallback implements
		ResultCallback<CommonResponseJson> {
	final Act_Article_show activity;

	ArticleResponseCallback(Act_Article_show activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.progressDialog = new ProgressDialog(
				this.activity);
		this.activity.progressDialog.setMessage("正在处理，请稍候...");
		this.activity.progressDialog.show();
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// A null result gets a generic error toast, and the comment text is left as it is.
		if (result == null)
			Toast.makeText(this.activity, "有点小错误O(∩_∩)O~", Toast.LENGTH_LONG)
					.show();
		else {
			// Only a response not flagged as an error clears the comment field, so after a failure
			// the user's text stays in place.
			if (!result.isIserror()) {
				this.activity.commentEdit
						.setText("");
			}
			Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
		// The dialog is dismissed after either branch, including a null result.
		if (this.activity.progressDialog != null)
			this.activity.progressDialog.dismiss();
	}

	@Override
	public void onError(Exception e, String errMsg) {
		if (this.activity.progressDialog != null)
			this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, errMsg.toString(), Toast.LENGTH_LONG).show();
	}
}
