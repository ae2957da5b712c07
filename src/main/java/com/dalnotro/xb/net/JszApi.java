/*
 * Client for driving-licence data on the remote service, kept as one lazily made instance sharing
 * a single HttpUtils client. The fetch methods for violations and licence info block and return
 * parsed data, or a fallback value when a request fails. The post, get, upload and detail methods
 * send asynchronously and hand the body to a package callback, which parses it with the inherited
 * mapper and then calls the ResultCallback.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.jsonentity.JszInfoJson;
import com.dalnotro.xb.jsonentity.RenWeiFaItemJson;
import com.dalnotro.xb.model.JszExtend;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.model.RenWeiFaItem;
import com.dalnotro.xb.model.XB_User;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * Jszinfo服务器数据接口
 * 
 */
public class JszApi extends BaseApi {
	private final String tag = this.getClass().getSimpleName();
	
	/**
	 * Created on the first getInstance call. The null check is unsynchronized.
	 */
	private static JszApi instance;
	
	public static JszApi getInstance() {
		if(instance == null)
			instance = new JszApi();
		return instance;
	}
	
	/**
	 * Every request below goes through this one client, so any configuration set on it stays in
	 * place for later calls from any method.
	 */
	HttpUtils http = new HttpUtils();

	/**
	 * Stays empty until initDailyKey is called.
	 */
	private String dailyKey = "";

	public void initDailyKey() {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1. No part is zero-padded, so month 3 and day 5
		// add the digits "35" after the year.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		dailyKey = String.valueOf(year) + String.valueOf(month) + String.valueOf(day) + "sample";
	}
	/**
	 * 获取驾驶证违法记录
	 * 
	 * @return RenWeiFaItem的List
	 */
	public List<RenWeiFaItem> fetchRenWeiFa(JszExtend extend) {
		// Runs synchronously and blocks the caller until the response arrives. Only the licence
		// number is URL-encoded before being added; dabh is added as given.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("jszh", URLEncoder.encode(extend.getJszh()));
		params.addQueryStringParameter("dabh", extend.getDabh());

		List<RenWeiFaItem> noItems = new ArrayList<RenWeiFaItem>();

		try {
			ResponseStream stream = http.sendSync(HttpRequest.HttpMethod.GET,
					"http://api.carinfo.example/com/datahanderl35.ashx?exec=getjszwf", params);
			// A status other than 200, a parse error or an HttpException all fall through to the
			// empty list below. Callers get an empty list on failure, never null.
			if (stream.getStatusCode() == 200) {
				try {
					RenWeiFaItemJson json = mapper.readValue(stream.readString(),
							new RenWeiFaTypeReference(this));
					return json.getData();
				} catch (JsonParseException e2) {
					e2.printStackTrace();

				} catch (JsonMappingException e3) {
					e3.printStackTrace();

				} catch (IOException e4) {
					e4.printStackTrace();

				}

			}

		} catch (HttpException e2) {
			e2.printStackTrace();
		}
		return noItems;
	}


	
	/**
	 * 以POST请求网络获取违法记录数据
	 * @param url 目标的网址url
	 * @param params 请求的参数
	 * @param callback 回调方法
	 */
	public HttpHandler<String> postForRenWeiFa(String url, RequestParams params, ResultCallback<RenWeiFaItemJson> callback) {
		// Sets a 10-second (1000 * 10 ms) cache expiry on the shared client for this and later
		// requests. The returned handler can be used to cancel the request.
		http.configCurrentHttpCacheExpiry(1000 * 10);
		return http.send(HttpRequest.HttpMethod.POST, 
		    url,
		    params, 
		    new RenWeiFaCallback(this, callback));
	}

	
	/**
	 * 从服务器获取json对象
	 */
	public HttpHandler<String> getJsonObject(String url, RequestParams params, ResultCallback<JSONObject> callback) {
		http.configCurrentHttpCacheExpiry(1000 * 10);
		return http.send(HttpRequest.HttpMethod.GET,
			url,
			params, 
			new JsonObjectCallback(this, callback));
	}
	/**
	 * 从服务器获取驾驶证信息
	 */
	public JszInfo fetchJszInfo(XB_User xb_user) {
		// Sends the username as a query parameter and the password as a body parameter of the
		// POST. Returns null on a non-200 status or on any HTTP or parse failure.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("username", xb_user.getUsername());
		params.addBodyParameter("password", xb_user.getPassword());

		ResponseStream stream;
		try {
			stream = http.sendSync(HttpRequest.HttpMethod.POST,
					"http://api.carinfo.example/Sys/syshandler.ashx?exec=jszinfolist",
					params);
			if (stream.getStatusCode() == 200) {
				try {
					JszInfoJson json = mapper.readValue(stream.readString(),
							new JszInfoTypeReference(this));
					return json.getData();
				} catch (JsonParseException e2) {
					e2.printStackTrace();
					
				} catch (JsonMappingException e3) {
					e3.printStackTrace();
					
				} catch (IOException e4) {
					e4.printStackTrace();
					
				}

			}
		} catch (HttpException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 上传驾驶证信息
	 */
	public HttpHandler<String> uploadJszInfo(XB_User xb_user, JszInfo jszInfo, ResultCallback<CommonResponseJson> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("username", xb_user.getUsername());
		params.addBodyParameter("password", xb_user.getPassword());
		// The service takes a list, so one serialized object such as {"jszh":"a"} is wrapped as
		// [{"jszh":"a"}].
		String jszInfoArray = "[" + JSONArray.toJSONString(jszInfo) + "]";
		params.addQueryStringParameter("jszinfo", jszInfoArray);
		return http.send(HttpRequest.HttpMethod.POST,
				"http://api.carinfo.example/Sys/syshandler.ashx?exec=uploadjszinfo",
				params, new JszUploadCallback(this, callback));
	}
	
	
	/**
	 * 从服务器获取驾驶证信息详细内容
	 * @param jsz
	 * @param callback
	 */
	public void fetchJszDetail(JszInfo jsz, ResultCallback<JszInfoJson> callback) {
		// xm is URL-encoded and the other three numbers are sent as they are. The response is
		// parsed by JszInfoCallback into a JszInfoJson.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("sfzh", jsz.getSfzh());
		params.addQueryStringParameter("jszh", jsz.getJszh());
		params.addQueryStringParameter("dabh", jsz.getDabh());
		params.addQueryStringParameter("xm", URLEncoder.encode(jsz.getXm()));
		// A 3000 ms timeout with no retries: one failed attempt goes straight to onError. Both
		// settings remain on the shared client afterwards.
		http.configTimeout(3000);
		http.configRequestRetryCount(0);
		http.send(HttpRequest.HttpMethod.POST,
                "http://api.carinfo.example/com/datahanderl35.ashx?exec=getjsz",
                params, new JszInfoCallback(this,callback));

	}

}
