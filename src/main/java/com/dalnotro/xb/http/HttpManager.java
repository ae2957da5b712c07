/*
 * Gives the service screens their calls, all to URLs the caller passes in. Each method forwards to
 * BaseManager: submitOrder uses POST and the other five use GET, so request, loadOrder,
 * getAskList, getOrderSteps and getOrderList behave alike and differ only in name.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

/**
 * The service ("帮办") calls: list, orders, steps, asks.
 */
public class HttpManager extends BaseManager {

	private static HttpManager instance;

	/**
	 * Shared instance, made on first use.
	 */
	public static HttpManager getInstance() {
		if (instance == null)
			instance = new HttpManager();
		return instance;
	}

	public <T> HttpHandler<String> request(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	public <T> HttpHandler<String> loadOrder(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	/**
	 * The only method here that sends POST.
	 */
	public <T> HttpHandler<String> submitOrder(String url, RequestParams params, RequestCallback<T> callback) {
		return post(url, params, callback);
	}

	public <T> HttpHandler<String> getAskList(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	public <T> HttpHandler<String> getOrderSteps(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	public <T> HttpHandler<String> getOrderList(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}
}
