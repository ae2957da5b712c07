/*
 * Menu handler that opens the car editor in save mode while fewer than five cars are listed, and
 * otherwise shows a dialog asking the user to long-press a list entry to delete one.
 */
package com.quaralin.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class AddCarMenuListener implements MenuItem.OnMenuItemClickListener {
	final Act_Che_List activity;

	AddCarMenuListener(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// carCount is set by CarListHandler whenever the list is redrawn, so the limit uses the
		// last loaded count.
		if (this.activity.carCount < 5) {
			Intent intent = new Intent(this.activity, Act_MyCar.class);
			intent.putExtra("savedb", true);
			this.activity.startActivity(intent);
		} else {
			new AlertDialog.Builder(this.activity).setTitle("小帮提示")
					.setMessage("您已经添加了5辆，可长按常用车辆列表项进行删除")
					.setPositiveButton("我知道了", new AlertDismissListener(this))
					.setNegativeButton("我要删除某项", null).show();
		}
		return true;
	}
}
