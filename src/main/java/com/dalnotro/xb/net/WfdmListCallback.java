/*
 * Adapts an xUtils request callback to a ResultCallback for the wfdm list. Start and progress pass
 * straight through. A successful body is parsed by the client's mapper into a WfdmListJson, and
 * parse or transport failures reach onError with a short message.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.WfdmListJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class WfdmListCallback extends RequestCallBack<String> {

	final CommonApi apiClient;
	private final ResultCallback listener;
	
	WfdmListCallback(CommonApi apiClient, ResultCallback listener) {
		this.apiClient = apiClient;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		listener.onStart();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		listener.onProgress(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			WfdmListJson wfdmListJson = apiClient.mapper.readValue(responseInfo.result, new WfdmListTypeRef(this));
			listener.onSuccess(wfdmListJson);
		}catch (JsonParseException e){
			e.printStackTrace();
			listener.onError(e, "Json解析失败");
		} catch (JsonMappingException e) {
			e.printStackTrace();
			listener.onError(e, "JsonToModel失败");
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(e, "IO失败");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onError(error, msg);
	}
    
}
