/*
 * Runnable built by the article page's JsBridge that opens a URL with an ACTION_VIEW intent, so
 * the system picks the app that shows it.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.net.Uri;

class OpenLinkRunnable implements Runnable {
	final Act_Article_show.JsBridge owner;
	private final String url;

	OpenLinkRunnable(Act_Article_show.JsBridge owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		Uri uri = Uri.parse(this.url);
		this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
	}
}
