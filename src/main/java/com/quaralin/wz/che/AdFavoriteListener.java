/*
 * Menu handler that has Act_AD_show share to WeChat's favorites scene; returning true marks the
 * click as consumed.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "微信收藏" menu item of the ad page.
 */
class AdFavoriteListener implements MenuItem.OnMenuItemClickListener {
	final Act_AD_show activity;

	AdFavoriteListener(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneFavorite);
		return true;
	}
}
