/*
 * Sends ad-page orders as POST requests to ApiUrls.AD_ADD_ORDER_URL, with the answer read into the
 * callback's declared type by BaseManager.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.b.ApiUrls;

/**
 * Orders placed from an ad page.
 */
public class AdHttpManager extends BaseManager {

	private static AdHttpManager instance;

	/**
	 * Created on first call and reused afterwards.
	 */
	public static AdHttpManager getInstance() {
		if (instance == null)
			instance = new AdHttpManager();
		return instance;
	}

	public <T> HttpHandler<String> addOrder(RequestParams params, RequestCallback<T> callback) {
		return post(ApiUrls.AD_ADD_ORDER_URL, params, callback);
	}
}
