// Stand-in for the Youzan shop SDK: logging.
package com.youzan.sdk;

import android.util.Log;

public class YouzanLog {
	public static void i(String msg) {
		Log.i("YouzanSDK", msg);
	}
}
