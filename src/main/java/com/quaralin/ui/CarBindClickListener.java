/*
 * Click listener that only calls showBindDialog on its Act_MyCar owner.
 */
package com.quaralin.ui;

import android.view.View;

class CarBindClickListener implements View.OnClickListener {

	final Act_MyCar owner;
	CarBindClickListener(Act_MyCar owner_) {
		this.owner = owner_;
	}

	@Override
	public void onClick(View arg0) {
		owner.showBindDialog();
	}
}
