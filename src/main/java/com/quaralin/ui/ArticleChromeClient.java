/*
 * Chrome client for Act_Article_show's WebView. It feeds page-load progress below 100 into the
 * owner's loadingBar and suppresses JavaScript alert dialogs.
 */
package com.quaralin.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleChromeClient extends WebChromeClient {

	final Act_Article_show owner;
	ArticleChromeClient(Act_Article_show owner_) {
		this.owner = owner_;
	}

	public void onProgressChanged(WebView view, int progress) {
		if (progress < 100) {
			owner.loadingBar.setProgress(progress);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Cancelling and returning true marks the alert as handled, so no dialog appears.
		result.cancel();
		return true;
	}
}
