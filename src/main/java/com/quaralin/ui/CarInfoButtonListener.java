/*
 * Refresh-button handler that, once a car is bound, starts the refresh animation, writes the car
 * details to local storage and then resubmits the query.
 */
package com.quaralin.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dalnotro.xb.net.CarExtendDao;

class CarInfoButtonListener implements View.OnClickListener {
	final Act_CheInfo activity;

	CarInfoButtonListener(Act_CheInfo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no car bound there is nothing to store or query, so the click does nothing.
		if (this.activity.carInfo == null)
			return;
		Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.tip);
		animation.setInterpolator(new LinearInterpolator());
		if (animation != null)
			this.activity.refreshView.startAnimation(animation);
		// The same carInfo is stored locally first and then queried again by submitQuery.
		CarExtendDao.getInstance()
				.replaceCarExtend(this.activity.carInfo);
		this.activity.submitQuery();
	}
}
