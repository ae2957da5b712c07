// Stand-in for xUtils 2 (com.lidroid.xutils): a WHERE clause of column conditions joined by AND;
// values become SQL parameters.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	private WhereBuilder() {
	}

	public static WhereBuilder b(String columnName, String op, Object value) {
		WhereBuilder builder = new WhereBuilder();
		builder.append(null, columnName, op, value);
		return builder;
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		append(sql.length() == 0 ? null : "AND", columnName, op, value);
		return this;
	}

	private void append(String conj, String columnName, String op, Object value) {
		if (conj != null) {
			sql.append(' ').append(conj).append(' ');
		}
		sql.append('"').append(columnName).append('"');
		if (value == null) {
			// xUtils turns "= null" and "!= null" into IS (NOT) NULL
			sql.append("!=".equals(op) || "<>".equals(op) ? " IS NOT NULL" : " IS NULL");
		} else {
			// Values become '?' parameters here; xUtils writes them into the SQL text.
			sql.append(' ').append(op).append(" ?");
			args.add(TableInfo.toArg(value));
		}
	}

	/** The clause with '?' for each value; the values are added to outArgs in order. */
	public String toSql(List<String> outArgs) {
		outArgs.addAll(args);
		return sql.toString();
	}

	@Override
	public String toString() {
		return sql.toString();
	}
}
