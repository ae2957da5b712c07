package com.dalnotro.xb.util;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.message.BasicNameValuePair;

public class IntentUtils {
	public static void startActivityWithParams(Activity context,Class<?> activity,BasicNameValuePair... param) {
		Intent intent = new Intent();
		intent.setClass(context, activity);
		for(int i=0;i<param.length;i++) {
			intent.putExtra(param[i].getName(), param[i].getValue());
		}
		context.startActivity(intent);
	}
}
