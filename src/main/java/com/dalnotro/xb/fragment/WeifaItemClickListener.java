/*
 * Turns a tapped violation in CarWeifaFragment's list into a ComWFItem and opens the detail screen
 * with it under the extra key "weifa".
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_WeifaInfo;
import com.dalnotro.xb.adpater.CarTypes;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.ComWFItem;

/**
 * Opens the detail of a tapped violation in CarWeifaFragment; row 0 is the list's header, so
 * position p is adapter index p - 1.
 */
class WeifaItemClickListener implements AdapterView.OnItemClickListener {
	private final CarWeifaFragment fragment;

	WeifaItemClickListener(CarWeifaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the header, taps past the last item, and taps before the adapter exists are
		// ignored.
		if (position < 1 || fragment.adapter == null || position > fragment.adapter.getCount())
			return;
		CheWeiFaItem wf = (CheWeiFaItem) fragment.adapter.getItem(position - 1);
		ComWFItem item = new ComWFItem();
		// The title is the car type name in brackets followed by the full, unmasked plate number.
		item.setWftitle("【" + CarTypes.getCarTypeName(wf.getHpzl()) + "】" + wf.getHphm());
		item.setWfxw(wf.getWfxw());
		item.setFkje(wf.getFkje());
		item.setGxsj(wf.getGxsj());
		// 0: 车辆违章
		item.setType(0);
		// The record's xh becomes the violation number.
		item.setWfbh(wf.getXh());
		item.setWfdz(wf.getWfdz());
		item.setWfjfs(wf.getWfjfs());
		item.setWfnr(wf.getWfnr());
		item.setWfsj(wf.getWfsj());
		Intent intent = new Intent(fragment.activity, Act_WeifaInfo.class);
		intent.putExtra("weifa", item);
		fragment.startActivity(intent);
	}
}
