/*
 * Sync menu handler. A logged-in user starts SyncThread. Otherwise the login screen opens and this
 * activity finishes, so it is gone from the back stack.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class SyncMenuListener implements MenuItem.OnMenuItemClickListener {
	final Act_Che_List activity;

	SyncMenuListener(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (this.activity.session.getLoginUser() != null)
			new SyncThread(this).start();
		else {
			Intent intent = new Intent(this.activity, Act_login.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
		return true;
	}
}
