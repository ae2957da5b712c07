/*
 * Runs on a worker thread started by ImageLoader.loadBytes, fetching the loader's URL with an HTTP
 * GET and posting the whole response body as a byte array to the handler.
 */
package com.dalnotro.xb.util;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class BytesFetcher implements Runnable{

	final ImageLoader imageLoader;
	private final Handler handler;

	BytesFetcher(ImageLoader imageLoader,Handler handler){
		this.imageLoader = imageLoader;
		this.handler = handler;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(imageLoader.url);
		try {
			// The status code is not checked, so the body of an error response is delivered like
			// any other.
			HttpResponse response = client.execute(request);
			byte[] bytes = EntityUtils.toByteArray(response.getEntity());
			Message msg = Message.obtain();
			msg.obj = bytes;
			handler.sendMessage(msg);
		} catch (ClientProtocolException e) {
			// On a protocol or I/O error no message is sent, so the BytesCallback is not called
			// for this request.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
