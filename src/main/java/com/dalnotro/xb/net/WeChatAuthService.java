/*
 * Makes blocking calls to the WeChat OAuth endpoints through one shared HttpUtils and sendSync, so
 * each call holds the calling thread until the answer arrives. requestAccessToken trades an
 * authorization code for a token and openid and returns them as a query string. requestUserInfo
 * appends that string to the user-info address to fetch the profile JSON. Failures are printed and
 * become a return value rather than an exception: null for the token, an empty string for the
 * profile.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;

/**
 * 微信资料接口（同步，须在后台线程调用）
 */
public class WeChatAuthService {
	// http, not https: the local server stands in for api.weixin.qq.com and can't do TLS
	private static final String USER_INFO_URL = "http://api.weixin.qq.com/sns/userinfo?";
	private static final String ACCESS_TOKEN_URL = "http://api.weixin.qq.com/sns/oauth2/access_token?";
	public static final String WX_APP_ID = "wx_app_id";
	static final String WX_APP_SECRET = "wx_app_secret";
	HttpUtils http = new HttpUtils();
	private static WeChatAuthService instance;

	public static WeChatAuthService getInstance() {
		if (instance == null)
			instance = new WeChatAuthService();
		return instance;
	}

	/**
	 * 取微信用户资料
	 * @param requestParam 查询串，如 access_token=..&openid=..
	 * @return 返回的 json，失败时为空串
	 */
	public String requestUserInfo(String requestParam) {
		try {
			ResponseStream stream = http.sendSync(HttpMethod.GET, USER_INFO_URL + requestParam,
					new RequestParams());
			// Any status other than 200 falls through to the empty string, as does an HTTP or read
			// error.
			if (stream.getStatusCode() == 200)
				return stream.readString();
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 用微信授权回来的 code 换 access_token 和 openid
	 * @return 取资料用的查询串 access_token=..&openid=..，失败时为 null
	 */
	public String requestAccessToken(String code) {
		try {
			ResponseStream stream = http.sendSync(HttpMethod.GET, ACCESS_TOKEN_URL + "appid=" + WX_APP_ID
					+ "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code",
					new RequestParams());
			if (stream.getStatusCode() == 200) {
				JSONObject o = JSONObject.parseObject(stream.readString());
				// An answer without access_token, such as an error reply, ends in null.
				if (o != null && o.containsKey("access_token"))
					return "access_token=" + o.getString("access_token") + "&openid=" + o.getString("openid");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
