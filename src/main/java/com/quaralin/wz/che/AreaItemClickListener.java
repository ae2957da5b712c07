package com.quaralin.wz.che;

import android.view.View;
import android.widget.AdapterView;

/**
 * An area picked in the popup (by its index): the list is loaded again for it.
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final Act_JG_List activity;

	AreaItemClickListener(Act_JG_List activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index is stored and the button relabelled before the popup closes and the list
		// reloads.
		activity.areaIndex = position;
		activity.areaButton.setText(activity.areaAdapter.getItem(position));
		activity.popupWindow.dismiss();
		activity.loadFragment();
	}
}
