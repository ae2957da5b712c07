/*
 * Main-thread handler for the car list. Background threads fill cheList and post a message. On
 * what 1 this handler rebuilds the adapter, the count and the summary text. On what 2 it shows a
 * summary of zero cars.
 */
package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalnotro.xb.adpater.CarAdapter;

class CarListHandler extends Handler {
	final Act_Che_List activity;

	CarListHandler(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.carAdapter = new CarAdapter(this.activity,
					this.activity.cheList);
			// carCount is taken from cheList here, and AddCarMenuListener checks it against the
			// five-car limit.
			this.activity.carCount = this.activity.cheList.size();
			this.activity.summaryText.setText("常用机动车【"
					+ this.activity.carCount + "】辆,最多可设置5辆");
			this.activity.listView
					.setAdapter(this.activity.carAdapter);
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.noDataView.setVisibility(View.GONE);
			// The clear and delete threads set needsRefresh. It is reset here so onCarListUpdated
			// runs once per change, and only while at least one car remains; after clearing all
			// cars the flag stays set.
			if ((Act_Che_List.needsRefresh)
					&& (this.activity.carCount > 0)) {
				Act_Che_List.needsRefresh = false;
				this.activity.onCarListUpdated();
			}
			break;
		// Case 2 leaves the previous adapter and carCount as they were and only resets the summary
		// and hides both status views.
		case 2:
			this.activity.summaryText
					.setText("常用机动车【0】辆,最多可设置5辆");
			this.activity.loadingView.setVisibility(View.GONE);
			this.activity.noDataView.setVisibility(View.GONE);
			break;
		}
	}
}
