/*
 * On confirmation, shows the loading view and starts ClearCarsThread, which does the database work
 * off the main thread and reports back through the activity's handler.
 */
package com.quaralin.ui;

import android.content.DialogInterface;
import android.view.View;

class ClearCarsConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ClearCarMenuListener parent;

	ClearCarsConfirmListener(ClearCarMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.loadingView.setVisibility(View.VISIBLE);
		this.parent.activity.noDataView.setVisibility(View.GONE);
		new ClearCarsThread(this).start();
		dialog.dismiss();
	}
}
