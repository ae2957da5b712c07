/*
 * Shows fuel prices from the server's JSON reply: each entry of the Data array fills one of the
 * activity's four price views, in order, with a per-litre suffix. A server error, a missing array
 * or a failed request shows a toast instead.
 */
package com.quaralin.wz.che;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.http.RequestCallback;

/**
 * Today's prices (getyoujia): 89, 92, 95 and diesel, in that order.
 */
class OilPriceCallback implements RequestCallback<String> {
	final Act_Youjia activity;

	OilPriceCallback(Act_Youjia activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject json = JSON.parseObject(result);
		JSONArray data = json.getJSONArray("Data");
		if (json.getBooleanValue("iserror") || data == null) {
			Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			return;
		}
		TextView[] views = { activity.priceOne, activity.priceTwo, activity.priceThree, activity.priceFour };
		// The loop stops at the shorter length. With 2 entries, priceOne and priceTwo are set and
		// the other two keep their old text; entries past the fourth are ignored.
		for (int i = 0; i < views.length && i < data.size(); i++)
			views[i].setText(data.getJSONObject(i).getString("price") + "元/升");
	}

	@Override
	public void onFailure(Exception e, String msg) {
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
