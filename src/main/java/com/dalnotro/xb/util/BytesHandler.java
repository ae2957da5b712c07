/*
 * Passes the byte array from each message to the BytesCallback on the thread that created this
 * handler, which ImageLoader.loadBytes does on the caller's thread.
 */
package com.dalnotro.xb.util;

import android.os.Handler;
import android.os.Message;

class BytesHandler extends Handler{

	final ImageLoader imageLoader;
	private final ImageLoader.BytesCallback callback;
	BytesHandler(ImageLoader imageLoader, ImageLoader.BytesCallback callback) {
		this.imageLoader = imageLoader;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		byte[] bytes = (byte[])msg.obj;
		callback.onBytesLoaded(bytes);
	}
}
