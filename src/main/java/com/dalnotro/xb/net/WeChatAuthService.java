package com.dalnotro.xb.net;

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
	private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?";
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
			if (stream.getStatusCode() == 200)
				return stream.readString();
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
