/*
 * Refresh button handler on Act_MyCar. When a car is selected, it spins refreshImage and deletes
 * the cached extended record for that car. It then starts a new query through queryWeifa.
 */
package com.quaralin.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dalnotro.xb.net.CarExtendDao;

class CarQueryClickListener implements View.OnClickListener {

	final Act_MyCar owner;
	CarQueryClickListener(Act_MyCar owner_) {
		this.owner = owner_;
	}

	@Override
	public void onClick(View arg0) {
		// With no car selected, the tap does nothing.
		if (owner.carInfo != null) {
			Animation animation = AnimationUtils.loadAnimation(owner,
					R.anim.tip);
			animation.setInterpolator(new LinearInterpolator());
			if (animation != null) {
				owner.refreshImage.startAnimation(animation);
			}
			// 收到刷新请求时，先删除本地缓存
			CarExtendDao.getInstance().deleteCarExtend(
					"豫" + owner.carInfo.getHphm().toUpperCase(),
					owner.carInfo.getHpzl());
			owner.queryWeifa();
		}
	}
}
