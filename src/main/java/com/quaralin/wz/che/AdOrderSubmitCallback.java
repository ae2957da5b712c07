/*
 * Result handler for an ad page's order. It shows the server's message in a long toast, or a fixed
 * error string when the request fails.
 */
package com.quaralin.wz.che;

import android.widget.Toast;

import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

/**
 * Answer of an ad page's order: the server's message (accepted or why not).
 */
class AdOrderSubmitCallback implements RequestCallback<CommonResponseJson> {
	final Act_AD_show activity;

	AdOrderSubmitCallback(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// A null result shows nothing.
		if (result != null)
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailure(Exception e, String msg) {
		// The msg from the request layer is not shown; a fixed string resource is used instead.
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
