package com.quaralin.wz.che;

import android.view.View;
import android.widget.Toast;

/**
 * "申请" button: sends the typed VIN and mobile number with the stored car.
 */
class ContactClickListener implements View.OnClickListener {
	final Act_contact_app activity;

	ContactClickListener(Act_contact_app activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// submitApply reads the car's plate
		if (activity.cheInfo == null) {
			Toast.makeText(activity, "请先绑定车辆", Toast.LENGTH_SHORT).show();
			return;
		}
		// There is no emptiness check here. Both values are passed trimmed and may be empty.
		activity.submitApply(activity.sbdhEdit.getText().toString().trim(),
				activity.phoneEdit.getText().toString().trim());
	}
}
