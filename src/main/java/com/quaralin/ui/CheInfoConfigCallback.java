package com.quaralin.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.net.ResultCallback;

/**
 * Stores the traffic API's configuration, then Act_CheInfo shows the violations, which need it.
 */
class CheInfoConfigCallback implements ResultCallback<JSONObject> {
	final Act_CheInfo owner;

	CheInfoConfigCallback(Act_CheInfo owner) {
		this.owner = owner;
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
		config.serverAddress = result.getString("server_address");
		config.os = result.getString("os");
		config.crc = result.getString("crc");
		config.appKey = result.getString("app_key");
		config.sourceId = result.getString("source_id");
		config.ver = result.getString("ver");
		config.uid = result.getString("uid");
		config.api_user = result.getString("api_user");
		config.api_pwd = result.getString("api_pwd");
		owner.app.setJmtAppConfig(config);
		owner.showWeifa();
	}

	@Override
	public void onError(Exception e, String msg) {
		Toast.makeText(owner, e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
