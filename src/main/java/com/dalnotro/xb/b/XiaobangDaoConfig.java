/*
 * Configures the xiaobang.db database at version 1 and registers the do-nothing upgrade listener,
 * so version changes trigger no migration here.
 */
package com.dalnotro.xb.b;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class XiaobangDaoConfig extends DbUtils.DaoConfig {
	
	public XiaobangDaoConfig(Context ctx){
		super(ctx);
		this.setDbName("xiaobang.db");
		this.setDbVersion(1);
		this.setDbUpgradeListener(new EmptyDbUpgradeListener(this));
	}
	
}
