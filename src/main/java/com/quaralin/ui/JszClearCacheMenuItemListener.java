/*
 * Menu handler that clears the stored Jsz info first and then calls refreshJszInfo on Act_MyJsz.
 * It always reports the click as handled.
 */
package com.quaralin.ui;

import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.net.LocalDbManager;

class JszClearCacheMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_MyJsz owner;
	JszClearCacheMenuItemListener(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		LocalDbManager.getInstance().clearJszInfo();
		owner.refreshJszInfo();
		return true;
	}
}
