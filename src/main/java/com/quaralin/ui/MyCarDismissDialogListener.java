/*
 * Dialog button handler that calls setDialogShowing with true for Act_MyCar's dialog and then
 * dismisses the owner's dialog. The DialogInterface argument passed to onClick is not used.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

class MyCarDismissDialogListener implements DialogInterface.OnClickListener {

	final Act_MyCar owner;
	MyCarDismissDialogListener(Act_MyCar owner_) {
		this.owner = owner_;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.setDialogShowing(owner.dialog, true);
		owner.dialog.dismiss();
	}

}
