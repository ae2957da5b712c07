// Stand-in for the Youzan shop SDK: a request to the Youzan service, which is not reachable
// here; it answers onFailed on the main thread.
package com.youzan.sdk.internal.core;

import android.os.Handler;
import android.os.Looper;

import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.QueryError;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryRequest {
	private String mUrl;
	private final Map<String, Object> mParams = new LinkedHashMap<String, Object>();

	public QueryRequest url(String url) {
		mUrl = url;
		return this;
	}

	public QueryRequest put(String key, Object value) {
		mParams.put(key, value);
		return this;
	}

	public void post(final OnQuery callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onFailed(new QueryError(-1, "有赞服务不可用: " + mUrl));
			}
		});
	}
}
