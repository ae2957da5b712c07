package com.dalnotro.xb.net;

/**
 * Hands an answer of the api classes (ResultCallback) to a Callback.
 */
class CallbackAdapter<T> implements ResultCallback<T> {

	private final Callback<T> callback;

	CallbackAdapter(Callback<T> callback) {
		this.callback = callback;
	}

	/**
	 * Callback has no start event, so onStart is dropped.
	 */
	public void onStart() {
	}

	public void onProgress(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	public void onSuccess(T result) {
		callback.onSuccess(result);
	}

	/**
	 * Maps to onFailure with the same exception and message.
	 */
	public void onError(Exception e, String msg) {
		callback.onFailure(e, msg);
	}
}
