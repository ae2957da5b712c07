/*
 * Lightweight article-request callback that shows no progress UI and only toasts the server
 * message on success or the error text on failure.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

class ArticleToastCallback implements
		ResultCallback<CommonResponseJson> {
	final Act_Article_show activity;

	ArticleToastCallback(Act_Article_show activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// Unlike ArticleResponseCallback, no activity state is changed here; only the message is
		// shown.
		Toast.makeText(this.activity, result.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
	}

	@Override
	public void onError(Exception e, String errMsg) {
		Toast.makeText(this.activity, errMsg, Toast.LENGTH_LONG).show();
	}
}
