package com.quaralin.ui;

import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.net.JszApi;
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
		// The field is set by the main-thread handler; a null reply clears it but is not saved.
		JszInfo jszInfo = JszApi.getInstance().fetchJszInfo(
				owner.owner.app.getLoginUser());
		if (jszInfo != null)
			LocalDbManager.getInstance().saveJszInfo(jszInfo);
		// Message 1 tells the main-thread handler to take the reply and redraw the details even
		// when nothing was fetched.
		owner.owner.handler.obtainMessage(1, jszInfo).sendToTarget();
	}
}
