package com.quaralin.wz.che;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the ad page's loading progress in the screen's progress bar.
 */
class AdWebChromeClient extends WebChromeClient {
	final Act_AD_show activity;

	AdWebChromeClient(Act_AD_show activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// newProgress runs from 0 to 100, so the bar's maximum must be 100 for it to fill.
		activity.progressBar.setProgress(newProgress);
	}
}
