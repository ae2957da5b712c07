// Stand-in for the Umeng community SDK: a request to the community server. The server is not
// reachable here, so every request answers "no response" (Response.NO_RESPONSE); async answers
// come on the main thread.
package com.umeng.comm.core.nets;

import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.listeners.Listeners.FetchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request<T extends Response> {
	public enum HttpType {
		GET, POST, PUT, DELETE
	}

	protected HttpType mHttpType;
	protected String mPath;
	protected FetchListener<T> mListener;
	protected Map<String, Object> mBodyParams = new LinkedHashMap<String, Object>();
	protected List<RequestParams.FilePair> mFiles = new ArrayList<RequestParams.FilePair>();

	public Request(String path) {
		this(HttpType.GET, path, null);
	}

	public Request(String path, FetchListener<T> listener) {
		this(HttpType.GET, path, listener);
	}

	public Request(HttpType type, String path, FetchListener<T> listener) {
		mHttpType = type;
		mPath = path;
		mListener = listener;
	}

	public void addBodyParams(String key, Object value) {
		mBodyParams.put(key, value);
	}

	public void addFileParams(RequestParams.FilePair pair) {
		mFiles.add(pair);
	}

	public T perform(Class<T> cls) {
		return Response.create(cls, null);
	}

	public void performAsync(Class<T> cls) {
		deliver(mListener, perform(cls));
	}

	public static <R> void deliver(final FetchListener<R> listener, final R response) {
		if (listener == null)
			return;
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
