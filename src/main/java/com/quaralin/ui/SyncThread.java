/*
 * Fetches the logged-in user's car list from the server, overwrites the local table with it when
 * the result is non-null, and posts message 1 so the list is redrawn.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.CarApi;
import com.dalnotro.xb.net.LocalDbManager;

class SyncThread extends Thread {
	final SyncMenuListener parent;

	SyncThread(SyncMenuListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.activity.cheList = CarApi.getInstance()
				.fetchCarInfoList(this.parent.activity.session.getLoginUser());
		if (this.parent.activity.cheList != null) {
			LocalDbManager.getInstance().replaceAllCheInfo(
					this.parent.activity.cheList);
		}
		this.parent.activity.handler.sendEmptyMessage(1);
	}
}
