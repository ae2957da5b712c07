/*
 * Reads all saved cars from the local database in the background, then posts message 1 when a list
 * comes back or 2 when the result is null.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.LocalDbManager;

class LoadCarsThread extends Thread {
	final Act_Che_List activity;

	LoadCarsThread(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.cheList = LocalDbManager.getInstance()
				.findAllCheInfo();
		if (this.activity.cheList != null) {
			this.activity.handler.sendEmptyMessage(1);
		} else
			this.activity.handler.sendEmptyMessage(2);
	}
}
