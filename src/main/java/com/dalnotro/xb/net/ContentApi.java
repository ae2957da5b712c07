/*
 * Sends GET requests for content: article lists and categories, raw text, ads, news and weather.
 * Every method configures and sends through one HttpUtils held by the instance. It then hands the
 * response to a callback that converts it for the listener's type. Callers get the HttpHandler
 * back to follow or stop the request, but results arrive only through the listener. getInstance
 * hands out a single shared instance.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalnotro.xb.jsonentity.ADListJson;
import com.dalnotro.xb.jsonentity.ArticleCateJson;
import com.dalnotro.xb.jsonentity.ArticleListJson;
import com.dalnotro.xb.jsonentity.NewsJson;
import com.dalnotro.xb.jsonentity.WeatherJson;

import org.codehaus.jackson.type.TypeReference;

public class ContentApi extends BaseApi {
	private final String tag = this.getClass().getSimpleName();
	HttpUtils httpUtils = new HttpUtils();
	private static ContentApi instance;
	private String url="";

	/**
	 * Creates the instance on the first call and returns that same object afterwards, so every
	 * caller shares one HttpUtils and its cache setting.
	 */
	public static ContentApi getInstance() {
		if (instance == null) {
			instance = new ContentApi();
		}
		return instance;
	}

	
	/**
	 * 加载文章列表
	 */

	public HttpHandler<String> loadArticleList(String url,
			RequestParams params, ResultCallback<ArticleListJson> listener) {
		// The expiry is a setting on the shared HttpUtils, so each method sets it to 10000 ms (10
		// seconds) itself, right before sending, instead of relying on an earlier call.
		httpUtils.configCurrentHttpCacheExpiry(10000);
		return httpUtils.send(HttpMethod.GET, url, params,
				new ArticleListCallback(this, listener));
	}

	/**
	 * 获取文章分类
	 */

	public HttpHandler<String> loadArticleCategories(String url,
			RequestParams params, ResultCallback<ArticleCateJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		return httpUtils.send(HttpMethod.GET, url, params,
				new ArticleCateCallBack(this, listener));
	}

	/**
	 * 加载原始字符串内容
	 */
	public HttpHandler<String> loadRawContent(String url,
			RequestParams params, ResultCallback<String> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// The listener is typed for String, so this path pairs the body with StringCallBack rather
		// than a Jackson-mapped entity.
		return httpUtils.send(HttpMethod.GET, url, params,
				new StringCallBack(this, listener));
	}

	
	/**
	 * 加载文章列表，由 ArticleListCallback 解析
	 */
	public HttpHandler<String> loadArticlePage(String url,
			RequestParams params, ResultCallback<ArticleListJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// Same request, expiry and callback as loadArticleList, so both lead the listener to an
		// ArticleListJson.
		return httpUtils.send(HttpMethod.GET, url, params,
				new ArticleListCallback(this, listener));
	}

	/**
	 * 加载广告
	 */
	public HttpHandler<String> loadAds(String url, RequestParams params,
			ResultCallback<ADListJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		return httpUtils.send(HttpMethod.GET, url, params, new AdListCallBack(
				this, listener));
	}

	/**
	 * 加载新闻列表
	 */
	public HttpHandler<String> loadNewsList(String url, RequestParams params,
			ResultCallback<NewsJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// The empty braces make an anonymous subclass. TypeReference records its type argument
		// only through a subclass, and this is how NewsJson reaches EntityCallback.
		return httpUtils.send(HttpMethod.GET, url, params,
				new EntityCallback<NewsJson>(this, new TypeReference<NewsJson>() {
				}, listener));
	}

	/**
	 * 加载天气（百度天气格式）
	 */
	public HttpHandler<String> loadWeather(String url, RequestParams params,
			ResultCallback<WeatherJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// Same path as news, except that the WeatherJson type comes from the named WeatherTypeRef
		// class.
		return httpUtils.send(HttpMethod.GET, url, params,
				new EntityCallback<WeatherJson>(this, new WeatherTypeRef(), listener));
	}

}
