package com.dalnotro.xb.net;

/**
 * Answer of CouponRequestManager and BizRequestManager, on the main thread.
 */
public interface Callback<T> {
	/**
	 * total and current are counts from the http layer, total first.
	 */
	public void onProgress(long total, long current, boolean isUploading);
	public void onSuccess(T result);
	/**
	 * Gets the exception and its message as they are.
	 */
	public void onFailure(Exception e, String msg);
}
