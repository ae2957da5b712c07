/*
 * Builds the long-press menu for a car row, with a title and two entries: confirm delete and
 * cancel.
 */
package com.quaralin.ui;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

class CarContextMenuListener implements View.OnCreateContextMenuListener {
	final Act_Che_List activity;

	CarContextMenuListener(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderTitle("删除车辆信息");
		// The row position goes into the group id of both items, so the chosen item carries the
		// position with it; item id 0 means delete and 1 means cancel.
		menu.add(info.position, 0, 0, "确定删除");
		menu.add(info.position, 1, 0, "取消");
	}
}
