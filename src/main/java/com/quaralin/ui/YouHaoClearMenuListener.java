/*
 * Asks for confirmation before clearing all records; only the positive button acts, through
 * ClearConfirmListener, and the negative button just closes the dialog.
 */
package com.quaralin.ui;

import android.app.AlertDialog;

import com.actionbarsherlock.view.MenuItem;

	class YouHaoClearMenuListener implements MenuItem.OnMenuItemClickListener {
		final Act_YouHao activity;

		YouHaoClearMenuListener(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			new AlertDialog.Builder(activity).setTitle("小帮提示")
					.setMessage("确定清除所有记录么？")
					.setPositiveButton("确定", new ClearConfirmListener(this))
					.setNegativeButton("再看看", null).show();
			// Returns false, so the click is not marked as consumed.
			return false;
		}
	}
