/*
 * Turns a tapped row of the car's violation list into a ComWFItem and opens the violation detail
 * screen with it.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_WeifaInfo;
import com.dalnotro.xb.adpater.CarTypes;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.ComWFItem;

class MyCarWeifaItemClickListener implements AdapterView.OnItemClickListener {
	
	private final MyCarWeifaFragment fragment;
	
	MyCarWeifaItemClickListener(MyCarWeifaFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The intent is built for every tap but started only for item rows.
		Intent intent = new Intent(fragment.activity, Act_WeifaInfo.class);
		
		// positions below 2 are not violation items
		if(position >= 2) {
			// Two rows sit above the items, so position p reads adapter item p - 2.
			CheWeiFaItem wf = (CheWeiFaItem) fragment.adapter.getItem(position - 2);
			ComWFItem item = new ComWFItem();
			
			String hphm = wf.getHphm();
			// A seven-character plate has its third character masked, so AB12345 becomes AB*2345;
			// a plate of any other length is shown unchanged.
			String shownHphm = (hphm.length() == 7) ? hphm.substring(0,2)+"*"+hphm.substring(3,7) : hphm;
			
			item.setWftitle("【"+CarTypes.getCarTypeName(wf.getHpzl())+"】" + shownHphm);
			item.setWfxw(wf.getWfxw());
			item.setFkje(wf.getFkje());
			item.setGxsj(wf.getGxsj());
			// Type 0 marks a car violation, as in WeifaItemClickListener.
			item.setType(0);
			item.setWfbh(wf.getXh());
			item.setWfdz(wf.getWfdz());
			item.setWfjfs(wf.getWfjfs());
			item.setWfnr(wf.getWfnr());
			item.setWfsj(wf.getWfsj());
			Bundle b = new Bundle();
			b.putSerializable("weifa", item);
			intent.putExtras(b);
			fragment.startActivity(intent);
		}
	}

}
