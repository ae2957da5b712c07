/*
 * Gives each manager one HttpUtils and one ObjectMapper; get and post both go through send, which
 * wraps the caller's RequestCallback in a JsonCallBack so the raw text is read into the callback's
 * type.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Base of the managers: sends with xUtils and reads the answer with Jackson.
 */
public abstract class BaseManager {

	HttpUtils http = new HttpUtils();
	ObjectMapper mapper = new ObjectMapper();

	public <T> HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
			RequestCallback<T> callback) {
		// Each request sent through send sets the cache expiry of the shared HttpUtils to 10
		// seconds before sending.
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(method, url, params, new JsonCallBack<T>(mapper, callback));
	}

	public <T> HttpHandler<String> get(String url, RequestParams params, RequestCallback<T> callback) {
		return send(HttpMethod.GET, url, params, callback);
	}

	public <T> HttpHandler<String> post(String url, RequestParams params, RequestCallback<T> callback) {
		return send(HttpMethod.POST, url, params, callback);
	}
}
