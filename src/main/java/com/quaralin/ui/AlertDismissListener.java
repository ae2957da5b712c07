/*
 * Positive-button handler for the car-limit dialog built in AddCarMenuListener; a click just
 * dismisses that dialog.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

class AlertDismissListener implements android.content.DialogInterface.OnClickListener {
	final AddCarMenuListener parent;

	AlertDismissListener(AddCarMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
