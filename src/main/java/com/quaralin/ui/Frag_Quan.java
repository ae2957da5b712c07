/*
 * Shows a web page in a WebView, with JavaScript on, at the address passed as the "url" argument.
 * Links open inside the same view, and page progress goes to a QuanChromeClient that is given this
 * fragment. The view fields are package-visible and set once in onCreateView.
 */
package com.quaralin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * 网页标签：打开参数"url"的网页，加载时顶部进度条和中间转圈
 */
public class Frag_Quan extends SherlockFragment {

	WebView webView;
	ProgressBar topProgress;
	View centerProgress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_webview, container, false);
		webView = (WebView) view.findViewById(R.id.webview);
		topProgress = (ProgressBar) view.findViewById(R.id.progress);
		centerProgress = view.findViewById(R.id.pb1);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页打开
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new QuanChromeClient(this));
		// With no arguments, or no "url" among them, nothing is loaded and the WebView stays
		// blank.
		if (getArguments() != null && getArguments().getString("url") != null)
			webView.loadUrl(getArguments().getString("url"));
		return view;
	}
}
