/*
 * Runs on a worker thread started by ImageLoader.loadDrawable, opening the loader's URL and
 * building a Drawable from the stream, which is posted to the handler. A bad URL or an I/O error
 * sends an empty message instead, so the callback gets null.
 */
package com.dalnotro.xb.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class DrawableFetcher implements Runnable{
	
	final ImageLoader imageLoader;
	private final Handler handler;
	
	DrawableFetcher(ImageLoader imageLoader,Handler handler){
		this.imageLoader = imageLoader;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			InputStream in = new URL(imageLoader.url).openStream();
			Drawable drawable = Drawable.createFromStream(in, null);
			in.close();
			Message msg = Message.obtain();
			msg.obj = drawable;
			handler.sendMessage(msg);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// The message has what 0 and no object; DrawableHandler reads only obj, so it passes
			// null on.
			handler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}
	}

}
