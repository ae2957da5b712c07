/*
 * Lets a RequestCallback receive answers from the net layer's ResultCallback: start, progress and
 * success pass straight through, and onError is delivered as onFailure with the same exception and
 * message.
 */
package com.dalnotro.xb.http;

import com.dalnotro.xb.net.ResultCallback;

/**
 * Hands an answer of the net layer (ResultCallback) to a RequestCallback.
 */
class ResultAdapter<T> implements ResultCallback<T> {

	private final RequestCallback<T> callback;

	ResultAdapter(RequestCallback<T> callback) {
		this.callback = callback;
	}

	public void onStart() {
		callback.onStart();
	}

	public void onProgress(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	public void onSuccess(T result) {
		callback.onSuccess(result);
	}

	public void onError(Exception e, String msg) {
		callback.onFailure(e, msg);
	}
}
