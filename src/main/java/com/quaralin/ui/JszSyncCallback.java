/*
 * Shows a progress dialog on Act_MyJsz while a sync request runs and dismisses it on success or
 * failure. Each onStart puts a new dialog into owner.loadingDialog, so the later dismiss acts on
 * the newest one.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.net.ResultCallback;

class JszSyncCallback implements ResultCallback<CommonResponseJson> {

	final Act_MyJsz owner;
	JszSyncCallback(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public void onStart() {
		owner.loadingDialog = new ProgressDialog(owner);
		owner.loadingDialog.setMessage("正在同步 信息");
		owner.loadingDialog.show();
	}

	@Override
	public void onProgress(long totalSize, long uploadedSize, boolean isUpload) {

	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		if (owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
	}

	@Override
	public void onError(Exception e, String msg) {
		if (owner.loadingDialog != null)
			owner.loadingDialog.dismiss();
		// The toast text is the msg argument, not the exception's message.
		Toast.makeText(owner, msg, 1000).show();
	}

}
