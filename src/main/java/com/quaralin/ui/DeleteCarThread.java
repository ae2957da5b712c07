/*
 * Deletes one car in the background. It looks up the row's CheInfo, removes it from the database
 * by plate number and plate type, drops it from cheList, sets needsRefresh and posts message 1 to
 * redraw.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.model.CheInfo;

class DeleteCarThread extends Thread {
	final Act_Che_List activity;
	private final int position;

	DeleteCarThread(Act_Che_List activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		CheInfo item = (CheInfo) this.activity.carAdapter.getItem(position);
		LocalDbManager.getInstance().deleteByPlate(
				item.getHphm(), item.getHpzl());
		this.activity.cheList.remove(item);
		Act_Che_List.needsRefresh = true;
		this.activity.handler.sendEmptyMessage(1);
	}
}
