/*
 * Listener the package's request callbacks report to: start, progress, a parsed result of type T,
 * or an exception with a message.
 */
package com.dalnotro.xb.net;

public interface ResultCallback<T> {
	public void onStart();
	public void onProgress(long total, long current, boolean isUploading);
	public void onSuccess(T result);
	public void onError(Exception e, String msg);
}
