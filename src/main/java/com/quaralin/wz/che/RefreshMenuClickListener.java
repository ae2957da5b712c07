/*
 * Menu handler that asks again for the violations of every car in the activity's carList by
 * running a new CarLoadTask on that list, then reports the click as handled.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;

/**
 * "刷新违章": every saved car's violations are asked again.
 */
class RefreshMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final Act_WfChe_List activity;

	RefreshMenuClickListener(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.new CarLoadTask().execute(activity.carList);
		return true;
	}
}
