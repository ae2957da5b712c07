/*
 * Forwards an xUtils string request to a ResultCallback, handing over the body parsed as a
 * fastjson JSONObject. Any exception thrown during parsing, or by the listener's onSuccess, is
 * reported through onError using the exception's own message.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class JsonObjectCallback extends RequestCallBack<String> {
	private final ResultCallback callback;
	final JszApi api;

	JsonObjectCallback(JszApi api, ResultCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		this.callback.onStart();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		this.callback.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		JSONObject jsonObject;
		try {
			jsonObject = JSONObject.parseObject(result.result);
			this.callback.onSuccess(jsonObject);
			
		} catch (Exception e) { 
			this.callback.onError(e, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onError(error, msg);
	}

}
