/*
 * Answers xUtils database upgrades by doing nothing, so version changes run no migration steps
 * from this listener.
 */
package com.dalnotro.xb.b;

import com.lidroid.xutils.DbUtils;

class EmptyDbUpgradeListener implements DbUtils.DbUpgradeListener {
	final XiaobangDaoConfig daoConfig;
	
	EmptyDbUpgradeListener(XiaobangDaoConfig daoConfig) {
		this.daoConfig = daoConfig;
	}
	
	@Override
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
	}
}
