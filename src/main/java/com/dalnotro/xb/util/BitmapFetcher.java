/*
 * Runs on a worker thread started by ImageLoader.loadBitmap, downloading the loader's URL and
 * decoding it into a Bitmap that is posted to the given handler. On a bad URL or an I/O error it
 * sends an empty message instead, so the handler's callback receives null.
 */
package com.dalnotro.xb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class BitmapFetcher implements Runnable{
	
	final ImageLoader imageLoader;
	private final Handler handler;
	
	BitmapFetcher(ImageLoader imageLoader,Handler handler){
		this.imageLoader = imageLoader;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			InputStream in = new URL(imageLoader.url).openStream();
			// decodeStream returns null for data it cannot decode, which is delivered as null too.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			Message msg = Message.obtain();
			msg.obj = bitmap;
			handler.sendMessage(msg);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
		}
	}

}
