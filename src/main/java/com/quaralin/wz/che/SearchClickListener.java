package com.quaralin.wz.che;

import android.view.View;

/**
 * Search: the list is loaded again with the typed key.
 */
class SearchClickListener implements View.OnClickListener {
	final Act_YeWu_list activity;

	SearchClickListener(Act_YeWu_list activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The key is trimmed. An empty key is kept, and the list reloads with it.
		activity.key = activity.keyEdit.getText().toString().trim();
		activity.loadFragment();
	}
}
