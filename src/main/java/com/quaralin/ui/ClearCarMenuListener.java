/*
 * Menu handler that asks for confirmation before clearing all saved cars. The positive button
 * hands off to ClearCarsConfirmListener, and the negative button just closes the dialog.
 */
package com.quaralin.ui;

import android.app.AlertDialog;

import com.actionbarsherlock.view.MenuItem;

class ClearCarMenuListener implements MenuItem.OnMenuItemClickListener {
	final Act_Che_List activity;

	ClearCarMenuListener(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		new AlertDialog.Builder(this.activity).setTitle("小帮提示").setMessage("确定清除所有常用车辆么？")
				.setPositiveButton("确定", new ClearCarsConfirmListener(this))
				.setNegativeButton("再看看", null).show();
		return true;
	}
}
