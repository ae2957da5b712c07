// Stand-in for xUtils 2 (com.lidroid.xutils): HTTP through httpclient's DefaultHttpClient, routed by
// the JVM's ProxySelector (so http.proxyHost/http.proxyPort apply). send() runs on a background
// thread and answers on the main thread; sendSync() runs on the caller's thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
	static final int DEFAULT_TIMEOUT = 15 * 1000;
	private static final int DEFAULT_RETRY_TIMES = 3;

	private static final ExecutorService EXECUTOR = newExecutor("HttpUtils");

	private final DefaultHttpClient httpClient;
	// kept as set; answers are not cached, so every request reaches the server
	private long currentRequestExpiry = 60 * 1000;

	public HttpUtils() {
		httpClient = newClient(DEFAULT_TIMEOUT);
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		this.currentRequestExpiry = currRequestExpiry;
		return this;
	}

	public HttpUtils configTimeout(int timeout) {
		HttpParams params = httpClient.getParams();
		ConnManagerParams.setTimeout(params, timeout);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		return this;
	}

	public HttpUtils configRequestRetryCount(int count) {
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(count, false));
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params,
			final RequestCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		HttpUriRequest request;
		try {
			request = buildRequest(method, url, params);
		} catch (final RuntimeException e) {
			// a bad URL fails like a failed request
			main.post(new Runnable() {
				@Override
				public void run() {
					if (callBack != null) {
						callBack.onFailure(new HttpException(e), e.getMessage());
					}
				}
			});
			return new HttpHandler<T>(null);
		}
		final HttpHandler<T> handler = new HttpHandler<T>(request);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				if (handler.isCancelled()) {
					return;
				}
				deliver(main, handler, callBack, 0, null, null, null);
				try {
					HttpResponse response = httpClient.execute(request);
					int code = response.getStatusLine().getStatusCode();
					HttpEntity entity = response.getEntity();
					String text = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
					if (code < 300) {
						long length = text == null ? 0 : text.length();
						// Progress arrives once, after the whole body is read, with the text's
						// length in chars as both total and current. xUtils reports it as the
						// download goes on.
						deliver(main, handler, callBack, 1, new long[] { length, length }, null, null);
						deliver(main, handler, callBack, 2, null, new ResponseInfo<T>(castResult(callBack, text), code), null);
					} else {
						String reason = response.getStatusLine().getReasonPhrase();
						// The status code is dropped here; xUtils passes it inside the
						// HttpException.
						deliver(main, handler, callBack, 3, null, null, new HttpException(reason));
					}
				} catch (IOException e) {
					deliver(main, handler, callBack, 3, null, null, new HttpException(e));
				} catch (RuntimeException e) {
					deliver(main, handler, callBack, 3, null, null, new HttpException(e));
				}
			}
		});
		return handler;
	}

	public ResponseStream sendSync(HttpMethod method, String url, RequestParams params) throws HttpException {
		try {
			HttpResponse response = httpClient.execute(buildRequest(method, url, params));
			int code = response.getStatusLine().getStatusCode();
			if (code < 300) {
				return new ResponseStream(response);
			}
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			throw new HttpException(response.getStatusLine().getReasonPhrase());
		} catch (IOException e) {
			throw new HttpException(e);
		} catch (RuntimeException e) {
			throw new HttpException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T castResult(RequestCallBack<T> callBack, String text) {
		return (T) text;
	}

	// what: 0 start, 1 loading, 2 success, 3 failure; posted in order on the main thread
	private static <T> void deliver(Handler main, final HttpHandler<T> handler, final RequestCallBack<T> callBack,
			final int what, final long[] progress, final ResponseInfo<T> info, final HttpException error) {
		if (callBack == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				if (handler.isCancelled()) {
					return;
				}
				switch (what) {
				case 0:
					callBack.onStart();
					break;
				case 1:
					callBack.onLoading(progress[0], progress[1], false);
					break;
				case 2:
					callBack.onSuccess(info);
					break;
				default:
					callBack.onFailure(error, error.getMessage());
					break;
				}
			}
		});
	}

	private static HttpUriRequest buildRequest(HttpMethod method, String url, RequestParams params) {
		StringBuilder sb = new StringBuilder(url);
		if (params != null && !params.getQueryStringParams().isEmpty()) {
			int q = url.indexOf('?');
			if (q < 0) {
				sb.append('?');
			} else if (q < url.length() - 1 && !url.endsWith("&")) {
				sb.append('&');
			}
			List<NameValuePair> pairs = params.getQueryStringParams();
			for (int i = 0; i < pairs.size(); i++) {
				if (i > 0) {
					sb.append('&');
				}
				NameValuePair pair = pairs.get(i);
				sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
			}
		}
		URI uri = toUri(sb.toString());
		if (method == HttpMethod.POST) {
			HttpPost post = new HttpPost(uri);
			if (params != null && !params.getBodyParams().isEmpty()) {
				try {
					post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
			return post;
		}
		return new HttpGet(uri);
	}

	private static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	// escapes what java.net.URI refuses (spaces, non-ASCII) in a URL the code built by hand
	static URI toUri(String url) {
		try {
			return new URI(url);
		} catch (URISyntaxException e) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < url.length(); i++) {
				char c = url.charAt(i);
				if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
					sb.append(c);
				} else {
					try {
						for (byte b : String.valueOf(c).getBytes("UTF-8")) {
							sb.append('%').append(String.format("%02X", b & 0xff));
						}
					} catch (UnsupportedEncodingException e1) {
						throw new IllegalStateException(e1);
					}
				}
			}
			return URI.create(sb.toString());
		}
	}

	static DefaultHttpClient newClient(int timeout) {
		HttpParams params = new BasicHttpParams();
		ConnManagerParams.setTimeout(params, timeout);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
		ConnManagerParams.setMaxTotalConnections(params, 10);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params, "xUtils");
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		} catch (Throwable t) {
			// no TLS here: plain HTTP still works
		}
		DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		client.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
		client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(DEFAULT_RETRY_TIMES, false));
		return client;
	}

	static ExecutorService newExecutor(final String name) {
		return Executors.newFixedThreadPool(3, new ThreadFactory() {
			private int count;

			@Override
			public synchronized Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + " #" + (++count));
				t.setDaemon(true);
				return t;
			}
		});
	}
}
