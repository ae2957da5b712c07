/*
 * Result handler for an order placed from Act_BanDetail. The add button is disabled from onStart
 * until the request succeeds or fails. An accepted order triggers a lookup by plate number, plate
 * type and service number, and the answer goes to the activity's OrderQueryCallback.
 */
package com.quaralin.wz.che;

import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

/**
 * Answer of an order: shows the server's message; once accepted the order is looked up again,
 * so the button shows its progress.
 */
class BanAddOrderCallback implements RequestCallback<CommonResponseJson> {
	final Act_BanDetail activity;

	BanAddOrderCallback(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Prevents a second order while this one is in flight.
		activity.addOrderButton.setEnabled(false);
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// Re-enabled before the null check, so even a null result frees the button.
		activity.addOrderButton.setEnabled(true);
		if (result == null)
			return;
		Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
		if (!result.isIserror()) {
			// The lookup uses the same car and service item that placed the order.
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("hphm", activity.car.getHphm());
			params.addQueryStringParameter("hpzl", activity.car.getHpzl());
			params.addQueryStringParameter("ywbh", activity.item.getBh());
			HttpManager.getInstance().loadOrder("http://x.autohelp.example/ban/handler.ashx?exec=getorder", params,
					activity.new OrderQueryCallback());
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		activity.addOrderButton.setEnabled(true);
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
