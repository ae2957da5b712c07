// Stand-in for xUtils 2 (com.lidroid.xutils): loads images (http(s) through the same proxy-aware
// client as HttpUtils, a file path, or "assets/...") on a background thread into views, with a
// memory cache; the loading and failed images are resource ids.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.core.BitmapSize;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public class BitmapUtils {
	private static final ExecutorService EXECUTOR = HttpUtils.newExecutor("BitmapUtils");
	private static DefaultHttpClient client;

	private final Context context;
	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	private BitmapSize maxSize;
	/**
	 * Memory cache only; xUtils also keeps a disk cache, so images here are fetched again after a
	 * restart.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	// the uri each view waits for: a late answer for a reused view is dropped
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configDefaultBitmapMaxSize(BitmapSize size) {
		maxSize = size;
		return this;
	}

	public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
		return configDefaultBitmapMaxSize(new BitmapSize(maxWidth, maxHeight));
	}

	public void clearCache() {
		memoryCache.evictAll();
	}

	public <T extends View> void display(final T container, final String uri) {
		if (container == null) {
			return;
		}
		if (TextUtils.isEmpty(uri)) {
			pending.remove(container);
			showResource(container, loadFailedImage);
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			pending.remove(container);
			showBitmap(container, cached);
			return;
		}
		pending.put(container, uri);
		showResource(container, loadingImage);
		final Handler main = new Handler(Looper.getMainLooper());
		final BitmapSize size = maxSize;
		final Bitmap.Config config = bitmapConfig;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(load(uri), size, config);
				} catch (IOException e) {
					// shown as failed
				} catch (RuntimeException e) {
					// shown as failed
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							memoryCache.put(uri, result);
						}
						if (!uri.equals(pending.get(container))) {
							return;
						}
						pending.remove(container);
						if (result != null) {
							showBitmap(container, result);
						} else {
							showResource(container, loadFailedImage);
						}
					}
				});
			}
		});
	}

	private void showBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private void showResource(View view, int resId) {
		if (resId == 0) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(resId);
		} else {
			view.setBackgroundResource(resId);
		}
	}

	private byte[] load(String uri) throws IOException {
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			HttpResponse response = httpClient().execute(new HttpGet(HttpUtils.toUri(uri)));
			HttpEntity entity = response.getEntity();
			int code = response.getStatusLine().getStatusCode();
			if (code >= 300 || entity == null) {
				if (entity != null) {
					entity.consumeContent();
				}
				throw new IOException("HTTP " + code + " for " + uri);
			}
			return EntityUtils.toByteArray(entity);
		}
		InputStream in = uri.startsWith("assets/") ? context.getAssets().open(uri.substring(7))
				: new FileInputStream(uri);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap decode(byte[] data, BitmapSize size, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		// With no max size set, the image decodes at full size here; xUtils falls back to a size
		// taken from the view or screen.
		if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
			while (options.outWidth / (sample * 2) >= size.getWidth()
					&& options.outHeight / (sample * 2) >= size.getHeight()) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		options.inPreferredConfig = config;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private static synchronized DefaultHttpClient httpClient() {
		if (client == null) {
			client = HttpUtils.newClient(HttpUtils.DEFAULT_TIMEOUT);
		}
		return client;
	}
}
