package com.quaralin.wz.che;

import android.widget.Toast;

import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

/**
 * The answer to a posted complaint: refused ones tell why; a posted one empties the box and the
 * list is loaded again.
 */
class TucaoCallback implements RequestCallback<CommonResponseJson> {
	final Act_wftucaoList activity;

	TucaoCallback(Act_wftucaoList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// The server's message is shown for both success and refusal.
		Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
		if (result.isIserror())
			return;
		// The box is cleared and the keyboard hidden only after a successful post, so a refused
		// message stays editable.
		activity.msgEdit.setText("");
		activity.inputManager.hideSoftInputFromWindow(activity.msgEdit.getWindowToken(), 0);
		activity.loadFragment();
	}

	@Override
	public void onFailure(Exception e, String msg) {
		// The generic error is shown; msg is not.
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
