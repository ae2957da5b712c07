package com.quaralin.wz.che;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a car: delete (item 0) or cancel, the group being the car's position.
 */
class CarContextMenuCreator implements View.OnCreateContextMenuListener {
	final Act_WfChe_List activity;

	CarContextMenuCreator(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The cast holds only when this is registered on an AdapterView.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderTitle("删除车辆信息");
		// The group id carries the row position, so the selection handler knows which car. Item 0
		// deletes and item 1 cancels.
		menu.add(info.position, 0, 0, "确定删除");
		menu.add(info.position, 1, 0, "取消");
	}
}
