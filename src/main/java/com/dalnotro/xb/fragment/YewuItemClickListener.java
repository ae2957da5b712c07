/*
 * Opens Act_YeWu_show for the clicked guide, passing the YewuListItem as the "yewu" extra.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.wz.che.Act_YeWu_show;
import com.dalnotro.xb.model.YewuListItem;

/**
 * A guide of the list opens its page (the item in "yewu").
 */
class YewuItemClickListener implements AdapterView.OnItemClickListener {
	final YeWuListFragment fragment;

	YewuItemClickListener(YeWuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is not a YewuListItem, such as the list's header or footer rows, are
		// ignored rather than opened.
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof YewuListItem))
			return;
		Intent intent = new Intent(fragment.activity, Act_YeWu_show.class);
		intent.putExtra("yewu", (YewuListItem) item);
		fragment.startActivity(intent);
	}
}
