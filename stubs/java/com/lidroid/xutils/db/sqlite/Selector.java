// Stand-in for xUtils 2 (com.lidroid.xutils): a SELECT on an entity's table for DbUtils.findFirst
// and findAll.
package com.lidroid.xutils.db.sqlite;

import com.lidroid.xutils.db.table.TableInfo;

import java.util.List;

public class Selector {
	private final Class<?> entityType;
	private WhereBuilder whereBuilder;
	private int limit;
	private int offset;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(WhereBuilder whereBuilder) {
		this.whereBuilder = whereBuilder;
		return this;
	}

	public Selector limit(int limit) {
		this.limit = limit;
		return this;
	}

	public Selector offset(int offset) {
		this.offset = offset;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The SELECT with '?' for each value; the values are added to outArgs in order. */
	public String toSql(List<String> outArgs) {
		StringBuilder sb = new StringBuilder("SELECT * FROM \"").append(TableInfo.get(entityType).name).append('"');
		if (whereBuilder != null && whereBuilder.toString().length() > 0) {
			sb.append(" WHERE ").append(whereBuilder.toSql(outArgs));
		}
		if (limit > 0) {
			sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
		}
		return sb.toString();
	}
}
