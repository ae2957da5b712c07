/*
 * Does for any target type what the per-type callbacks here each do for one type: the caller
 * passes the TypeReference, so no new callback class is needed per response type. onStart and
 * onLoading are forwarded, and onFailure reports the library's message.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.type.TypeReference;

/**
 * Reads the answer into the entity of type with the api's mapper and hands it to the callback.
 */
class EntityCallback<T> extends RequestCallBack<String> {
	final BaseApi api;
	private final TypeReference<T> type;
	private final ResultCallback<T> callback;

	EntityCallback(BaseApi api, TypeReference<T> type, ResultCallback<T> callback) {
		this.api = api;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void onStart() {
		callback.onStart();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {
		T entity;
		// Each catch returns, and callback.onSuccess runs after the try. So the handler gets one
		// of onError or onSuccess, and anything it throws is not taken for a parse failure.
		try {
			entity = api.mapper.readValue(rinfo.result, type);
		} catch (JsonParseException e) {
			e.printStackTrace();
			callback.onError(e, "Json解析失败");
			return;
		} catch (JsonMappingException e) {
			e.printStackTrace();
			callback.onError(e, "JsonToModel失败");
			return;
		} catch (IOException e) {
			e.printStackTrace();
			callback.onError(e, "IO失败");
			return;
		}
		callback.onSuccess(entity);
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		callback.onError(e, msg);
	}
}
