/*
 * Talks to the car query service through one shared instance. fetchWeiFaList and fetchCarInfoList
 * block, parse the body with the inherited mapper, and return a list or null. The other request
 * methods give an xUtils callback to http.send and report through a ResultCallback. All requests
 * go through the single HttpUtils field, so timeout, retry and cache settings made by one method
 * stay in force for later ones.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalnotro.xb.jsonentity.CheInfoJson;
import com.dalnotro.xb.jsonentity.CheInfoListJson;
import com.dalnotro.xb.jsonentity.CheWeiFaItemJson;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.util.AesUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

public class CarApi extends BaseApi {

	private final String tag = this.getClass().getSimpleName();

	HttpUtils http = new HttpUtils();

	private static CarApi instance;

	private String passKey = "";

	/**
	 * Lazily creates the shared instance with the no-argument BaseApi constructor, so its activity
	 * stays null; later calls return the same object.
	 */
	public static CarApi getInstance() {
		if (instance == null)
			instance = new CarApi();
		return instance;
	}

	public void onCarInfo(CheInfo cheInfo) {

	}

	/**
	 * Builds the key from year, month and day as decimal numbers without zero padding, then a
	 * fixed suffix. Calendar.MONTH is zero-based, hence the + 1, so month 3 day 5 contributes
	 * "35".
	 */
	public void initPassKey() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		passKey = String.valueOf(year) + month + day + "SALT_PLACEHOLDER";

	}

	/**
	 * Blocks the calling thread on sendSync. It returns the data of the parsed CheWeiFaItemJson,
	 * or null when the status is not 200, the request throws HttpException, or the body fails to
	 * parse; errors are only printed.
	 */
	public List<CheWeiFaItem> fetchWeiFaList(final CheInfo cheInfo) {

		RequestParams params = new RequestParams();

		params.addQueryStringParameter("hphm", URLEncoder.encode(cheInfo.getHphm()));
		params.addQueryStringParameter("hpzl", cheInfo.getHpzl());
		params.addQueryStringParameter("syr", URLEncoder.encode(cheInfo.getSyr()));
		List<CheWeiFaItem> weiFas = null;
		try {
			ResponseStream rs = http.sendSync(HttpMethod.GET,
					"http://api.carquery.example/com/datahanderl35.ashx?exec=getcarwf",
					params);
			if (rs.getStatusCode() == 200) {
				try {
					CheWeiFaItemJson weiFaItemJson = mapper.readValue(rs.readString(),
							new CheWeiFaListTypeRef());
					weiFas = weiFaItemJson.getData();
				} catch (JsonParseException e) {

					e.printStackTrace();

				} catch (JsonMappingException e) {

					e.printStackTrace();

				} catch (IOException e) {

					e.printStackTrace();

				}
			}
		} catch (HttpException e) {

			e.printStackTrace();
		}
		return weiFas;
	}

	/**
	 * Sets a 10-second (1000 * 10 ms) cache expiry on the shared http before sending, and returns
	 * the library handler to the caller.
	 */
	public HttpHandler<String> sendGet(String url, RequestParams params,
			RequestCallBack<String> callBack) {
		http.configCurrentHttpCacheExpiry(1000 * 10);
		return http.send(HttpMethod.GET, url, params, callBack);
	}

	public HttpHandler<String> postWeiFaRequest(String url, RequestParams params,
			ResultCallback<CheWeiFaItemJson> callback) {
		http.configCurrentHttpCacheExpiry(1000 * 10);
		return http.send(HttpMethod.POST, url, params, new CheWeiFaCallBack(this, callback));
	}

	public HttpHandler<String> sendGetJsonObject(String url, RequestParams params,
			ResultCallback<JSONObject> callback) {
		http.configCurrentHttpCacheExpiry(10 * 1000);
		return http.send(HttpMethod.GET, url, params, new CarJsonObjectCallback(this, callback));
	}

	/**
	 * Sends asynchronously and returns nothing, so the caller gets no handler for this request;
	 * the result arrives through CheInfoCallBack.
	 */
	public void fetchCarInfo(final CheInfo carInfo,
			ResultCallback<CheInfoJson> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("hpzl", carInfo.getHpzl());
		params.addQueryStringParameter("hphm", carInfo.getHphm());
		params.addQueryStringParameter("uid", carInfo.getUserid());
		params.addQueryStringParameter("chid", carInfo.getChannelid());
		params.addQueryStringParameter("device", "3");
		// sbdh is cut to its last six characters: "ABCDEFG12345" (length 12) gives substring(6,
		// 12) = "G12345". A value shorter than six characters makes substring throw.
		params.addQueryStringParameter(
				"sbdh",
				carInfo.getSbdh().substring(carInfo.getSbdh().length() - 6,
						carInfo.getSbdh().length()));
		// Must run before encrypt, so that pass is built with a key for the current date.
		initPassKey();
		params.addQueryStringParameter("pass", AesUtils.encrypt(
				"com.quaralin.wz.che" + carInfo.getHphm().toLowerCase(), passKey));
		// The 3000 ms timeout and zero retries are set on the shared http and stay in effect for
		// later requests from this instance.
		http.configTimeout(3000);
		http.configRequestRetryCount(0);
		http.send(HttpMethod.POST,
				"http://api.carquery.example/com/datahanderl35.ashx?exec=getcar", params,
				new CheInfoCallBack(this, callback));
	}

	/**
	 * Synchronous like fetchWeiFaList: username goes in the query string and password in the body.
	 * It returns the list from CheInfoListJson, or null on any failure.
	 */
	public List<CheInfo> fetchCarInfoList(XB_User user) {
		List<CheInfo> carInfos = null;
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		try {
			ResponseStream rs = http.sendSync(HttpMethod.POST,
					"http://api.carquery.example/Sys/syshandler.ashx?exec=carinfolist",
					params);
			if (rs.getStatusCode() == 200) {

				try {
					CheInfoListJson infoListJson = mapper.readValue(rs.readString(),
							new CheInfoListTypeRef());
					carInfos = infoListJson.getData();
				} catch (JsonParseException e) {

					e.printStackTrace();
				} catch (JsonMappingException e) {

					e.printStackTrace();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		} catch (HttpException e1) {

			e1.printStackTrace();
		}
		return carInfos;
	}

	public HttpHandler<String> uploadCarInfoList(XB_User user,
			List<CheInfo> cheInfos, final ResultCallback<CommonResponseJson> callback) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		// Each CheInfo is reduced to a CheSimInfo with six fields copied. An empty input list
		// serializes to "[]".
		List<CheSimInfo> chelist = new ArrayList<CheSimInfo>();
		for (CheInfo cheInfo : cheInfos) {
			CheSimInfo simInfo = new CheSimInfo();
			simInfo.fkje = cheInfo.getFkje();
			simInfo.wfjfs = cheInfo.getWfjfs();
			simInfo.wfsl = cheInfo.getWfsl();
			simInfo.setHphm(cheInfo.getHphm());
			simInfo.setHpzl(cheInfo.getHpzl());
			simInfo.setSbdh(cheInfo.getSbdh());
			chelist.add(simInfo);
		}
		final String carListJson = JSONArray.toJSONString(chelist);
		params.addQueryStringParameter("chelist", carListJson);
		return http.send(HttpMethod.POST,
				"http://api.carquery.example/Sys/syshandler.ashx?exec=uploadcarinfo",
				params, new UploadCarInfoCallBack(this, callback, carListJson));

	}
}
