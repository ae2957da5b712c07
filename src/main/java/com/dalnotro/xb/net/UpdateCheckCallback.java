package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reads the version answer {iserror, message, Data:{vercode, vername, desc, url}}: a vercode above
 * the installed one is a new version, and its url (when given) is what startDownload fetches.
 */
class UpdateCheckCallback extends RequestCallBack<String> {
	final AppUpdater updater;

	UpdateCheckCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onSuccess(ResponseInfo<String> rinfo) {
		JSONObject jo;
		try {
			// Any parse error, or a missing Data object, counts as no new version.
			jo = JSONObject.parseObject(rinfo.result).getJSONObject("Data");
		} catch (Exception e) {
			jo = null;
		}
		if (jo == null) {
			updater.listener.onUpdateChecked(false, "", "");
			return;
		}
		String url = jo.getString("url");
		// An empty or missing url keeps the previous apkUrl.
		if (url != null && url.length() > 0)
			updater.apkUrl = url;
		// getIntValue gives 0 when vercode is missing, so no update is reported then. Example:
		// vercode 12 against installed 11 is new.
		boolean newAvailable = jo.getIntValue("vercode") > updater.getVersionCode();
		updater.listener.onUpdateChecked(newAvailable, jo.getString("vername"), jo.getString("desc"));
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		// A network failure looks the same as no new version, with an empty name and description.
		updater.listener.onUpdateChecked(false, "", "");
	}
}
