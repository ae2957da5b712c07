/*
 * Sends the app's HTTP requests through one shared HttpUtils, each paired with a callback that
 * parses the body into the type the caller's ResultCallback receives. Every method sets a 10000 ms
 * cache expiry before sending. Each returns the HttpHandler, through which the caller can cancel
 * the request.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dalnotro.xb.jsonentity.BizListJson;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.jsonentity.WfdmListJson;
import com.dalnotro.xb.jsonentity.XBUserJson;
import com.dalnotro.xb.model.XB_User;

public class CommonApi extends BaseApi {

	private final String tag = getClass().getSimpleName();
	HttpUtils http = new HttpUtils();
	private String baseUrl = "";
	private static CommonApi instance;
	
	
	/**
	 * Creates the single instance on first call, with no locking around the check.
	 */
	public static CommonApi getInstance(){
		if(instance==null) 
			instance = new CommonApi();
		return instance;
	}
	
	/**
	 * Fetches by GET from the caller's uri and hands the body to WfdmListCallback, which parses it
	 * into a WfdmListJson.
	 */
	public HttpHandler<String> getWfdmList(String uri, RequestParams params, ResultCallback<WfdmListJson> listener){
		// The expiry is a setting of the shared client, so each method sets it again before its
		// own send.
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.GET, uri, params
				, new WfdmListCallback(this, listener));
	}
	
	/**
	 * The listener receives a fastjson JSONObject, produced by RawResponseCallback.
	 */
	public HttpHandler<String> getAppConfig(RequestParams params, ResultCallback<JSONObject> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.GET
				, "http://api.example/com/handler.ashx?exec=appconfignew"
				, params
				, new RawResponseCallback(this, listener));
	}
	
	public HttpHandler<String> login(RequestParams params, ResultCallback<XBUserJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.POST
				, "http://api.example/com/handler.ashx?exec=loginorregister"
				, params
				, new UserResponseCallback(this, listener));
	}
	
	public HttpHandler<String> getUserInfo(RequestParams params, ResultCallback<XBUserJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.POST
				, "http://api.example/com/handler.ashx?exec=getuserinfo"
				, params
				, new LoginResponseCallback(this, listener));
	}
	
	/**
	 * postRequest and getRequest send to any uri with the named method; both deliver
	 * CommonResponseJson to the listener, through different callback classes.
	 */
	public HttpHandler<String> postRequest(String uri, RequestParams params, ResultCallback<CommonResponseJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.POST, uri, params
				, new CommonResponseCallback(this, listener));
	}
	public HttpHandler<String> getRequest(String uri, RequestParams params, ResultCallback<CommonResponseJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.GET, uri, params
				, new GetRequestCallback(this, listener));
	}
	
	public HttpHandler<String> getBizList(String uri, RequestParams params, ResultCallback<BizListJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		return http.send(HttpRequest.HttpMethod.GET, uri, params
				, new BizListCallback(this, listener));
	}
	
	/**
	 * Builds its own parameters from the user: the password goes in the request body, and the id,
	 * username, nickname, sex and image URL go in the query string. Numbers are joined with an
	 * empty string to make them text.
	 */
	public HttpHandler<String> editUserInfo(XB_User user, ResultCallback<CommonResponseJson> listener){
		http.configCurrentHttpCacheExpiry(10000);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uid", user.getId()+"");
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		params.addQueryStringParameter("n", user.getNickname());
		params.addQueryStringParameter("sex", user.getSex()+"");
		params.addQueryStringParameter("img", user.getHeadimgurl());
		return http.send(HttpRequest.HttpMethod.POST, "http://api.example/Sys/syshandler.ashx?exec=edituserinfo", params
				, new EditUserInfoCallback(this, listener));
	}
}
