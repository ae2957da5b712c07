// Stand-in for xUtils 2 (com.lidroid.xutils): the answer of HttpUtils.sendSync.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class ResponseStream {
	private final HttpResponse response;

	public ResponseStream(HttpResponse response) {
		this.response = response;
	}

	public int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}

	/** The body as text (UTF-8 unless the answer names its charset). */
	public String readString() throws IOException {
		HttpEntity entity = response.getEntity();
		if (entity == null) {
			return "";
		}
		return EntityUtils.toString(entity, "UTF-8");
	}
}
