// Stand-in for the Youzan shop SDK: the shop WebView. It keeps the subscribed page events;
// sharePage() hands the current page (url, title) to the share event.
package com.youzan.sdk.web.plugin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;

public class YouzanBrowser extends WebView implements IBridgeEnv {
	public interface OnChooseFile {
		void onWebViewChooseFile(Intent intent, int requestCode) throws ActivityNotFoundException;
	}

	private ShareDataEvent mShareEvent;
	private UserInfoEvent mUserInfoEvent;
	private OnChooseFile mChooseFile;

	public YouzanBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
	}

	public void subscribe(ShareDataEvent event) {
		mShareEvent = event;
	}

	public void subscribe(UserInfoEvent event) {
		mUserInfoEvent = event;
	}

	/**
	 * Never called here; Youzan's browser calls it when a page picks a file.
	 */
	public void setOnChooseFileCallback(OnChooseFile callback) {
		mChooseFile = callback;
	}

	public boolean pageCanGoBack() {
		return canGoBack();
	}

	public boolean pageGoBack() {
		if (!canGoBack())
			return false;
		goBack();
		return true;
	}

	public void sharePage() {
		if (mShareEvent != null)
			mShareEvent.call(this, new GoodsShareModel(getUrl(), getTitle(), "", ""));
	}

	// no file chooser of the browser is waiting for a result here
	public boolean isReceiveFileForWebView(int requestCode, Intent data) {
		return false;
	}
}
