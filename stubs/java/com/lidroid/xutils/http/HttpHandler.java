// Stand-in for xUtils 2 (com.lidroid.xutils): the handle of a request HttpUtils runs in the
// background; cancel() aborts it and drops its callbacks.
package com.lidroid.xutils.http;

import org.apache.http.client.methods.HttpUriRequest;

public class HttpHandler<T> {
	private final HttpUriRequest request;
	private volatile boolean cancelled;

	public HttpHandler(HttpUriRequest request) {
		this.request = request;
	}

	public void cancel() {
		cancelled = true;
		if (request != null) {
			try {
				request.abort();
			} catch (UnsupportedOperationException e) {
				// nothing to abort
			}
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
