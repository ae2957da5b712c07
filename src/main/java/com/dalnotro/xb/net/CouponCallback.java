/*
 * Turns a coupon request's string body into a single CouponItem for a ResultCallback. The response
 * is read into a CouponJson, and only the first entry of its data list is delivered, after the
 * response name is copied onto it with setGetnow. An empty result or a parse failure becomes an
 * onError call instead.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.CouponJson;
import com.dalnotro.xb.model.CouponItem;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class CouponCallback extends RequestCallBack<String> {
	private final ResultCallback callback;
	final CouponApi api;

	CouponCallback(CouponApi api, ResultCallback callback) {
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

		CouponJson json;
		try {
			// If the data list is empty, or readValue returns null, the else branch reports an
			// error with a null exception. That error carries the response's own message, or a
			// fixed text when there is no parsed object to ask.
			json = api.mapper.readValue(result.result, new CouponTypeReference(
					this));
			if (json != null && json.getData().size() > 0) {
				json.getData().get(0).setGetnow(json.getName());
				this.callback.onSuccess(json.getData().get(0));
			} else
				this.callback.onError(null, json == null ? "转换json出错" : json.getMessage());
		} catch (JsonParseException e2) {
			e2.printStackTrace();
			this.callback.onError(e2, "转换json出错");
		} catch (JsonMappingException e3) {
			e3.printStackTrace();
			this.callback.onError(e3, "转换Mappjson出错");
		} catch (IOException e4) {
			e4.printStackTrace();
			this.callback.onError(e4, "IO出错");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onError(error, msg);
	}

}
