/*
 * Dialog button handler that passes true to setDialogShowing for the binding dialog and then
 * dismisses it.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final Act_CheInfo activity;

	DialogDismissListener(Act_CheInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		this.activity.setDialogShowing(this.activity.dialog, true);
		this.activity.dialog.dismiss();
	}
}
