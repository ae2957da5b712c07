/*
 * Handles the Jsz query reply for Act_MyJsz. First it stops the refresh animation and closes any
 * open dialog. When errCode is "0", it parses the nested resultData JSON into the owner's jszInfo,
 * saves it locally, syncs it to the cloud and redraws the details. Any other code shows the
 * reply's msg.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.net.ResultCallback;

class JszQueryCallback implements ResultCallback<JSONObject> {
	final Act_MyJsz owner;

	JszQueryCallback(Act_MyJsz owner_) {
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
		owner.refreshImage.clearAnimation();
		if (owner.dialog != null) {
			owner.setDialogShowing(owner.dialog, true);
			owner.dialog.dismiss();
		}
		if (result != null) {
			if (result.getString("errCode").equals("0")) {
				// Any exception while parsing, saving or syncing shows a toast and returns before
				// showJszDetail. Fields already set on jszInfo before the failure stay set in
				// memory.
				try {
					JSONObject innerResult = JSONObject.parseObject(result
							.getString("resultData"));
					owner.jszInfo.setLjjf(innerResult.getInteger("ljjf"));
					owner.jszInfo.setQfrq(innerResult.getString("qfrq"));
					// The reply key "syrq" is stored through setSyyxqz, so the key and setter
					// names differ here.
					owner.jszInfo
							.setSyyxqz(innerResult.getString("syrq"));
					owner.jszInfo.setZjcx(innerResult.getString("zjcx"));
					owner.jszInfo.setYxqz(innerResult.getString("yxqz"));
					owner.jszInfo.setZt(innerResult.getString("zt"));
					LocalDbManager.getInstance().saveJszInfo(owner.jszInfo);
					// 同步信息到云平台
					owner.syncJszToCloud();

				} catch (Exception ex) {
					Toast.makeText(owner, "查询结果有误，请稍候重试", Toast.LENGTH_LONG).show();
					return;
				}
					owner.showJszDetail();
			} else {
				Toast.makeText(owner, result.getString("msg"),
						Toast.LENGTH_LONG).show();
			
			}
		}
	}

	@Override
	public void onError(Exception e, String msg) {
		Toast.makeText(owner, "可能是网络有点慢，请稍候重试", Toast.LENGTH_LONG)
				.show();
		// Unlike onSuccess, this path leaves any open dialog showing.
		owner.refreshImage.clearAnimation();
	}
}
