// Stand-in for xUtils 2 (com.lidroid.xutils): how an entity class maps to a SQLite table, as xUtils
// does it. Table name from @Table(name) or the class name with '_' for '.'; the key is the field
// "_id" or "id" (searched up the superclasses; int/long means AUTOINCREMENT); every other
// non-static, non-@Transient field of a storable type is a column named by @Column(column) or the
// field name. Fields are read and written directly.
package com.lidroid.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {
	private static final Map<Class<?>, TableInfo> CACHE = new HashMap<Class<?>, TableInfo>();

	public final Class<?> type;
	public final String name;
	public final Field idField;
	public final String idColumn;
	public final boolean autoIncrement;
	// column name -> field, without the key
	public final Map<String, Field> columns = new LinkedHashMap<String, Field>();

	public static synchronized TableInfo get(Class<?> type) {
		TableInfo info = CACHE.get(type);
		if (info == null) {
			info = new TableInfo(type);
			CACHE.put(type, info);
		}
		return info;
	}

	private TableInfo(Class<?> type) {
		this.type = type;
		Table table = type.getAnnotation(Table.class);
		name = table != null && !TextUtils.isEmpty(table.name()) ? table.name() : type.getName().replace('.', '_');
		Field id = null;
		// Only a field named "_id" or "id" becomes the key here. xUtils 2 first takes a field
		// marked @Id, so an entity keyed by an @Id field with another name would make this
		// constructor throw.
		for (Class<?> c = type; c != null && c != Object.class && id == null; c = c.getSuperclass()) {
			id = declared(c, "_id");
			if (id == null) {
				id = declared(c, "id");
			}
		}
		if (id == null) {
			throw new RuntimeException("field 'id' not found in " + type.getName());
		}
		idField = id;
		idField.setAccessible(true);
		idColumn = columnName(id);
		Class<?> t = id.getType();
		autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
		addColumns(type);
	}

	private void addColumns(Class<?> c) {
		if (c == null || c == Object.class) {
			return;
		}
		// superclass columns first, as xUtils lists them
		addColumns(c.getSuperclass());
		for (Field f : c.getDeclaredFields()) {
			if (f.equals(idField) || Modifier.isStatic(f.getModifiers()) || f.getAnnotation(Transient.class) != null
					|| sqlType(f.getType()) == null) {
				continue;
			}
			f.setAccessible(true);
			columns.put(columnName(f), f);
		}
	}

	private static Field declared(Class<?> c, String fieldName) {
		try {
			return c.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static String columnName(Field f) {
		Column column = f.getAnnotation(Column.class);
		return column != null && !TextUtils.isEmpty(column.column()) ? column.column() : f.getName();
	}

	/** The SQLite type of a storable Java type, or null when the type is not stored. */
	static String sqlType(Class<?> t) {
		if (t == String.class || t == char.class || t == Character.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
				|| t == Boolean.class || Date.class.isAssignableFrom(t)) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		if (t == byte[].class) {
			return "BLOB";
		}
		return null;
	}

	public String createTableSql() {
		StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" ( \"")
				.append(idColumn).append('"');
		sb.append(autoIncrement ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + sqlType(idField.getType()) + " PRIMARY KEY");
		for (Map.Entry<String, Field> e : columns.entrySet()) {
			sb.append(", \"").append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
		}
		return sb.append(" )").toString();
	}

	/** The key value, or null when it is unset (null, or 0 for an AUTOINCREMENT key). */
	public Object getId(Object entity) {
		Object value = read(idField, entity);
		if (autoIncrement && value != null && ((Number) value).longValue() == 0) {
			return null;
		}
		return value;
	}

	public void setId(Object entity, long rowId) {
		Class<?> t = idField.getType();
		if (t == int.class || t == Integer.class) {
			write(idField, entity, Integer.valueOf((int) rowId));
		} else {
			write(idField, entity, Long.valueOf(rowId));
		}
	}

	/** The column values of an entity; the key only when withId. */
	public ContentValues values(Object entity, boolean withId) {
		ContentValues cv = new ContentValues();
		if (withId) {
			put(cv, idColumn, read(idField, entity));
		}
		for (Map.Entry<String, Field> e : columns.entrySet()) {
			put(cv, e.getKey(), read(e.getValue(), entity));
		}
		return cv;
	}

	/** A new entity from the current row. */
	public Object fromCursor(Cursor cursor) {
		Object entity;
		try {
			java.lang.reflect.Constructor<?> ctor = type.getDeclaredConstructor();
			ctor.setAccessible(true);
			entity = ctor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("cannot create " + type.getName(), e);
		}
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			String column = cursor.getColumnName(i);
			Field f = column.equals(idColumn) ? idField : columns.get(column);
			if (f != null && !cursor.isNull(i)) {
				write(f, entity, fromColumn(cursor, i, f.getType()));
			} else if (f != null && !f.getType().isPrimitive()) {
				write(f, entity, null);
			}
		}
		return entity;
	}

	private static Object fromColumn(Cursor c, int i, Class<?> t) {
		if (t == String.class) {
			return c.getString(i);
		}
		if (t == int.class || t == Integer.class) {
			return c.getInt(i);
		}
		if (t == long.class || t == Long.class) {
			return c.getLong(i);
		}
		if (t == short.class || t == Short.class) {
			return c.getShort(i);
		}
		if (t == byte.class || t == Byte.class) {
			return (byte) c.getInt(i);
		}
		if (t == boolean.class || t == Boolean.class) {
			return c.getInt(i) == 1;
		}
		if (t == float.class || t == Float.class) {
			return c.getFloat(i);
		}
		if (t == double.class || t == Double.class) {
			return c.getDouble(i);
		}
		if (t == char.class || t == Character.class) {
			String s = c.getString(i);
			return s.length() > 0 ? s.charAt(0) : null;
		}
		if (t == byte[].class) {
			return c.getBlob(i);
		}
		if (t == java.sql.Date.class) {
			return new java.sql.Date(c.getLong(i));
		}
		return new Date(c.getLong(i));
	}

	private static void put(ContentValues cv, String key, Object v) {
		if (v == null) {
			cv.putNull(key);
		} else if (v instanceof String) {
			cv.put(key, (String) v);
		} else if (v instanceof Integer) {
			cv.put(key, (Integer) v);
		} else if (v instanceof Long) {
			cv.put(key, (Long) v);
		} else if (v instanceof Short) {
			cv.put(key, (Short) v);
		} else if (v instanceof Byte) {
			cv.put(key, ((Byte) v).intValue());
		} else if (v instanceof Boolean) {
			cv.put(key, ((Boolean) v) ? 1 : 0);
		} else if (v instanceof Float) {
			cv.put(key, (Float) v);
		} else if (v instanceof Double) {
			cv.put(key, (Double) v);
		} else if (v instanceof byte[]) {
			cv.put(key, (byte[]) v);
		} else if (v instanceof Date) {
			cv.put(key, ((Date) v).getTime());
		} else {
			cv.put(key, v.toString());
		}
	}

	/** A value as an SQL argument string (booleans 1/0, dates as milliseconds). */
	public static String toArg(Object v) {
		if (v instanceof Boolean) {
			return ((Boolean) v) ? "1" : "0";
		}
		if (v instanceof Date) {
			return String.valueOf(((Date) v).getTime());
		}
		return String.valueOf(v);
	}

	private static Object read(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void write(Field f, Object entity, Object value) {
		try {
			f.set(entity, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
