/*
 * Menu handler that has Act_AD_show share to WeChat Moments; returning true marks the click as
 * consumed.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "分享到朋友圈" menu item of the ad page.
 */
class AdShareMomentsListener implements MenuItem.OnMenuItemClickListener {
	final Act_AD_show activity;

	AdShareMomentsListener(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
		return true;
	}
}
