package com.quaralin.wz.che;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "确定提交" of the mobile number dialog: keeps the number for next time and submits the order.
 */
class AdPhoneInputListener implements DialogInterface.OnClickListener {
	final Act_AD_show activity;
	final EditText phoneEdit;

	AdPhoneInputListener(Act_AD_show activity, EditText phoneEdit) {
		this.activity = activity;
		this.phoneEdit = phoneEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String mobile = phoneEdit.getText().toString().trim();
		// Saved under "sjhm" before submitting, even if empty. commit() writes synchronously.
		activity.settingsEditor.putString("sjhm", mobile).commit();
		activity.submitOrder(mobile);
	}
}
