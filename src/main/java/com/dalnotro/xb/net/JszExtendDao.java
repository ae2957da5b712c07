package com.dalnotro.xb.net;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.db.AppDaoConfig;
import com.dalnotro.xb.model.JszExtend;
import com.dalnotro.xb.model.RenWeiFaItem;

import java.util.List;

/**
 * 驾驶证违法记录的本地存储：JszExtend 汇总和 Tab_REN_WEIFA 明细，按 jszh、dabh 查找
 */
public class JszExtendDao {
	private static JszExtendDao instance;
	private Context context = MyApplication.getInstance();
	DbUtils db;

	/**
	 * Also sets the shared instance, so constructing one directly replaces the instance
	 * getInstance returns.
	 */
	public JszExtendDao() {
		db = DbUtils.create(new AppDaoConfig(context));
		instance = this;
	}

	public static JszExtendDao getInstance() {
		if (instance == null) {
			// Takes the lock only while no instance exists yet.
			synchronized (JszExtendDao.class) {
				if (instance == null) {
					instance = new JszExtendDao();
				}
			}
		}
		return instance;
	}

	/**
	 * A licence is identified by jszh and dabh together.
	 */
	private WhereBuilder whereKey(JszExtend extend) {
		return WhereBuilder.b("jszh", "=", extend.getJszh()).and("dabh", "=", extend.getDabh());
	}

	/**
	 * The stored record of this licence, or null.
	 */
	public JszExtend findExtend(JszExtend extend) {
		JszExtend found = null;
		try {
			// Null when nothing matches or when the database throws.
			found = db.findFirst(Selector.from(JszExtend.class).where(whereKey(extend)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return found;
	}

	/**
	 * One page (pageNo from 1) of the stored violations of this licence.
	 */
	public List<RenWeiFaItem> findItems(JszExtend extend, int pageSize, int pageNo) {
		List<RenWeiFaItem> items = null;
		try {
			// Example: pageSize 20 and pageNo 3 give offset 40, which are rows 41 to 60.
			items = db.findAll(Selector.from(RenWeiFaItem.class).where(whereKey(extend))
					.limit(pageSize).offset((pageNo - 1) * pageSize));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Null on a database error. An empty result comes from the database call itself.
		return items;
	}

	/**
	 * Sums the items into the record and stores both in place of what was stored for this
	 * licence. The answer is always the full list, so a refresh and a first query store alike.
	 */
	public JszExtend saveExtendWithItems(JszExtend extend, boolean refresh, List<RenWeiFaItem> items) {
		// Totals are reset first, so saving again does not add to the old sums. An empty list
		// stores zeros and removes the stored items.
		extend.setWfsl(0);
		extend.setFkje(0);
		extend.setWfjfs(0);
		for (RenWeiFaItem item : items) {
			// wfsl is the number of items.
			extend.setWfsl(extend.getWfsl() + 1);
			extend.setFkje(extend.getFkje() + item.getFkje());
			extend.setWfjfs(extend.getWfjfs() + item.getWfjfs());
			// the items are found again by the licence's key
			item.setJszh(extend.getJszh());
			item.setDabh(extend.getDabh());
		}
		try {
			// Tables are created before the deletes, so a new database does not fail on them.
			db.createTableIfNotExist(JszExtend.class);
			// Old rows for this key are deleted before the new ones are saved, so each licence
			// keeps one record and one set of items.
			db.delete(JszExtend.class, whereKey(extend));
			db.save(extend);
			db.createTableIfNotExist(RenWeiFaItem.class);
			db.delete(RenWeiFaItem.class, whereKey(extend));
			for (RenWeiFaItem item : items) {
				db.save(item);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return extend;
	}
}
