/*
 * Menu handler that shares the service detail to a WeChat chat by asking the activity to share
 * with the session scene, then reports the click as handled.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "分享给朋友" menu item of the service detail.
 */
class BanShareFriendListener implements MenuItem.OnMenuItemClickListener {
	final Act_BanDetail activity;

	BanShareFriendListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneSession);
		return true;
	}
}
