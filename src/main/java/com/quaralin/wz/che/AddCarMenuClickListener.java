/*
 * Menu handler for adding a car. It opens Act_MyCar while fewer than five are stored, and
 * otherwise explains the limit in a dialog.
 */
package com.quaralin.wz.che;

import android.app.AlertDialog;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.quaralin.ui.Act_MyCar;

/**
 * "增加": a car is bound and queried (Act_MyCar), at most five.
 */
class AddCarMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final Act_WfChe_List activity;

	AddCarMenuClickListener(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// carCount is kept by Act_WfChe_List. With 4 cars the page opens; with 5 only the dialog
		// shows.
		if (activity.carCount < 5) {
			Intent intent = new Intent(activity, Act_MyCar.class);
			intent.putExtra("savedb", true);
			activity.startActivity(intent);
		} else {
			new AlertDialog.Builder(activity).setTitle("小帮提示")
					.setMessage("您已经添加了5辆，可长按常用车辆列表项进行删除")
					.setPositiveButton("我知道了", null).show();
		}
		return true;
	}
}
