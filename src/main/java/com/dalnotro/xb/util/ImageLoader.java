/*
 * Downloads one URL asynchronously as a Drawable, a Bitmap or raw bytes. Each load call builds the
 * matching handler on the calling thread and starts a new thread running the matching fetcher,
 * which reads url and reports back through that handler, so the callback runs on the caller's
 * thread. Nothing is cached; every call downloads again.
 */
package com.dalnotro.xb.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

@SuppressLint("HandlerLeak")
public class ImageLoader {

	/**
	 * Package-private so the fetchers can read it.
	 */
	String url;

	/**
	 * 初始化 ImageLoader
	 * @param url 需要下载的图片地址
	 */
	public ImageLoader(String url){
		this.url = url;
	}
	
	/**
	 * 回调接口-Drawable
	 */
	public interface DrawableCallback{
		public void onDrawableLoaded(Drawable drawable);
	}

	/**
	 * 回调接口-Bitmap
	 */
	public interface BitmapCallback{
		public void onBitmapLoaded(Bitmap bitmap);
	}
	
	/**
	 * 回调接口-Bytes
	 */
	public interface BytesCallback{
		public void onBytesLoaded(byte[] bytes);
	}

	public void loadDrawable(DrawableCallback callback){
		// The handler is created here, on the caller's thread, which needs a Looper; that is where
		// the result comes back.
		DrawableHandler handler = new DrawableHandler(this,callback);
		Thread t = new Thread(new DrawableFetcher(this,handler));
		t.start();
	}

	public void loadBytes(BytesCallback callback){
		BytesHandler handler = new BytesHandler(this,callback);
		Thread t = new Thread(new BytesFetcher(this,handler));
		t.start();
	}
	
	public void loadBitmap(BitmapCallback callback){
		BitmapHandler handler = new BitmapHandler(this,callback);
		Thread t = new Thread(new BitmapFetcher(this,handler));
		t.start();
	}
}
