/*
 * Lets the user pick one of the office's phone numbers and opens the dialer with it. One object
 * serves two roles: the view click listener that builds the list dialog and the dialog listener
 * that receives the chosen row.
 */
package com.quaralin.wz.che;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnotro.xb.util.PhoneUtil;

/**
 * The office's phones: a list to pick one, which is then dialled.
 */
class BranchPhoneClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Act_JGInfo activity;

	BranchPhoneClickListener(Act_JGInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With a null or empty phones array no dialog appears.
		if (activity.phones == null || activity.phones.length == 0)
			return;
		new AlertDialog.Builder(activity).setTitle("拨打电话")
				.setItems(PhoneUtil.toLabels(activity.phones), this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is used directly as an index into phones; ACTION_DIAL only fills in the dialer and
		// does not place the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.phones[which].getPhone())));
	}
}
