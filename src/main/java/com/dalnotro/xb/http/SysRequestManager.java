/*
 * Sends GET requests whose xUtils callback receives the raw response text, without BaseManager's
 * Jackson reading.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * System calls answered as raw text.
 */
public class SysRequestManager extends BaseManager {

	private static SysRequestManager instance;

	public static SysRequestManager getInstance() {
		if (instance == null)
			instance = new SysRequestManager();
		return instance;
	}

	/**
	 * An overload of send, not an override; it sets the same 10-second cache expiry on the shared
	 * HttpUtils before sending.
	 */
	public HttpHandler<String> send(String url, RequestParams params, RequestCallBack<String> callback) {
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpMethod.GET, url, params, callback);
	}
}
