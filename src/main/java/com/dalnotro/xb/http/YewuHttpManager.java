/*
 * Serves the guide and traffic office screens; request, loadJgInfo and getJGList all send GET to
 * the URL the caller gives, so they differ only in name. YeWuListFragment uses request for both
 * the first page and the more_url pages.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;

/**
 * Guides and traffic offices.
 */
public class YewuHttpManager extends BaseManager {

	private static YewuHttpManager instance;

	public static YewuHttpManager getInstance() {
		if (instance == null)
			instance = new YewuHttpManager();
		return instance;
	}

	public <T> HttpHandler<String> request(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	public <T> HttpHandler<String> loadJgInfo(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	public <T> HttpHandler<String> getJGList(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}
}
