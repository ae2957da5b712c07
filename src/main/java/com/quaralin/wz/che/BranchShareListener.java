/*
 * Shares the office as plain text through the system chooser: the name and address come from the
 * activity's item, the phones from phoneView.
 */
package com.quaralin.wz.che;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

/**
 * "分享给好友": the office's name, address and phones as text.
 */
class BranchShareListener implements MenuItem.OnMenuItemClickListener {
	final Act_JGInfo activity;

	BranchShareListener(Act_JGInfo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "车驾管业务办理机构");
		// The phone part is whatever phoneView displays at click time, not a value read from the
		// item.
		intent.putExtra(Intent.EXTRA_TEXT, activity.item.getName() + "\n地址：" + activity.item.getAddress()
				+ "\n电话：" + activity.phoneView.getText());
		activity.startActivity(Intent.createChooser(intent, "分享给好友"));
		return true;
	}
}
