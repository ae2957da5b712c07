/*
 * Background clear that empties the local car table, replaces cheList with an empty list, sets
 * needsRefresh and posts message 1 so CarListHandler redraws an empty list on the main thread.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.model.CheInfo;

import java.util.ArrayList;

class ClearCarsThread extends Thread {
	final ClearCarsConfirmListener parent;

	ClearCarsThread(ClearCarsConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		LocalDbManager.getInstance().clearCheInfo();
		this.parent.parent.activity.cheList = new ArrayList<CheInfo>();
		Act_Che_List.needsRefresh = true;
		this.parent.parent.activity.handler.sendEmptyMessage(1);
	}
}
