/*
 * Starts an explicit activity, putting each name-value pair into the intent as a string extra.
 */
package com.dalnotro.xb.util;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

public class IntentUtils {
	public static void startActivityWithParams(Activity context,Class<?> activityClass,BasicNameValuePair... params) {
		Intent intent = new Intent();
		intent.setClass(context, activityClass);
		for(int i=0;i<params.length;i++) {
			// A repeated name overwrites the earlier value; with no params the intent carries no
			// extras.
			intent.putExtra(params[i].getName(), params[i].getValue());
		}
		context.startActivity(intent);
	}
}
