/*
 * Sends POST requests whose xUtils callback gets the answer as raw text, skipping the Jackson step
 * of BaseManager.send.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * Submits answered as raw text.
 */
public class BizRequestManager extends BaseManager {

	private static BizRequestManager instance;

	public static BizRequestManager getInstance() {
		if (instance == null)
			instance = new BizRequestManager();
		return instance;
	}

	/**
	 * This three-argument send is an overload, not an override: it takes xUtils' RequestCallBack
	 * and applies the same 10-second cache expiry.
	 */
	public HttpHandler<String> send(String url, RequestParams params, RequestCallBack<String> callback) {
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpMethod.POST, url, params, callback);
	}
}
