/*
 * Sends the fuel-log requests of one car through a shared HttpUtils: add a record, list them,
 * delete one, or clear all. Every request starts from carParams, and add and delete append their
 * own fields. The three writes are POSTs handed to CommonJsonResultCallBack. The list is a GET
 * parsed into YouHaoListJson by an EntityCallback with YouHaoListTypeRef. Each method returns the
 * HttpHandler of the request it started.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalnotro.xb.b.ApiUrls;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.jsonentity.YouHaoListJson;
import com.dalnotro.xb.model.youhaoitem;

/**
 * 油耗记录接口：按车（hphm、hpzl）添加、列出、删除、清空加油记录
 */
public class YouHaoService extends BaseApi {
	HttpUtils http = new HttpUtils();
	private static YouHaoService instance;

	public static YouHaoService getInstance() {
		if (instance == null)
			instance = new YouHaoService();
		return instance;
	}

	/**
	 * Builds fresh params holding the two values that name the car in every request; callers add
	 * their own fields afterwards.
	 */
	private RequestParams carParams(String hphm, String hpzl) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("hphm", hphm);
		params.addQueryStringParameter("hpzl", hpzl);
		return params;
	}

	/**
	 * 添加加油记录
	 */
	public HttpHandler<String> addYouHao(youhaoitem item, ResultCallback<CommonResponseJson> listener) {
		RequestParams params = carParams(item.getHphm(), item.getHpzl());
		params.addQueryStringParameter("money", item.getMoney() + "");
		params.addQueryStringParameter("price", item.getPrice() + "");
		params.addQueryStringParameter("licheng", item.getLicheng() + "");
		params.addQueryStringParameter("addtype", item.getAddtype());
		params.addQueryStringParameter("type", item.getType());
		params.addQueryStringParameter("addtime", item.getAddtime());
		params.addQueryStringParameter("udf1", item.getUdf1() + "");
		params.addQueryStringParameter("udf3", item.getUdf3());
		// Despite the POST, the fields travel as query-string parameters in the URL, not as a form
		// body.
		return http.send(HttpMethod.POST, ApiUrls.TOOL_ADD_YH_URL, params,
				new CommonJsonResultCallBack(this, listener));
	}

	/**
	 * 加油记录列表，新的在前
	 */
	public HttpHandler<String> loadYouHao(String hphm, String hpzl, ResultCallback<YouHaoListJson> listener) {
		// no cache: the list must show a record just added
		http.configCurrentHttpCacheExpiry(0);
		return http.send(HttpMethod.GET, ApiUrls.TOOL_GET_YH_URL, carParams(hphm, hpzl),
				new EntityCallback<YouHaoListJson>(this, new YouHaoListTypeRef(), listener));
	}

	/**
	 * 删除一条加油记录
	 */
	public HttpHandler<String> deleteYouHao(youhaoitem item, ResultCallback<CommonResponseJson> listener) {
		RequestParams params = carParams(item.getHphm(), item.getHpzl());
		// Only the record's id and its car are sent; the other fields of item are not.
		params.addQueryStringParameter("id", item.getId() + "");
		return http.send(HttpMethod.POST, ApiUrls.TOOL_DEL_YH_URL, params,
				new CommonJsonResultCallBack(this, listener));
	}

	/**
	 * 清空该车的加油记录
	 */
	public HttpHandler<String> clearYouHao(String hphm, String hpzl, ResultCallback<CommonResponseJson> listener) {
		return http.send(HttpMethod.POST, ApiUrls.TOOL_CLEAR_YH_URL, carParams(hphm, hpzl),
				new CommonJsonResultCallBack(this, listener));
	}
}
