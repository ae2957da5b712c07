/*
 * Delivers a downloaded Bitmap to the BitmapCallback on the thread that created this handler;
 * failures reach the callback as null because empty messages carry no object.
 */
package com.dalnotro.xb.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler{
	
	final ImageLoader imageLoader;
	private final ImageLoader.BitmapCallback callback;
	BitmapHandler(ImageLoader imageLoader, ImageLoader.BitmapCallback callback) {
		this.imageLoader = imageLoader;
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bitmap bitmap = (Bitmap)msg.obj;
		callback.onBitmapLoaded(bitmap);
	}
}
