/*
 * Groups the app's shared GET calls: any URL, today's fuel prices, an ad by id, view counting and
 * the violation code list. Each one except getWfdmList goes through BaseManager.get; getWfdmList
 * goes through CommonApi and wraps the callback in a ResultAdapter.
 */
package com.dalnotro.xb.http;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.b.ApiUrls;
import com.dalnotro.xb.jsonentity.WfdmListJson;
import com.dalnotro.xb.net.CommonApi;

/**
 * Common calls: ad pages, view counts, fuel prices, violation codes.
 */
public class ComHttpManager extends BaseManager {

	private static ComHttpManager instance;

	public static ComHttpManager getInstance() {
		if (instance == null)
			instance = new ComHttpManager();
		return instance;
	}

	public <T> HttpHandler<String> request(String url, RequestParams params, RequestCallback<T> callback) {
		return get(url, params, callback);
	}

	// 今日油价
	public <T> HttpHandler<String> request(RequestCallback<T> callback) {
		return get(ApiUrls.TOOL_YOUJIA_URL, null, callback);
	}

	public <T> HttpHandler<String> loadAd(int adId, RequestCallback<T> callback) {
		RequestParams params = new RequestParams();
		// The ad id is sent as the aid query parameter, e.g. 12 becomes aid=12.
		params.addQueryStringParameter("aid", adId + "");
		return get(ApiUrls.AD_URL, params, callback);
	}

	// 浏览次数，结果不用
	public void recordView(String type, String id) {
		RequestParams params = new RequestParams();
		// The type goes out as t and the id as id.
		params.addQueryStringParameter("t", type);
		params.addQueryStringParameter("id", id);
		get(ApiUrls.UP_CLICK_URL, params, new RequestCallback<String>() {
			public void onSuccess(String result) {
			}

			public void onFailure(Exception e, String msg) {
			}
		});
	}

	// 违法代码：CommonApi 的同一调用
	public HttpHandler<String> getWfdmList(String url, RequestParams params, RequestCallback<WfdmListJson> callback) {
		// ResultAdapter turns CommonApi's onError into the caller's onFailure.
		return CommonApi.getInstance().getWfdmList(url, params, new ResultAdapter<WfdmListJson>(callback));
	}
}
