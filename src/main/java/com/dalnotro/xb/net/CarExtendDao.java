/*
 * Stores per-car fine summaries and their individual fine items in a local database, reached
 * through one shared DbUtils handle. summarizeAndSave totals a car's items into a summary record
 * and replaces the stored items. The per-car find, delete and replace methods match records by the
 * hphm and hpzl pair. Database errors are printed and swallowed, so callers get null, an empty
 * list or the built object rather than an exception.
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
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;

import java.util.ArrayList;
import java.util.List;

public class CarExtendDao {
	private static CarExtendDao instance;
	private Context context = MyApplication.getInstance();
	DbUtils db;
	/**
	 * Each construction opens a handle and becomes the shared instance, so calling new directly
	 * replaces what getInstance returns.
	 */
	public CarExtendDao(){
		db = DbUtils.create(new AppDaoConfig(context));
		instance = this;
	}
	
	public static CarExtendDao getInstance(){
		if(instance==null){
			synchronized (CarExtendDao.class) {
				if(instance==null){
					instance = new CarExtendDao();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Sums fkje and wfjfs over all items and counts them; for example, items with fkje 200 and 100
	 * and wfjfs 3 and 6 give 300, 9 and a count of 2. A null items list throws before anything is
	 * saved.
	 */
	public CarExtend summarizeAndSave(CheSimInfo cheInfo, boolean save, List<CheWeiFaItem> items){
		CarExtend carExtend = null;
		try {
			carExtend = new CarExtend();
			carExtend.setHphm(cheInfo.getHphm());
			carExtend.setHpzl(cheInfo.getHpzl());
			carExtend.setSyr(cheInfo.getSbdh());
			for (CheWeiFaItem cheWeiFaItem : items) {
				carExtend.setFkje(carExtend.getFkje()+cheWeiFaItem.getFkje());
				carExtend.setWfjfs(carExtend.getWfjfs()+cheWeiFaItem.getWfjfs());
				carExtend.setWfsl(carExtend.getWfsl()+1);
			}
			if(save){
				db.createTableIfNotExist(CarExtend.class);
				// only stored while fewer than five records exist, or over this car's own record
				if(db.count(CarExtend.class)<5 || findCarExtend(cheInfo)!=null){
					// Deleting first keeps at most one summary row per hphm and hpzl pair.
					db.delete(CarExtend.class, WhereBuilder.b("hphm", "=", cheInfo.getHphm()).and("hpzl", "=", cheInfo.getHpzl()));
					db.saveOrUpdate(carExtend);
				}
			}
			// Runs whether or not save is set: the car's stored items are removed and the given
			// ones saved in their place.
			db.createTableIfNotExist(CheWeiFaItem.class);
			db.delete(CheWeiFaItem.class, WhereBuilder.b("hphm", "=", cheInfo.getHphm()).and("hpzl", "=", cheInfo.getHpzl()));
			db.saveOrUpdateAll(items);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return carExtend;
	}
	
	public List<CheWeiFaItem> findWeiFaItemsPage(CheSimInfo cheInfo, int pagesize, int pagenum){
		List<CheWeiFaItem> items = null;
		// Pages are numbered from 1; pagesize 10 and pagenum 3 give offset 20, the 21st to 30th
		// matching rows.
		int offset = (pagenum-1) * pagesize;
		try {
			items = db.findAll(Selector.from(CheWeiFaItem.class)
					.where(WhereBuilder.b("hphm", "=", cheInfo.getHphm()).and("hpzl", "=", cheInfo.getHpzl()))
					.limit(pagesize).offset(offset));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}
	
	public List<CarExtend> findAllCarExtends(){
		// This empty list is what is returned if the query throws a DbException.
		List<CarExtend> carExtends = new ArrayList<CarExtend>();
		try {
			carExtends = db.findAll(CarExtend.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return carExtends;
	}
	
	public void deleteAllCarExtends(){
		try {
			db.deleteAll(CarExtend.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public CarExtend findCarExtend(CheSimInfo cheInfo){
		CarExtend carExtend = null;
		try {
			carExtend = db.findFirst(Selector.from(CarExtend.class)
					.where(WhereBuilder.b("hphm", "=", cheInfo.getHphm()).and("hpzl", "=", cheInfo.getHpzl())));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return carExtend;
	}
	
	public void deleteCarExtend(String hphm, String hpzl){
		try {
			db.delete(CarExtend.class, WhereBuilder.b("hphm", "=", hphm).and("hpzl", "=", hpzl));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void replaceCarExtend(CarExtend carExtend){
		try {
			db.delete(CarExtend.class, WhereBuilder.b("hphm", "=", carExtend.getHphm()).and("hpzl", "=", carExtend.getHpzl()));
			db.saveOrUpdate(carExtend);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Zeroes the car's counters only when a car is given. The summary's counters and its stored
	 * fine items are cleared only when a summary is given too, and the zeroed summary is not
	 * written to the database here.
	 */
	public void clearFineStats(CheInfo selectedCar, CarExtend selectedExtend) {
		if(selectedCar!=null){
			selectedCar.setWfjfs(0);
			selectedCar.setWfsl(0);
			selectedCar.setFkje(0);
			if(selectedExtend!=null){
				selectedExtend.setFkje(0);
				selectedExtend.setWfjfs(0);
				selectedExtend.setWfsl(0);
				try {
					db.delete(CheWeiFaItem.class, WhereBuilder.b("hphm", "=", selectedExtend.getHphm()).and("hpzl", "=", selectedExtend.getHpzl()));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void removeCarExtend(CarExtend carExtend) {
		try {
			db.delete(carExtend);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
