/*
 * Takes the guide fetched by id and maps the reply's Data object to a YewuListItem. The item is
 * stored on the activity, which then shows it. An error flag, a missing Data or a failed request
 * gives a toast and leaves the activity's item unchanged.
 */
package com.quaralin.wz.che;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.model.YewuListItem;

/**
 * The guide asked by id (getyw): shown once it arrives.
 */
class YewuLoadCallback implements RequestCallback<String> {
	final Act_YeWu_show activity;

	YewuLoadCallback(Act_YeWu_show activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject json = JSON.parseObject(result);
		if (json.getBooleanValue("iserror") || json.getJSONObject("Data") == null) {
			Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.item = json.getObject("Data", YewuListItem.class);
		activity.showItem();
	}

	@Override
	public void onFailure(Exception e, String msg) {
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
