/*
 * Opens the activity's edit dialog on a menu click and returns false, so the click is not reported
 * as consumed.
 */
package com.quaralin.ui;

import com.actionbarsherlock.view.MenuItem;

	class YouHaoMenuListener implements MenuItem.OnMenuItemClickListener {
		final Act_YouHao activity;

		YouHaoMenuListener(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			activity.showEditDialog();
			return false;
		}
	}
