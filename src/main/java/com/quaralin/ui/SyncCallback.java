/*
 * Feedback for car synchronisation. onStart creates and shows a progress dialog stored on the
 * activity, and onSuccess or onError dismisses it and toasts the server message or the error text.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

class SyncCallback implements ResultCallback<CommonResponseJson> {
	final Act_Che_List activity;

	SyncCallback(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// The null check skips the dismiss if no progress dialog was created before the result
		// arrived.
		if (this.activity.progressDialog != null)
			this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, result.getMessage(), 1000).show();
	}

	@Override
	public void onStart() {
		this.activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setMessage("正在同步车辆信息");
		this.activity.progressDialog.show();
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
	}

	@Override
	public void onError(Exception e, String errMsg) {
		if (this.activity.progressDialog != null)
			this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, errMsg, 1000).show();
	}
}
