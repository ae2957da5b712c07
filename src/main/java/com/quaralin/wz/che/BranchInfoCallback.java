/*
 * Fills the office detail screen from the server's JSON reply. On success, the scope, notes and
 * hours go into the activity's text views and the picture loads through the activity's static
 * bitmap utility. An error flag, a missing Data object or a failed request each end in a toast
 * instead.
 */
package com.quaralin.wz.che;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.http.RequestCallback;

/**
 * The office's detail (getjginfo): business scope, notes, hours and picture.
 */
class BranchInfoCallback implements RequestCallback<String> {
	final Act_JGInfo activity;

	BranchInfoCallback(Act_JGInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject json = JSON.parseObject(result);
		JSONObject data = json.getJSONObject("Data");
		// Either a set error flag or a null Data shows the server's message and leaves every view
		// as it was.
		if (json.getBooleanValue("iserror") || data == null) {
			Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.businessView.setText("业务范围：" + data.getString("ywfw"));
		activity.contentView.setText(data.getString("content"));
		activity.timeView.setText("办公时间：" + data.getString("worktime"));
		Act_JGInfo.bitmapUtils.display(activity.branchImage, data.getString("img"));
	}

	@Override
	public void onFailure(Exception e, String msg) {
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
