// Stand-in for the Youzan shop SDK: the shop session cookies, kept in the WebView cookie jar.
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.webkit.CookieManager;

public class CookieStore {
	static final String SHOP_URL = "https://h5.youzan.com/";

	public static class Manager {
		public static void init(Context context) {
			CookieManager.getInstance().setAcceptCookie(true);
		}

		public static void sync() {
			CookieManager.getInstance().flush();
		}
	}

	public static class Writer {
		public static void write(Context context, String cookie) {
			if (cookie != null)
				CookieManager.getInstance().setCookie(SHOP_URL, cookie);
		}
	}
}
