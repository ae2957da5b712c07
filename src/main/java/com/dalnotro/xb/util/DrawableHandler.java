/*
 * Receives the message from DrawableFetcher on the thread that created this handler and passes its
 * Drawable, or null after a failed download, to the DrawableCallback.
 */
package com.dalnotro.xb.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DrawableHandler extends Handler{
	
	final ImageLoader imageLoader;
	private final ImageLoader.DrawableCallback callback;
	DrawableHandler(ImageLoader imageLoader, ImageLoader.DrawableCallback callback) {
		this.imageLoader = imageLoader;
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Drawable drawable = (Drawable)msg.obj;
		callback.onDrawableLoaded(drawable);
	}
}
