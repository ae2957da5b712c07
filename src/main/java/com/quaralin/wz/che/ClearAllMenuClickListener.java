/*
 * Clears every saved car after a confirmation. The menu click only opens the dialog; its positive
 * button, handled by this same object, deletes each car in the activity's carList through
 * CarManager and then shows an empty list.
 */
package com.quaralin.wz.che;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.manager.CarManager;
import com.dalnotro.xb.model.CarExtend;

import java.util.ArrayList;

/**
 * "清除全部": after a confirmation every saved car is deleted.
 */
class ClearAllMenuClickListener implements MenuItem.OnMenuItemClickListener, DialogInterface.OnClickListener {
	final Act_WfChe_List activity;

	ClearAllMenuClickListener(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The negative button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle("小帮提示").setMessage("确定清除所有常用车辆么？")
				.setPositiveButton("确定", this).setNegativeButton("再看看", null).show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		for (CarExtend car : activity.carList)
			CarManager.getInstance().deleteCar(car);
		// showCars gets a new empty list instead of carList, so the screen empties without reading
		// the store again.
		activity.new CarLoadTask().showCars(new ArrayList<CarExtend>());
	}
}
