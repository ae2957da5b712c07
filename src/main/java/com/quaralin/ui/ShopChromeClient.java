package com.quaralin.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for the shop page: it suppresses JS alerts and drives the loading bar.
 */
class ShopChromeClient extends WebChromeClient {
    final Act_web_shop activity;

    ShopChromeClient(final Act_web_shop activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling and returning true means no alert dialog is ever shown.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is not updated, so it stays at the last value below 100.
        if (progress < 100) {
            this.activity.loadingBar.setProgress(progress);
        }
    }
}
