package com.quaralin.wz.che;

import android.widget.Toast;

import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

/**
 * Answer of the application form: closes the progress dialog and shows the server's message;
 * an accepted application closes the form.
 */
class ApplyCallback implements RequestCallback<CommonResponseJson> {
	final Act_contact_app activity;

	ApplyCallback(Act_contact_app activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// Dismissed before the null check so the dialog never stays up.
		activity.progressDialog.dismiss();
		if (result == null)
			return;
		Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
		// Only an error-free answer closes the form. On an error it stays open with the message
		// shown.
		if (!result.isIserror())
			activity.finish();
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
