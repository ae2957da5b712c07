package com.quaralin.wz.che;

import android.view.View;
import android.widget.AdapterView;

/**
 * An area picked in the popup (the order list offers none yet: areaAdapter stays empty).
 */
class OrderAreaClickListener implements AdapterView.OnItemClickListener {
	final Act_MyOrder_List activity;

	OrderAreaClickListener(Act_MyOrder_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.areaButton.setText(activity.areaAdapter.getItem(position));
		// areaIndex is the position itself, not a value looked up in an id array as the category
		// picker does.
		activity.areaIndex = position;
		activity.popupWindow.dismiss();
		activity.loadFragment();
	}
}
