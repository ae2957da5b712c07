/*
 * Opens the app's SQLite database file at schema version 5 and checks whether a table exists.
 * onCreate only logs a line and creates no tables, and onUpgrade does nothing, so tables must be
 * made by other code.
 */
package com.dalnotro.xb.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "xlckjwzche.db";
	private static final int DB_VERSION = 5;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("create a database");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Counts rows in sqlite_master that are tables with the trimmed name, so " cars " matches a
	 * table named cars and a count of 1 gives true. A null name, an empty cursor or any exception
	 * all give false.
	 */
	public boolean tableExists(SQLiteDatabase db, String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String sql = "select count(1) as c from sqlite_master where type ='table' and name =?";
			cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
		}
		return result;
	}

	

}
