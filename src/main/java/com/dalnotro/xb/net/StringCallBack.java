/*
 * Passes the raw response body to the ResultCallback without parsing, and forwards start, progress
 * and failure events unchanged.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StringCallBack extends RequestCallBack<String> {
	@Override
	public void onStart() {

		callback.onStart();
	}

	final ContentApi api;

	private final ResultCallback callback;

	StringCallBack(ContentApi api, ResultCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {

		// No mapper is involved, so a body that is not valid JSON still arrives through onSuccess.
		callback.onSuccess(rinfo.result);
	}

	@Override
	public void onFailure(HttpException e, String msg) {

		callback.onError(e, msg);
	}

}
