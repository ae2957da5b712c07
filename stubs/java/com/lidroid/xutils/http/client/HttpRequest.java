// Stand-in for xUtils 2 (com.lidroid.xutils): only the request methods HttpUtils takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}

	private HttpRequest() {
	}
}
