/*
 * Receives the app configuration reply for Act_Index and copies its nine string fields into a new
 * JMT_APP_Config. That config is stored on the application through owner.app. Start and progress
 * events are ignored, and an error shows the exception message as a short toast.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.net.ResultCallback;

class AppConfigIndexCallback implements ResultCallback<JSONObject> {

	final Act_Index owner;
	AppConfigIndexCallback(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(long totalSize, long uploadedSize, boolean isUpload) {

	}

	@Override
	public void onSuccess(JSONObject result) {
		JMT_APP_Config config = new JMT_APP_Config();
		JSONObject jsonObject =new JSONObject(result);
		config.serverAddress = jsonObject.getString("server_address"); 
		config.os = jsonObject.getString("os");
		config.crc = jsonObject.getString("crc");
		config.appKey = jsonObject.getString("app_key");
		config.sourceId = jsonObject.getString("source_id");
		config.ver = jsonObject.getString("ver");
		config.uid = jsonObject.getString("uid");
		config.api_user = jsonObject.getString("api_user");
		config.api_pwd = jsonObject.getString("api_pwd");
		// The config object is replaced whole. Unlike the Jsz and MyCar callbacks in this package,
		// no follow-up call runs after it is stored.
		owner.app.setJmtAppConfig(config);
	}

	@Override
	public void onError(Exception e, String msg) {
		Toast.makeText(owner, e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
