// Stand-in for the Youzan shop SDK: the shop's on-sale goods, fetched from the app's goods
// server: GET http://open.youzan.example/api/goods/onsale?<put params>, answering
// {"response":{"total_results":N,"items":[{"num_iid","title","price","origin_price",
// "pic_thumb_url","detail_url"}]}} or {"error_response":{"code","msg"}}. Runs on a background
// thread (HttpURLConnection, so the JVM proxy setting applies); answers on the main thread.
package com.youzan.sdk.http.query;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.model.goods.GoodsListModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoodsOnSaleQuery {
	static final String URL = "http://open.youzan.example/api/goods/onsale";

	private final Map<String, Object> mParams = new LinkedHashMap<String, Object>();

	public GoodsOnSaleQuery put(String key, Object value) {
		mParams.put(key, value);
		return this;
	}

	public void get(final OnQuery callback) {
		final String url = buildUrl();
		new Thread("GoodsOnSaleQuery") {
			public void run() {
				Object result;
				try {
					result = parse(fetch(url));
				} catch (IOException e) {
					result = new QueryError("网络不可用: " + e.getMessage());
				} catch (RuntimeException e) { // not the expected JSON
					result = new QueryError("数据错误: " + e.getMessage());
				}
				final Object answer = result;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (answer instanceof QueryError)
							callback.onFailed((QueryError) answer);
						else
							callback.onSuccess(answer);
					}
				});
			}
		}.start();
	}

	String buildUrl() {
		StringBuilder sb = new StringBuilder(URL);
		char sep = '?';
		try {
			for (Map.Entry<String, Object> e : mParams.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				sep = '&';
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	static String fetch(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + code);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	// a GoodsListModel, or the QueryError the server sent
	static Object parse(String body) {
		JSONObject json = JSON.parseObject(body);
		JSONObject error = json.getJSONObject("error_response");
		if (error != null)
			return new QueryError(error.getString("msg"));
		JSONObject response = json.getJSONObject("response");
		if (response == null)
			throw new IllegalArgumentException("no response");
		return response.toJavaObject(GoodsListModel.class);
	}
}
