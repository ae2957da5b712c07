package com.quaralin.wz.che;

import android.view.View;
import android.widget.AdapterView;

/**
 * A category picked in the popup: the list is loaded again for it.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final Act_JG_List activity;

	CategoryItemClickListener(Act_JG_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// categoryIds must line up with the adapter's entries, because position indexes both.
		activity.categoryId = activity.categoryIds[position];
		activity.categoryButton.setText(activity.categoryAdapter.getItem(position));
		activity.popupWindow.dismiss();
		// The popup is dismissed before the list reloads for the new category.
		activity.loadFragment();
	}
}
