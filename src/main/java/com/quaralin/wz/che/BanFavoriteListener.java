/*
 * Menu handler that has Act_BanDetail share to WeChat's favorites scene; returning true marks the
 * click as consumed.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "微信收藏" menu item of the service detail.
 */
class BanFavoriteListener implements MenuItem.OnMenuItemClickListener {
	final Act_BanDetail activity;

	BanFavoriteListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneFavorite);
		return true;
	}
}
