// Stand-in for xUtils 2 (com.lidroid.xutils): stores annotated entities (see db.table.TableInfo)
// in a SQLite database of the app, one instance per database name. Like xUtils: writes create the
// table first; finds on a missing table give null (count 0, deletes nothing); a version change
// calls the upgrade listener, or drops every table when there is none.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final DaoConfig daoConfig;
	private final SQLiteDatabase database;

	private DbUtils(DaoConfig config) {
		this.daoConfig = config;
		this.database = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
	}

	public static synchronized DbUtils create(DaoConfig daoConfig) {
		DbUtils dao = INSTANCES.get(daoConfig.getDbName());
		// a new app Context (a new process or test) opens the database again
		if (dao == null || !dao.database.isOpen() || dao.daoConfig.getContext() != daoConfig.getContext()) {
			dao = new DbUtils(daoConfig);
			INSTANCES.put(daoConfig.getDbName(), dao);
		}
		SQLiteDatabase db = dao.database;
		int oldVersion = db.getVersion();
		int newVersion = daoConfig.getDbVersion();
		if (oldVersion != newVersion) {
			if (oldVersion != 0) {
				DbUpgradeListener listener = daoConfig.getDbUpgradeListener();
				if (listener != null) {
					listener.onUpgrade(dao, oldVersion, newVersion);
				} else {
					dao.dropDb();
				}
			}
			db.setVersion(newVersion);
		}
		return dao;
	}

	public synchronized boolean tableIsExist(Class<?> entityType) {
		Cursor c = database.rawQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { TableInfo.get(entityType).name });
		try {
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
		try {
			database.execSQL(TableInfo.get(entityType).createTableSql());
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public synchronized void save(Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		TableInfo table = TableInfo.get(entity.getClass());
		insert(table, table.values(entity, !table.autoIncrement));
	}

	/** Update by key when the key is set, else insert and take the new key. */
	public synchronized void saveOrUpdate(Object entity) throws DbException {
		createTableIfNotExist(entity.getClass());
		TableInfo table = TableInfo.get(entity.getClass());
		Object id = table.getId(entity);
		try {
			if (!table.autoIncrement) {
				database.replaceOrThrow(quote(table.name), null, table.values(entity, true));
			} else if (id != null) {
				database.update(quote(table.name), table.values(entity, false), quote(table.idColumn) + " = ?",
						new String[] { TableInfo.toArg(id) });
			} else {
				table.setId(entity, insert(table, table.values(entity, false)));
			}
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
		if (entities == null) {
			return;
		}
		for (Object entity : entities) {
			saveOrUpdate(entity);
		}
	}

	public synchronized void delete(Object entity) throws DbException {
		TableInfo table = TableInfo.get(entity.getClass());
		if (!tableIsExist(entity.getClass())) {
			return;
		}
		Object id = table.getId(entity);
		if (id == null) {
			throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
		}
		exec("DELETE FROM " + quote(table.name) + " WHERE " + quote(table.idColumn) + " = ?",
				new String[] { TableInfo.toArg(id) });
	}

	public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		if (!tableIsExist(entityType)) {
			return;
		}
		List<String> args = new ArrayList<String>();
		String sql = "DELETE FROM " + quote(TableInfo.get(entityType).name);
		if (whereBuilder != null && whereBuilder.toString().length() > 0) {
			sql += " WHERE " + whereBuilder.toSql(args);
		}
		exec(sql, args.toArray(new String[args.size()]));
	}

	public synchronized void deleteAll(Class<?> entityType) throws DbException {
		delete(entityType, null);
	}

	public synchronized long count(Class<?> entityType) throws DbException {
		if (!tableIsExist(entityType)) {
			return 0;
		}
		TableInfo table = TableInfo.get(entityType);
		Cursor c = query("SELECT count(" + quote(table.idColumn) + ") AS count FROM " + quote(table.name), null);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		return findFirst(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T findFirst(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType())) {
			return null;
		}
		List<Object> list = select(selector.limit(1));
		return list.isEmpty() ? null : (T) list.get(0);
	}

	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return findAll(Selector.from(entityType));
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> List<T> findAll(Selector selector) throws DbException {
		if (!tableIsExist(selector.getEntityType())) {
			return null;
		}
		return (List<T>) select(selector);
	}

	private List<Object> select(Selector selector) throws DbException {
		TableInfo table = TableInfo.get(selector.getEntityType());
		List<String> args = new ArrayList<String>();
		String sql = selector.toSql(args);
		Cursor c = query(sql, args.toArray(new String[args.size()]));
		try {
			List<Object> result = new ArrayList<Object>();
			while (c.moveToNext()) {
				result.add(table.fromCursor(c));
			}
			return result;
		} catch (RuntimeException e) {
			throw new DbException(e);
		} finally {
			c.close();
		}
	}

	private long insert(TableInfo table, ContentValues values) throws DbException {
		try {
			return database.insertOrThrow(quote(table.name), null, values);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private void exec(String sql, String[] args) throws DbException {
		try {
			database.execSQL(sql, args);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private Cursor query(String sql, String[] args) throws DbException {
		try {
			return database.rawQuery(sql, args);
		} catch (RuntimeException e) {
			throw new DbException(e);
		}
	}

	private void dropDb() {
		Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence'", null);
		List<String> names = new ArrayList<String>();
		try {
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		for (String name : names) {
			database.execSQL("DROP TABLE " + quote(name));
		}
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * xUtils's DaoConfig can also put the database in another directory; this stub has no such
	 * option.
	 */
	public static class DaoConfig {
		private final Context context;
		private String dbName = "xUtils.db";
		private int dbVersion = 1;
		private DbUpgradeListener dbUpgradeListener;

		public DaoConfig(Context context) {
			this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public Context getContext() {
			return context;
		}

		public String getDbName() {
			return dbName;
		}

		public void setDbName(String dbName) {
			if (dbName != null && dbName.length() > 0) {
				this.dbName = dbName;
			}
		}

		public int getDbVersion() {
			return dbVersion;
		}

		public void setDbVersion(int dbVersion) {
			this.dbVersion = dbVersion;
		}

		public DbUpgradeListener getDbUpgradeListener() {
			return dbUpgradeListener;
		}

		public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
			this.dbUpgradeListener = dbUpgradeListener;
		}
	}

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}
}
