package com.dalnotro.xb.manager;

import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.net.CarApi;

import java.util.List;

/**
 * A saved car's violations, fetched on the caller's (background) thread; null when the query fails.
 */
public class WeiFaManager {

	private static WeiFaManager instance;

	public static WeiFaManager getInstance() {
		if (instance == null)
			instance = new WeiFaManager();
		return instance;
	}

	/**
	 * car must not be null. hphm and hpzl are copied as they are, even when null.
	 */
	public List<CheWeiFaItem> queryWeiFa(CarExtend car) {
		CheInfo info = new CheInfo();
		info.setHphm(car.getHphm());
		info.setHpzl(car.getHpzl());
		// CarApi encodes syr as it is: none stands as ""
		info.setSyr(car.getSyr() == null ? "" : car.getSyr());
		// Nothing is cached or stored here; storing the result goes through CarManager.saveCar.
		return CarApi.getInstance().fetchWeiFaList(info);
	}
}
