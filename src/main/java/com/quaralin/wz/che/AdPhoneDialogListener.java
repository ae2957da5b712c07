package com.quaralin.wz.che;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A number picked in the ad page's phone dialog: opens the dialer with it.
 */
class AdPhoneDialogListener implements DialogInterface.OnClickListener {
	final Act_AD_show activity;

	AdPhoneDialogListener(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// `which` indexes phoneItems, so the dialog's items must be in the same order as that
		// array. ACTION_DIAL only fills in the dialer; it does not place the call.
		Uri uri = Uri.parse("tel:" + activity.phoneItems[which].getPhone());
		activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
	}
}
