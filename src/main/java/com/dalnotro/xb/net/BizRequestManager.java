/*
 * Lazily created singleton that starts the merchant list request through CommonApi. It wraps the
 * caller's Callback in a CallbackAdapter, so CommonApi's result callback reaches it.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.jsonentity.BizListJson;

/**
 * The other version's merchant list call, made by CommonApi.
 */
public class BizRequestManager {

	private static BizRequestManager instance;

	public static BizRequestManager getInstance() {
		if (instance == null)
			instance = new BizRequestManager();
		return instance;
	}

	public HttpHandler<String> loadBizList(String url, RequestParams params, Callback<BizListJson> callback) {
		// Returns the handler CommonApi gives back for the running request.
		return CommonApi.getInstance().getBizList(url, params, new CallbackAdapter<BizListJson>(callback));
	}
}
