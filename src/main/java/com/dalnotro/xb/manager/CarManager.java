/*
 * Forwards to CarExtendDao: deleteCar removes a saved car, and saveCar passes the car, the save
 * flag and its violation items to summarizeAndSave and returns its CarExtend, the same call
 * WeifaQueryCallback makes.
 */
package com.dalnotro.xb.manager;

import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.net.CarExtendDao;

import java.util.List;

/**
 * The saved cars with their violation totals, kept by CarExtendDao.
 */
public class CarManager {

	private static CarManager instance;

	public static CarManager getInstance() {
		if (instance == null)
			instance = new CarManager();
		return instance;
	}

	public void deleteCar(CarExtend car) {
		CarExtendDao.getInstance().removeCarExtend(car);
	}

	public CarExtend saveCar(CheSimInfo car, boolean save, List<CheWeiFaItem> items) {
		return CarExtendDao.getInstance().summarizeAndSave(car, save, items);
	}
}
