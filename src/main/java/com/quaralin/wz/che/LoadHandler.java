package com.quaralin.wz.che;

import android.os.Handler;
import android.os.Message;

import com.dalnotro.xb.model.CarExtend;

import java.util.List;

/**
 * The saved cars are read (what 1): the first time their violations are asked again, later the
 * stored totals are shown.
 */
class LoadHandler extends Handler {
	final Act_WfChe_List activity;

	LoadHandler(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Only what 1, the message CarLoadThread sends, is handled.
		if (msg.what != 1)
			return;
		List<CarExtend> cars = (List<CarExtend>) msg.obj;
		// firstLoad is cleared only on a non-empty read. An empty first read leaves it set, so the
		// first saved car still triggers a query later.
		if (activity.firstLoad && cars.size() > 0) {
			activity.firstLoad = false;
			activity.new CarLoadTask().execute(cars);
		} else
			activity.new CarLoadTask().showCars(cars);
	}
}
