package com.quaralin.wz.che;

import android.content.Intent;
import android.view.View;

import com.quaralin.ui.Act_MyCar;

/**
 * "请先绑定车辆": no car is stored, so the button opens the car page to add one.
 */
class BanBindCarListener implements View.OnClickListener {
	final Act_BanDetail activity;

	BanBindCarListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Act_MyCar.class);
		// This is the same savedb flag the car lists pass when they open Act_MyCar.
		intent.putExtra("savedb", true);
		activity.startActivity(intent);
	}
}
