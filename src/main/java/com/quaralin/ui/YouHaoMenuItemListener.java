/*
 * Menu handler that opens Act_YouHao for the current car, passing Act_MyCar's carInfo as a
 * Serializable under the key "che".
 */
package com.quaralin.ui;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;

class YouHaoMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_MyCar owner;
	YouHaoMenuItemListener(Act_MyCar owner_) {
		this.owner = owner_;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Without a selected car nothing opens, but the click is still reported as handled.
		if (owner.carInfo != null) {
			Intent intent = new Intent(owner, Act_YouHao.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("che", owner.carInfo);
			intent.putExtras(bundle);
			owner.startActivity(intent);
		}
		return true;
	}
}
