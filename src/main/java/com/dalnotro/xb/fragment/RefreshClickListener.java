package com.dalnotro.xb.fragment;

import android.view.View;

/**
 * The failure view's reload button: loads the list again.
 */
class RefreshClickListener implements View.OnClickListener {

	final BaseListFragment fragment;

	RefreshClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Retries with the fragment's own request, whatever list it shows.
		fragment.loadData();
	}
}
