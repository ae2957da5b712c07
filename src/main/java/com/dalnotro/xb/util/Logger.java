package com.dalnotro.xb.util;

import android.util.Log;

/**
 * Wrapper of Android logging.
 * Use to disable or enable logging info easily.
 *
 */
public class Logger {

	/**
	 * False by default, so every method here does nothing until this is set true. The switch is
	 * process-wide. Callers still build their message strings, and code that calls
	 * android.util.Log directly, such as ImageCache.saveBitmapToCache, is not affected.
	 */
	public static boolean enabled = false;
	
	/**
	 * @see android.util.Log.v()
	 * @param tag
	 * @param msg
	 */
	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, msg);
		}
	}
	
	/**
	 * @see android.util.Log.v()
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public static void verbose(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.v(tag, msg, throwable);
		}
	}
	
	/**
	 * @see android.util.Log.d()
	 * @param tag
	 * @param msg
	 */
	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}
	
	/**
	 * @see android.util.Log.d()
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public static void debug(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.d(tag, msg, throwable);
		}
	}
	
	/**
	 * @see android.util.Log.i()
	 * @param tag
	 * @param msg
	 */
	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	
	/**
	 * @see android.util.Log.i()
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public static void info(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.i(tag, msg, throwable);
		}
	}
	
	/**
	 * @see android.util.Log.w()
	 * @param tag
	 * @param msg
	 */
	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

	/**
	 * @see android.util.Log.w()
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public static void warn(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.w(tag, msg, throwable);
		}
	}
	
	/**
	 * @see android.util.Log.e()
	 * @param tag
	 * @param msg
	 */
	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	
	/**
	 * @see android.util.Log.e()
	 * @param tag
	 * @param msg
	 * @param throwable
	 */
	public static void error(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.e(tag, msg, throwable);
		}
	}
}
