package com.dalnotro.xb.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The app's database: xlckjwzche.db, version 5 (the cars, licence, violations and their totals).
 */
public class AppDaoConfig extends DbUtils.DaoConfig {

	public AppDaoConfig(Context context) {
		super(context);
		// A different name opens a different file, and the data stored so far would not be seen.
		this.setDbName("xlckjwzche.db");
		this.setDbVersion(5);
	}
}
