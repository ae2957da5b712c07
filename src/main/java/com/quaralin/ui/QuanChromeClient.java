/*
 * Drives Frag_Quan's two progress views from the WebView's load progress.
 */
package com.quaralin.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 功能：进度条加载百分比
 */

class QuanChromeClient extends WebChromeClient {
    final Frag_Quan fragment;

    QuanChromeClient(Frag_Quan fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Both views are made visible on every update, so a new page load shows them again after
        // they were hidden.
        fragment.topProgress.setVisibility(View.VISIBLE);
        fragment.centerProgress.setVisibility(View.VISIBLE);
        fragment.topProgress.setProgress(newProgress);
        // At 100 both views are hidden but keep their layout space, since INVISIBLE is used rather
        // than GONE.
        if (newProgress == 100) {
            fragment.topProgress.setVisibility(View.INVISIBLE);
            fragment.centerProgress.setVisibility(View.INVISIBLE);
        }
    }
}
