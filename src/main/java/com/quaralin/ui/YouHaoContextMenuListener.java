/*
 * Builds the context menu for the Act_YouHao list: only for the item at position 1 does it add a
 * delete header with confirm (id 0) and cancel (id 1) entries, and other positions get an empty
 * menu.
 */
package com.quaralin.ui;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

	class YouHaoContextMenuListener implements View.OnCreateContextMenuListener {
		final Act_YouHao activity;

		YouHaoContextMenuListener(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			//判断哪个item触发的ContextMenu
			int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
			if (position == 1) {
				menu.setHeaderTitle("删除加油记录");
				menu.add(0, 0, 0, "确定删除");
				menu.add(0, 1, 0, "取消");
			}
		}
	}
