/*
 * Loads the app configuration for Act_MyJsz. On success it copies nine string fields from the
 * reply into a new JMT_APP_Config and stores that on the application. It then calls
 * queryTrafficInfo, so that query starts with the new config already set. On error a short toast
 * shows the exception message, and no query runs.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.net.ResultCallback;

class JszConfigCallback implements ResultCallback<JSONObject> {

	final Act_MyJsz owner;
	JszConfigCallback(Act_MyJsz owner_) {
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
		owner.app.setJmtAppConfig(config);
		owner.queryTrafficInfo();
		
	}

	@Override
	public void onError(Exception e, String msg) {
		Toast.makeText(owner, e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
