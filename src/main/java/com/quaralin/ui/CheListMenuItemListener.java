/*
 * Menu handler that opens Act_Che_List and finishes Act_MyCar, so the back stack does not return
 * here. It always reports the click as handled.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

class CheListMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_MyCar owner;
	CheListMenuItemListener(Act_MyCar owner_) {
		this.owner = owner_;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Intent intent = new Intent(owner, Act_Che_List.class);
		owner.startActivity(intent);
		owner.finish();
		return true;
	}
}
