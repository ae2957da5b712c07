package com.quaralin.wz.che;

import android.view.View;
import android.widget.AdapterView;

/**
 * An order state picked in the popup: lists the orders in that state.
 */
class OrderCategoryClickListener implements AdapterView.OnItemClickListener {
	final Act_MyOrder_List activity;

	OrderCategoryClickListener(Act_MyOrder_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryButton.setText(activity.categoryAdapter.getItem(position));
		// categoryIds must line up with the adapter's entries, because position indexes both.
		activity.categoryId = activity.categoryIds[position];
		activity.popupWindow.dismiss();
		activity.loadFragment();
	}
}
