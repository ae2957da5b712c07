/*
 * Process-wide holder of shared state. onCreate stores the instance in a static field and sets up
 * the image loader, community SDK, WeChat API and push registration. Screens then read and write
 * the logged-in user, weather, traffic config, driving licence and location through plain getters
 * and setters. getInstance returns null until onCreate has run. Car info is not held here; each
 * call reads it from the local database.
 */
package com.quaralin.ui;

import android.app.Application;
import android.location.Location;

import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.jsonentity.WeatherJson;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.LocalDbManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.location.Locateable;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.umeng.message.PushAgent;

import org.apache.http.client.CookieStore;

/**
 * 全局状态：登录用户、cookie、社区、天气、交管配置
 */
public class MyApplication extends Application {

	/**
	 * Set in onCreate; callers that run before the Application is created see null.
	 */
	private static MyApplication instance;

	static int unreadCount = 0;
	String channelName;

	public CookieStore cookieStore;
	public CommunitySDK communitySdk;
	/** 微信分享 */
	public IWXAPI wxApi;
	/** 位置的地址 */
	public Locateable locationSdk = LocationSDKManager.getInstance().getCurrentSDK();

	private XB_User user;
	private WeatherJson weatherJson;
	private JMT_APP_Config jmtAppConfig;
	private JszInfo jszInfo;
	private Location location;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the SDK setup, so code reached from those calls already sees the
		// instance.
		instance = this;
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
		communitySdk = CommunityFactory.getCommSDK(this);
		wxApi = WXAPIFactory.createWXAPI(this, "wx_app_id");
		// The outcome of push registration is delivered to PushTokenCallback, which is given this
		// application.
		PushAgent.getInstance(this).register(new PushTokenCallback(this));
	}

	/** 登录用户，未登录为null（getUser()是框架Context的方法） */
	public XB_User getLoginUser() {
		return user;
	}

	public void setUser(XB_User user) {
		this.user = user;
	}

	public WeatherJson getWeatherJson() {
		return weatherJson;
	}

	public void setWeatherJson(WeatherJson weatherJson) {
		this.weatherJson = weatherJson;
	}

	public JMT_APP_Config getJmtAppConfig() {
		return jmtAppConfig;
	}

	public void setJmtAppConfig(JMT_APP_Config jmtAppConfig) {
		this.jmtAppConfig = jmtAppConfig;
	}

	/** 交管接口的auth参数：应用配置的身份信息 */
	public String buildRequestJson(String info) {
		JSONObject auth = new JSONObject();
		if (jmtAppConfig != null) {
			auth.put("sourceId", jmtAppConfig.sourceId);
			auth.put("appKey", jmtAppConfig.appKey);
			auth.put("os", jmtAppConfig.os);
			auth.put("ver", jmtAppConfig.ver);
			auth.put("crc", jmtAppConfig.crc);
			auth.put("uid", jmtAppConfig.uid);
			auth.put("api_user", jmtAppConfig.api_user);
			auth.put("api_pwd", jmtAppConfig.api_pwd);
		}
		return auth.toJSONString();
	}

	public void setJszInfo(JszInfo jszInfo) {
		this.jszInfo = jszInfo;
	}

	/** 驾驶证信息 */
	public JszInfo getDriverInfo() {
		return jszInfo;
	}

	/**
	 * Not cached: each call asks LocalDbManager for the first stored car.
	 */
	public CheInfo getCheInfo() {
		return LocalDbManager.getInstance().findFirstCheInfo();
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
