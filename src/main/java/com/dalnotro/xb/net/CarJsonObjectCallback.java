/*
 * Turns a successful body into a fastjson JSONObject for the ResultCallback; start, progress and
 * HTTP failure events pass through unchanged.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CarJsonObjectCallback extends RequestCallBack<String> {

	@Override
	public void onStart() {
		callback.onStart();
	}

	final CarApi api;

	private final ResultCallback callback;

	CarJsonObjectCallback(CarApi api, ResultCallback resultCallback) {
		this.api = api;
		callback = resultCallback;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {
		// Catching Exception covers any parse error. Because onSuccess is inside the try, an
		// exception thrown by the handler itself is also reported through onError. The message is
		// e.getMessage(), which may be null.
		try {

			JSONObject jo = JSONObject.parseObject(rinfo.result);
			callback.onSuccess(jo);

		} catch (Exception e) {
			callback.onError(e, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		callback.onError(e, msg);
	}
}
