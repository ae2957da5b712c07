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
	public void onClick(View paramView) {
		if (this.activity.carInfo == null)
			return;
		Animation localAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.tip);
		localAnimation.setInterpolator(new LinearInterpolator());
		if (localAnimation != null)
			this.activity.refreshView.startAnimation(localAnimation);
		CarExtendDao.getInstance()
				.replaceCarExtend(this.activity.carInfo);
		this.activity.submitQuery();
	}
}
