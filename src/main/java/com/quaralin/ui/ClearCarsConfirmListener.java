package com.quaralin.ui;

import android.content.DialogInterface;

class ClearCarsConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final ClearCarMenuListener parent;

	ClearCarsConfirmListener(ClearCarMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.parent.activity.loadingView.setVisibility(0);
		this.parent.activity.noDataView.setVisibility(8);
		new ClearCarsThread(this).start();
		paramDialogInterface.dismiss();
	}
}
