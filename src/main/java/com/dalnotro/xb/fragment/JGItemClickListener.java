/*
 * Opens the office detail screen for the tapped row, passing the item under the extra key "jg".
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.wz.che.Act_JGInfo;
import com.dalnotro.xb.model.JGListItem;

/**
 * An office of the list opens its page (the item in "jg").
 */
class JGItemClickListener implements AdapterView.OnItemClickListener {
	final JGListFragment fragment;

	JGItemClickListener(JGListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有头部，按列表位置取项
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof JGListItem))
			return;
		Intent intent = new Intent(fragment.activity, Act_JGInfo.class);
		intent.putExtra("jg", (JGListItem) item);
		fragment.startActivity(intent);
	}
}
