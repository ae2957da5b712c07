/*
 * Shows the guide with the given id as a web page in a WebView built in code, with no layout file.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * "办理指南": the guide's page of the site.
 */
public class YewuShowFrag extends Fragment {

	int id;
	WebView webView;

	public YewuShowFrag() {
	}

	public YewuShowFrag(int id) {
		this.id = id;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		// With a WebViewClient set, links followed in the page load inside this WebView instead of
		// going to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl("http://api.carapp.example/yewu/show.aspx?id=" + id);
		return webView;
	}
}
