/*
 * Refresh button handler on Act_MyJsz. When jszInfo is present, it starts the tip animation on
 * refreshImage and calls queryJszList. JszQueryCallback clears that animation when a reply
 * arrives.
 */
package com.quaralin.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

class JszQueryClickListener implements View.OnClickListener {

	final Act_MyJsz owner;

	JszQueryClickListener(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public void onClick(View view) {
		// With no stored info, the tap is ignored.
		if (owner.jszInfo != null) {
			Animation animation = AnimationUtils.loadAnimation(owner,
					R.anim.tip);
			animation.setInterpolator(new LinearInterpolator());
			if (animation != null) {
				owner.refreshImage.startAnimation(animation);
			}
			owner.queryJszList();
		}
	}
}
