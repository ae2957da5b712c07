// Stand-in for Umeng push: the push service is not reachable here, so registering answers
// onFailure on the main thread.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
	static final String NOT_AVAILABLE = "push service not available";

	private static PushAgent sInstance;

	public static synchronized PushAgent getInstance(Context context) {
		if (sInstance == null)
			sInstance = new PushAgent();
		return sInstance;
	}

	public void register(final IUmengRegisterCallback callback) {
		post(new Runnable() {
			public void run() {
				callback.onFailure("-1", NOT_AVAILABLE);
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
