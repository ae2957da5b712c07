// Stand-in for Umeng update: the update service is not reachable here, so a check answers
// UpdateStatus.Timeout with no response, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener sListener;
	private static boolean sAutoPopup = true;
	private static boolean sDeltaUpdate = true;

	public static void setUpdateAutoPopup(boolean autoPopup) {
		sAutoPopup = autoPopup;
	}

	public static void setDeltaUpdate(boolean delta) {
		sDeltaUpdate = delta;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		sListener = listener;
	}

	/**
	 * Shows no dialog whatever autopopup says, unlike Umeng's agent.
	 */
	public static void forceUpdate(Context context) {
		final UmengUpdateListener listener = sListener;
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onUpdateReturned(UpdateStatus.Timeout, null);
			}
		});
	}
}
