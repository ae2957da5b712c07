// Stand-in for the Umeng community SDK: finds resources by name in the app's package.
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {
	private static Context sContext;

	public static void initContext(Context context) {
		if (context != null)
			sContext = context.getApplicationContext();
	}

	public static Context getApplicationContext() {
		return sContext;
	}

	// the string resource of that name, or the name itself when the app has none
	public static String getString(String name) {
		int id = getResId(name, "string");
		return id == 0 ? name : sContext.getString(id);
	}

	public static int getId(String name) {
		return getResId(name, "id");
	}

	public static int getLayout(String name) {
		return getResId(name, "layout");
	}

	static int getResId(String name, String type) {
		if (sContext == null)
			return 0;
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}
}
