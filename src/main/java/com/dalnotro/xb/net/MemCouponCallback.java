/*
 * Forwards a member-coupon request to a ResultCallback. Start and progress events are passed on
 * unchanged. The body is read with the CouponApi's Jackson mapper into a MemCouponJson and
 * delivered whole, while HTTP failures keep the library's exception and message.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.MemCouponJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class MemCouponCallback extends RequestCallBack<String> {
	private final ResultCallback callback;
	final CouponApi api;

	MemCouponCallback(CouponApi api, ResultCallback callback) {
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
		MemCouponJson json;
		try {

			// Parse failures are split by type, with the Jackson subclasses ahead of IOException,
			// so the listener gets a different fixed message for a syntax error and for a mapping
			// error. In either case onSuccess is skipped.
			json = api.mapper.readValue(result.result, new MemCouponTypeReference(
					this));
			this.callback.onSuccess(json);
		} catch (JsonParseException e2) {
			e2.printStackTrace();
			this.callback.onError(e2, "Json解析失败");
		} catch (JsonMappingException e3) {
			e3.printStackTrace();
			this.callback.onError(e3, "JsonToModel失败");
		} catch (IOException e4) {
			e4.printStackTrace();
			this.callback.onError(e4, "IO失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onError(error, msg);
	}

}
