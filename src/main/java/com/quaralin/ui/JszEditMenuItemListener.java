/*
 * Menu handler that opens Act_MyJsz's edit dialog and always returns true, so the click counts as
 * handled.
 */
package com.quaralin.ui;

import com.actionbarsherlock.view.MenuItem;

class JszEditMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_MyJsz owner;
	JszEditMenuItemListener(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		owner.showEditDialog();
		return true;
	}
}
