/*
 * Click listener that opens Act_WeatherShow from Act_Index with a plain intent that carries no
 * extras.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.view.View;

class WeatherClickListener implements View.OnClickListener {

	final Act_Index owner;
	WeatherClickListener(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent= new Intent(owner, Act_WeatherShow.class);
		owner.startActivity(intent);
	}
}
