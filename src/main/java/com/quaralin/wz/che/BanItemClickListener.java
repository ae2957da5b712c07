/*
 * Grid click handler. It takes the service at the tapped position from the fragment's adapter and
 * opens its detail through Frag_BangBan.openDetail.
 */
package com.quaralin.wz.che;

import android.view.View;
import android.widget.AdapterView;

import com.dalnotro.xb.model.BanListItem;

/**
 * A service tapped in the grid: opens its detail.
 */
class BanItemClickListener implements AdapterView.OnItemClickListener {
	final Frag_BangBan fragment;

	BanItemClickListener(Frag_BangBan fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openDetail((BanListItem) fragment.adapter.getItem(position));
	}
}
