/*
 * Switches the question list to the current car: takes the plate number and type from cheInfo and
 * the licence number from the stored driver info (null when none is stored), then reloads.
 */
package com.dalnotro.xb.fragment;

import android.view.View;

/**
 * "查看我的问题": lists the stored car's own questions about the service.
 */
class MyAskClickListener implements View.OnClickListener {

	final BanAskFragment fragment;

	MyAskClickListener(BanAskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hphm = fragment.cheInfo.getHphm();
		fragment.hpzl = fragment.cheInfo.getHpzl();
		fragment.jszh = fragment.app.getDriverInfo() == null ? null : fragment.app.getDriverInfo().getJszh();
		fragment.loadData();
	}
}
