/*
 * Menu handler that opens the binding dialog through showBindDialog and marks the click as
 * consumed.
 */
package com.quaralin.ui;

import com.actionbarsherlock.view.MenuItem;

class CarInfoMenuListener implements MenuItem.OnMenuItemClickListener {
	final Act_CheInfo activity;

	CarInfoMenuListener(Act_CheInfo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		this.activity.showBindDialog();
		return true;
	}
}
