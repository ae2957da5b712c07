/*
 * Web client for Act_web_show that swallows JavaScript alerts and feeds load progress to the
 * loading bar.
 */
package com.quaralin.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ShowChromeClient extends WebChromeClient {
    final Act_web_show activity;

    ShowChromeClient(final Act_web_show activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling and returning true marks the alert as handled, so the WebView shows no
        // dialog.
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // At 100 the bar is not updated and keeps its last lower value.
        if (progress < 100) {
            this.activity.loadingBar.setProgress(progress);
        }
    }
}
