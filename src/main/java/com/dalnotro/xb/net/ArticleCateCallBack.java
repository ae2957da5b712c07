/*
 * Wraps a ResultCallback so that an xUtils string request delivers an ArticleCateJson. Start and
 * progress events are forwarded. The body is mapped with the api's shared mapper, and parse or
 * HTTP failures go to onError.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.ArticleCateJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class ArticleCateCallBack extends RequestCallBack<String> {
	
	@Override
	public void onStart() {
		callback.onStart();
	}

	final ContentApi api;

	private final ResultCallback callback;

	ArticleCateCallBack(ContentApi api, ResultCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {
		// The two Jackson exceptions are subclasses of IOException, so this catch order is
		// required; a body that is valid JSON but does not fit the model lands in the mapping
		// branch.
		try {
			ArticleCateJson cateJson = api.mapper.readValue(rinfo.result, new ArticleCateTypeRef());
			callback.onSuccess(cateJson);
		} catch (JsonParseException e) {
			e.printStackTrace();
			callback.onError(e, "Json解析失败");
		} catch (JsonMappingException e) {
			e.printStackTrace();
			callback.onError(e, "JsonToModel失败");
		} catch (IOException e) {
			e.printStackTrace();
			callback.onError(e, "IO失败");
		}

	}

	@Override
	public void onFailure(HttpException e, String msg) {
		callback.onError(e, msg);
	}

}
