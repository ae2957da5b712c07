package com.quaralin.wz.che;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_MyCar;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;

/**
 * A car opens its violations (Act_MyCar); the stored plate carries the province, the stored syr the
 * end of the VIN.
 */
class CarItemClickListener implements AdapterView.OnItemClickListener {
	final Act_WfChe_List activity;

	CarItemClickListener(Act_WfChe_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CarExtend car = (CarExtend) activity.carAdapter.getItem(position);
		CheInfo che = new CheInfo();
		// substring(1) drops the province character, so "豫G12345" becomes "G12345". An empty plate
		// throws here.
		che.setHphm(car.getHphm().substring(1));
		che.setHpzl(car.getHpzl());
		// syr holds the VIN tail that the bind dialog takes (for example "184512"), passed on as
		// sbdh.
		che.setSbdh(car.getSyr());
		Intent intent = new Intent(activity, Act_MyCar.class);
		intent.putExtra("che", che);
		intent.putExtra("savedb", true);
		activity.startActivity(intent);
	}
}
