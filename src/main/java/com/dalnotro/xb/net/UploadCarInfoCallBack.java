/*
 * Parses the upload response into a CommonResponseJson for the ResultCallback. It keeps the JSON
 * list that was sent so failures can include it. It overrides neither onStart nor onLoading, so
 * uploads produce no start or progress events.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UploadCarInfoCallBack extends RequestCallBack<String> {

	final CarApi api;
	private final ResultCallback callback;
	private final String carListJson;

	UploadCarInfoCallBack(CarApi api, final ResultCallback callback,
			String carListJson) {
		this.api = api;
		this.callback = callback;
		this.carListJson = carListJson;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// msg and the sent JSON are joined without a separator: "timeout" + "[]" gives
		// "timeout[]", and a null msg becomes "null" followed by the list.
		callback.onError(error, msg + carListJson);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {
		try {
			CommonResponseJson resJson = api.mapper.readValue(rinfo.result,
					new UploadCarInfoTypeRef());
			callback.onSuccess(resJson);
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

}
