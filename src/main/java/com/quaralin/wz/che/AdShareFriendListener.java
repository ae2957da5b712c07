/*
 * Menu handler that has Act_AD_show share to a WeChat chat; returning true marks the click as
 * consumed.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "分享给朋友" menu item of the ad page.
 */
class AdShareFriendListener implements MenuItem.OnMenuItemClickListener {
	final Act_AD_show activity;

	AdShareFriendListener(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneSession);
		return true;
	}
}
