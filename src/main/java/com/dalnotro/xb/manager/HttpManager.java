/*
 * Has one call, sendRequest, which sends GET to the caller's URL with BaseManager's Jackson
 * reading; it is a separate singleton from http.HttpManager despite the shared name.
 */
package com.dalnotro.xb.manager;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.http.BaseManager;
import com.dalnotro.xb.http.RequestCallback;

/**
 * The order attachments call of Act_OrderStep, on the same layer as http.HttpManager.
 */
public class HttpManager extends BaseManager {

	private static HttpManager instance;

	public static HttpManager getInstance() {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	public <T> HttpHandler<String> sendRequest(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}
}
