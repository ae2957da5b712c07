package com.quaralin.wz.che;

import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.net.CarExtendDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the saved cars (with their last violation totals) off the main thread.
 */
class CarLoadThread extends Thread {
	final Act_WfChe_List activity;

	CarLoadThread(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The DAO is read here, off the main thread, and the result is handed to the handler.
		List<CarExtend> cars = CarExtendDao.getInstance().findAllCarExtends();
		// A null from the DAO becomes an empty list, so LoadHandler can call size() without a
		// check.
		activity.handler.obtainMessage(1, cars == null ? new ArrayList<CarExtend>() : cars).sendToTarget();
	}
}
