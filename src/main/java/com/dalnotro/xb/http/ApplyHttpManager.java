/*
 * Posts the application form to the addapply handler under ApiUrls.HOST; the answer reaches the
 * callback already read into its declared type.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.b.ApiUrls;

/**
 * The application form.
 */
public class ApplyHttpManager extends BaseManager {

	private static ApplyHttpManager instance;

	/**
	 * One shared instance, created on first use.
	 */
	public static ApplyHttpManager getInstance() {
		if (instance == null)
			instance = new ApplyHttpManager();
		return instance;
	}

	public <T> HttpHandler<String> postApply(RequestParams params, RequestCallback<T> callback) {
		return post(ApiUrls.HOST + "/com/handler.ashx?exec=addapply", params, callback);
	}
}
