/*
 * Menu handler that shares the service detail to WeChat Moments by asking the activity to share
 * with the timeline scene, then reports the click as handled.
 */
package com.quaralin.wz.che;

import com.actionbarsherlock.view.MenuItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * "分享到朋友圈" menu item of the service detail.
 */
class BanShareMomentsListener implements MenuItem.OnMenuItemClickListener {
	final Act_BanDetail activity;

	BanShareMomentsListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
		return true;
	}
}
