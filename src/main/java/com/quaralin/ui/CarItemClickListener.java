/*
 * Opens the car editor for a tapped list row, passing that row's CheInfo under "che" and "savedb"
 * set to true in one bundle.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnotro.xb.model.CheInfo;

class CarItemClickListener implements AdapterView.OnItemClickListener {
	final Act_Che_List activity;

	CarItemClickListener(Act_Che_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this.activity, Act_MyCar.class);
		// The adapter position maps straight to a CheInfo because CarListHandler builds carAdapter
		// from cheList.
		CheInfo cheInfo = (CheInfo) this.activity.carAdapter
				.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("che", cheInfo);
		bundle.putBoolean("savedb", true);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
