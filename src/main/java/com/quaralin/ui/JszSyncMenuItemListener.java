/*
 * Sync menu handler. With a logged-in user, it fetches the Jsz info on a new JszSyncThread off the
 * main thread. Otherwise it opens Act_login and finishes Act_MyJsz.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class JszSyncMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_MyJsz owner;
	JszSyncMenuItemListener(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (owner.app.getLoginUser() != null) {
			new JszSyncThread(this).start();
		} else {
			Intent intent = new Intent(owner, Act_login.class);
			owner.startActivity(intent);
			owner.finish();
		}
		return true;
	}
}
