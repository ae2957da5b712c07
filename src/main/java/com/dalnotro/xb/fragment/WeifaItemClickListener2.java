package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_WeifaInfo;
import com.dalnotro.xb.adpater.CarTypes;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.ComWFItem;

/**
 * Opens the detail screen for a tapped violation row; rows 0 and 1 of the list carry no item, so
 * list position p maps to adapter index p - 2.
 */
class WeifaItemClickListener2 implements AdapterView.OnItemClickListener {
	
	private final MyCarWeifaFragment fragment;
	
	WeifaItemClickListener2(MyCarWeifaFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
		Intent i = new Intent(fragment.activity, Act_WeifaInfo.class);
		
		// positions below 2 are not violation items
		if(p >= 2) {
			CheWeiFaItem wf = (CheWeiFaItem) fragment.adapter.getItem(p - 2);
			ComWFItem intentwf = new ComWFItem();
			
			String tempHphm = wf.getHphm();
			// A 7-character plate has its third character replaced by "*", e.g. "AB12345" becomes
			// "AB*2345"; other lengths pass through unchanged. A null plate throws here.
			String pipeiStr = (tempHphm.length() == 7) ? tempHphm.substring(0,2)+"*"+tempHphm.substring(3,7) : tempHphm;
			
			intentwf.setWftitle("【"+CarTypes.getCarTypeName(wf.getHpzl())+"】" + pipeiStr);
			intentwf.setWfxw(wf.getWfxw());
			intentwf.setFkje(wf.getFkje());
			intentwf.setGxsj(wf.getGxsj());
			// Type 0 marks a violation of a bound car, per the field note in ComWFItem.
			intentwf.setType(0);
			intentwf.setWfbh(wf.getXh());
			intentwf.setWfdz(wf.getWfdz());
			intentwf.setWfjfs(wf.getWfjfs());
			intentwf.setWfnr(wf.getWfnr());
			intentwf.setWfsj(wf.getWfsj());
			Bundle b = new Bundle();
			// Act_WeifaInfo reads the item back from the "weifa" key, so the key and Serializable
			// type must stay in step.
			b.putSerializable("weifa", intentwf);
			i.putExtras(b);
			fragment.startActivity(i);
		}
	}

}
