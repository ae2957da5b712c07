/*
 * Share menu handler on Act_Index. On the TAB_BAN tab it asks that tab's WebShopFragment to share.
 * On any other tab it sends a plain-text ACTION_SEND intent with a fixed subject and body.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.fragment.WebShopFragment;

class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final Act_Index owner;
	ShareMenuItemListener(Act_Index owner_) {
		this.owner = owner_;
	}

	public boolean onMenuItemClick(MenuItem item) {
		// 商城页由其页面自己分享，其他页面启动系统的分享功能
		if (owner.currentTag == "TAB_BAN") {
			// The fragment is looked up by the current tag, so whatever is registered under
			// TAB_BAN must be a WebShopFragment.
			WebShopFragment targetFragment = (WebShopFragment) owner.fragmentManager
					.findFragmentByTag(owner.currentTag);
			targetFragment.share();
		} else {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, "我在使用车驾小帮，它能帮你搞定所有关于车的事情。下载地址：http://app.example/down");
			intent.putExtra(Intent.EXTRA_SUBJECT, "车驾小帮非常好用，向你推荐");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setType("text/plain");
			owner.startActivity(intent);
		}
		// Returns false in both branches, so the click is reported as not consumed.
		return false;
	}
}
