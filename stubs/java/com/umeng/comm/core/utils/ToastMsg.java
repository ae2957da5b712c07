// Stand-in for the Umeng community SDK: short toasts by string resource name.
package com.umeng.comm.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {
	public static void showShortMsgByResName(String name) {
		Context context = ResFinder.getApplicationContext();
		if (context != null)
			Toast.makeText(context, ResFinder.getString(name), Toast.LENGTH_SHORT).show();
	}
}
