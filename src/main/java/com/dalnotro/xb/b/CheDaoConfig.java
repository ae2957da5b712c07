/*
 * Sets up the xUtils database settings for a database file at schema version 5.
 */
package com.dalnotro.xb.b;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class CheDaoConfig extends DbUtils.DaoConfig {

	public CheDaoConfig(Context context) {
		super(context);
		this.setDbName("xlckjwzche.db");
		this.setDbVersion(5);
	}
	
}
