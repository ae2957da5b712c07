/*
 * Hosts a WebView that shows a detail page chosen by a number and a type. JavaScript is on, page
 * links stay inside the view and tel: links go to the system. onCreateView injects the views,
 * measures the screen width and installs the page and chrome clients, plus a script bridge on
 * newer platforms. It then loads the page at once only when defaultlist is set and IsLoad is not.
 * The WebView is paused and resumed along with the fragment, and two progress bars are shown while
 * a page loads and hidden when it finishes.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.wz.che.R;

public class BanWebViewFragment extends SherlockFragment {

	@ViewInject(R.id.webview)
	WebView webView;

	@ViewInject(R.id.btn_back)
	ImageView backButton;

	@ViewInject(R.id.btn_forward)
	ImageView forwardButton;

	@ViewInject(R.id.btn_refresh)
	ImageView refreshButton;

	@ViewInject(R.id.progress)
	private ProgressBar progressBar;

	@ViewInject(R.id.pb1)
	private ProgressBar pageProgress;

	@ViewInject(R.id.fullscreen_custom_content)
	private FrameLayout fullscreenContainer;

	@ViewInject(R.id.main_content)
	private FrameLayout mainContainer;

	Activity activity;
	private View rootView = null;
	private boolean firstLoad = true;
	private boolean fromList = false;

	/**
	 * defaultlist requests a load as soon as the view is created, and IsLoad, when true, prevents
	 * that load.
	 */
	public boolean defaultlist = false;
	public boolean IsLoad = false;

	/**
	 * Bound to the thread that builds the fragment. The bridge posts to it because bridge calls
	 * arrive on a different thread.
	 */
	private Handler handler = new Handler();
	int state;

	private String pendingUrl;

	private int screenWidth;
	
	private String type;
	private String bh;

	public BanWebViewFragment() {
	}

	public BanWebViewFragment(String extraArg, boolean firstLoad) {
		this.extraArg = extraArg;
		this.firstLoad = true;
	}
	
	/**
	 * Used to open a detail page: bh and type become part of the page address built by viewload.
	 */
	public BanWebViewFragment(String bh, String type, boolean fromList) {
		this.firstLoad = false;
		this.type = type;
		this.fromList = fromList;
		this.bh = bh;
	}

	private String extraArg;

	/**
	 * Needs activity to be set, so it must run after onCreateView has stored getActivity().
	 */
	private void initScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Pausing the WebView along with the fragment suspends its extra processing, such as
		// plugins and script timers, while the fragment is not in front.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.frag_webview, null);
		// Injection fills the annotated fields, and every webView call below depends on it.
		ViewUtils.inject(this, view);

		initScreenWidth();

		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		// Settings are applied before any page loads, so the first page already runs with them.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// before 4.2 page script reaches every method of the bridge
		if (getPhoneAndroidSDK() >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new VideoJsBridge(), "video");
		webView.setWebChromeClient(new MyWebChromeClient());
		// Example: defaultlist true with IsLoad false loads at once. Any other combination waits
		// until viewload is called.
		if (defaultlist && !IsLoad) {
			viewload();
		}
		return view;
	}

	/* 按编号和类型加载页面 */
	public void viewload() {
		// bh and type come from the three-argument constructor.
		webView.loadUrl("http://api.carservice.example/ban/show.aspx?bh=" + bh + "&type=" + type);
	}

	/**
	 * Parses the SDK level from the string field and returns 0 when it is not a number, which also
	 * keeps the bridge from being added.
	 */
	public static int getPhoneAndroidSDK() {
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	final class VideoJsBridge {
		@JavascriptInterface
		public void clickOnAndroid(final String video_name) {
			// The call is posted to the handler because bridge methods run off the UI thread,
			// while loadUrl must run on the thread that owns the WebView.
			handler.post(new Runnable() {
				public void run() {
					  webView.loadUrl("javascript:wave()");
				}
			});
		}
	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is left unchanged, and onPageFinished hides it.
			if (newProgress < 100) {
				pageProgress.setProgress(newProgress);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Cancelling the result and returning true dismisses page alerts without showing any
			// dialog.
			result.cancel();
			return true;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel: links are handed to the system as a view intent so that a dialer, not the
			// WebView, handles them.
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
			// Every other address loads in this same WebView, and returning true tells the WebView
			// the load was handled here.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
			pageProgress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.INVISIBLE);
			pageProgress.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
