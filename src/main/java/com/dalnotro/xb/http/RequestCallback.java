package com.dalnotro.xb.http;

/**
 * Answer of the managers' requests, on the main thread; T is the entity the answer is read into
 * (String: the raw text).
 */
public interface RequestCallback<T> {
	/**
	 * Defaults let callers implement only the answer and the failure.
	 */
	default void onStart() {
	}

	default void onProgress(long total, long current, boolean isUploading) {
	}

	void onSuccess(T result);

	void onFailure(Exception e, String msg);
}
