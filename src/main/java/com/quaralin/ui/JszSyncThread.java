package com.quaralin.ui;

import com.dalnotro.xb.net.ApiClient;
import com.dalnotro.xb.net.LocalDbManager;

/**
 * Fetches the licence for the logged-in user off the main thread and saves it locally.
 */
class JszSyncThread extends Thread {
	final JszSyncMenuItemListener owner;

	JszSyncThread(JszSyncMenuItemListener owner_) {
		this.owner = owner_;
	}

	@Override
	public void run() {
		// The field is written from this thread; a null reply clears it but is not saved.
		owner.owner.jszInfo = ApiClient.getInstance().fetchJszInfo(
				owner.owner.app.getLoginUser());
		if (owner.owner.jszInfo != null)
			LocalDbManager.getInstance().saveJszInfo(owner.owner.jszInfo);
		// Message 1 tells the main-thread handler to redraw the details even when nothing was
		// fetched.
		owner.owner.handler.sendEmptyMessage(1);
	}
}
