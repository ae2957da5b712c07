/*
 * Local store for vehicles, their violations and the driving licence, using an xUtils DbUtils
 * built from AppDaoConfig on the application context. Each method catches DbException and prints
 * it. Finders then return null or their starting value, and boolean methods return false. Vehicles
 * are keyed by the pair of plate number and plate type.
 */
package com.dalnotro.xb.net;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.db.AppDaoConfig;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.JszInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据存储访问管理
 *
 */
public class LocalDbManager {

	private Context context;
	DbUtils db;
	private static LocalDbManager instance = null;

	/**
	 * Each construction replaces the shared instance, so calling this directly instead of
	 * getInstance switches every later getInstance caller to the new object.
	 */
	public LocalDbManager() {
		this.context = MyApplication.getInstance();
		this.db = DbUtils.create(new AppDaoConfig(context));
		instance = this;
	}

	public static LocalDbManager getInstance() {
		if (instance == null) {// 第一次检查
			synchronized (LocalDbManager.class) {
				if (instance == null) {// 第2次检查
					instance = new LocalDbManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Removes only the rows matching both plate number and plate type.
	 */
	public void deleteByPlate(String hphm, String hpzl) {
		try {
			db.delete(CheInfo.class, WhereBuilder.b("hphm", "=", hphm).and("hpzl", "=", hpzl));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first row matching both plate fields, or null when there is none or the query
	 * fails.
	 */
	public CheInfo findByPlate(String hphm, String hpzl) {
		CheInfo cheInfo = null;
		try {
			  cheInfo = db.findFirst(Selector.from(CheInfo.class).where(WhereBuilder.b("hphm", "=", hphm).and("hpzl", "=", hpzl))); 	
			} catch (DbException e) {
			  e.printStackTrace();
			}
		return cheInfo;
	}
	
	public CheInfo findFirstCheInfo() {
		CheInfo cheInfo = null;
		try {
			  cheInfo = db.findFirst(CheInfo.class);	
			} catch (DbException e) {
			  e.printStackTrace();
			}
		return cheInfo;
	}

	public List<CheInfo> findAllCheInfo() {
		List<CheInfo> items = new ArrayList<>();
		try {
			items = db.findAll(CheInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;		
	}

	/**
	 * The count is cast to int, and it stays 0 on failure.
	 */
	public int countCheInfo() {
		int count = 0;
		try {
			count = (int) db.count(CheInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 保存车辆违法信息
	 *
	 * @param cheWeiFaItems 车辆记录数据
	 */
	public void saveWithFines(CheInfo item, boolean saveCar, List<CheWeiFaItem> cheWeiFaItems) {
		// The totals are added onto whatever the item already holds. For example, with fkje, wfjfs
		// and wfsl starting at 0, two fines of 200/3 and 100/0 leave 300, 3 and 2. The list must
		// not be null.
		try {
			// 计算总数数据
			for(CheWeiFaItem cWeiFaItem : cheWeiFaItems) {
				item.setFkje(cWeiFaItem.getFkje() + item.getFkje());
				item.setWfjfs(cWeiFaItem.getWfjfs() + item.getWfjfs());
				item.setWfsl(item.getWfsl() + 1);
			}
			if(saveCar) {
				db.createTableIfNotExist(CheInfo.class);
				// At most five vehicles are kept. A new plate is skipped once five exist, while a
				// plate already stored is replaced by deleting its row and saving the item again.
				if(db.count(CheInfo.class) < 5 || findByPlate(item.getHphm(), item.getHpzl()) != null) {
					db.delete(CheInfo.class, WhereBuilder.b("hphm", "=", item.getHphm()).and("hpzl", "=", item.getHpzl()));
					db.saveOrUpdate(item);
				}
			}
			// Violations are saved even when the vehicle was not. The delete first makes the given
			// list replace that plate's stored fines instead of adding to them.
			db.createTableIfNotExist(CheWeiFaItem.class);
			db.delete(CheWeiFaItem.class, WhereBuilder.b("hphm", "=", item.getHphm()).and("hpzl", "=", item.getHpzl()));
			db.saveOrUpdateAll(cheWeiFaItems);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears CarExtend rows as well as vehicles. If the second delete fails after the first
	 * succeeds, the vehicles stay deleted and the method returns false.
	 */
	public boolean clearCheInfo() {
		boolean yes = false;
		try {
			db.deleteAll(CheInfo.class);
			db.deleteAll(CarExtend.class);
			yes = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return yes;
	}
	
	public boolean saveCheInfo(CheInfo cheInfo) {
		boolean yes = false;
		try {
			db.saveOrUpdate(cheInfo);
			yes = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return yes;
	}
	
	/**
	 * The old rows are gone before the loop starts, so a failure partway leaves only the vehicles
	 * saved up to that point.
	 */
	public boolean replaceAllCheInfo(List<CheInfo> items) {
		boolean yes = false;
		try {
			db.deleteAll(CheInfo.class); 
			for(CheInfo cheInfo : items) {
				db.saveOrUpdate(cheInfo);
			}
			yes = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return yes;		
	}
	
	public boolean replaceCheInfo(CheInfo cheInfo) {
		boolean yes = false;
		try {
			db.deleteAll(CheInfo.class); 
			db.saveOrUpdate(cheInfo); 
			yes = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return yes;
	}
	
	/**
	 * Unlike the saveOrUpdate methods, this always inserts a new row.
	 */
	public boolean insertCheInfo(CheInfo cheInfo) {
		boolean yes = false;
		try {
			db.save(cheInfo); 
			yes = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return yes;
	}

	/**
	 * The cached licence on the application object is cleared only after the table delete
	 * succeeds.
	 */
	public boolean clearJszInfo() {
		try {
			db.deleteAll(JszInfo.class);
			MyApplication.getInstance().setJszInfo(null);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes every stored licence before saving, so at most one licence row is kept through this
	 * method.
	 */
	public boolean saveJszInfo(JszInfo jszInfo) {
		try {
			db.deleteAll(JszInfo.class);
			db.save(jszInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 查找驾驶证信息
	 * 
	 * @return JszInfo 驾驶证模型
	 */
	public JszInfo findJszInfo() {
		JszInfo mJsz = null;
		try {
			mJsz = db.findFirst(JszInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mJsz;
	}

}
