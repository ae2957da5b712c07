/*
 * Hosts a Youzan browser that opens the url passed in the starting intent, adding the logged-in
 * user's id as a query parameter. Before the first load it copies the app's HTTP cookies into the
 * WebView so the page shares the app's session. Share, user-info and file-chooser hooks are
 * subscribed at creation. A picked file and a login result both come back through
 * onActivityResult, and a login result registers the user with the Youzan SDK again.
 * UrlWebViewClient keeps navigation inside the view, hands tel: links to the system and shows the
 * progress bars while a page loads.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.model.XB_User;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.util.EncodingUtils;

/**
 * 网页显示页，用有赞浏览器加载传入的url
 */
public class Act_web_show extends SherlockFragmentActivity {
	public static final int REQUEST_LOGIN = 16;

	@ViewInject(R.id.progress)
	private ProgressBar progressBar;

	@ViewInject(R.id.pb1)
	ProgressBar loadingBar;

	@ViewInject(R.id.webview)
	private YouzanBrowser webView;
	String url;
	String title;
	boolean shareEnabled = true;
	XB_User user;
	ProgressDialog progressDialog = null;
	private CookieStore cookieStore;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_webview);
		// Views must be injected before initWebListeners, because it subscribes handlers on
		// webView; reversing these two calls would reach a null browser.
		ViewUtils.inject(this);
		initWebListeners();
		app = MyApplication.getInstance();
		user = app.getLoginUser();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		shareEnabled = intent.getBooleanExtra("share", true);
		// A logged-in user's id goes onto the url as a query parameter, so "a.html" becomes
		// "a.html?userid=7" and "a.html?x=1" becomes "a.html?x=1&userid=7".
		if (user != null) {
			if (url.indexOf("?") == -1)
				url += "?";
			else
				url += "&";
			url += "userid=" + user.getId();
		}
		webView.setWebViewClient(new UrlWebViewClient());
		webView.setWebChromeClient(new ShowChromeClient(this));

		// Copies the app's HTTP client cookies into the WebView cookie store before the first
		// load, so the page opens with the same session. This has to happen before loadUrl/postUrl
		// below.
		if (app.cookieStore != null) {
			List<Cookie> cookies = app.cookieStore.getCookies();
			if (!cookies.isEmpty()) {

				CookieSyncManager.createInstance(this);
				CookieManager cookieManager = CookieManager.getInstance();
				for (Cookie cookie : cookies) {
					// Each cookie becomes "name=value; domain=d" and is set against a url built
					// from its domain; cookies whose domain yields no url are skipped.
					String cookieString = cookie.getName() + "="
							+ cookie.getValue() + "; domain="
							+ cookie.getDomain();
					String cookieUrl = cookieUrl(cookie);
					if (cookieUrl == null)
						continue;
					// 设置到你的cookieManager中就可以了；
					cookieManager.setCookie(cookieUrl, cookieString);
					CookieSyncManager.getInstance().sync();

				}
			}

		}
		// A "post" extra (k=v&...) goes as the page's form body, out of the url.
		String post = intent.getStringExtra("post");
		if (post != null)
			webView.postUrl(url, EncodingUtils.getBytes(post, "UTF-8"));
		else
			webView.loadUrl(url);

	}

	private static String cookieUrl(Cookie cookie) {
		String domain = cookie.getDomain();
		if (domain == null)
			return null;
		while (domain.startsWith("."))
			domain = domain.substring(1);
		if (domain.length() == 0)
			return null;
		return (cookie.isSecure() ? "https://" : "http://") + domain + "/";
	}

	private void initWebListeners() {
		webView.subscribe(new ShowShareEvent(this));
		webView.subscribe(new ShowUserInfoEvent(this));
		webView.setOnChooseFileCallback(new ShowFileChooser(this));
	}

	/**
	 * Registers the current app user with the Youzan SDK for this browser. The user from
	 * app.getLoginUser() must be non-null, and the mobile number serves as both the user id and the
	 * telephone.
	 */
	final void syncYouzanUser() {
		// SDK提供的登录用户信息容器。
		YouzanUser youzanUser = new YouzanUser();
		youzanUser.setUserId(app.getLoginUser().getMobile());
		youzanUser.setGender(app.getLoginUser().getSex());
		youzanUser.setNickName(app.getLoginUser().getNickname());
		youzanUser.setTelephone(app.getLoginUser().getMobile());
		youzanUser.setUserName(app.getLoginUser().getUsername());
		YouzanSDK.syncRegisterUser(webView, youzanUser);

	}

	/**
	 * 添加关闭和分享菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add("关闭").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
						| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		// The share item appears unless the starting intent sent share=false, since the extra
		// defaults to true.
		if (shareEnabled)
			menu.add("分享").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_IF_ROOM
							| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items other than close, such as share, are passed to onToolbarAction(1).
		if (item.getTitle() == "关闭") {

			finish();
		} else
			this.onToolbarAction(1);
		return true;
	}

	/**
	 * Appends the current time in milliseconds straight onto srcUrl with no separator, so "v="
	 * becomes "v=" followed by the digits; a null srcUrl yields the digits alone.
	 */
	private String appendTimestamp(String srcUrl) {
		if (srcUrl == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return srcUrl + System.currentTimeMillis();
		}
	}

	/**
	 * 登录返回后同步用户，其他结果交给浏览器的文件选择
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login that left a user in the app calls syncYouzanUser, which needs
		// that user to be non-null; any other request code goes to the browser, so a file picked
		// through ShowFileChooser reaches the page.
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == RESULT_OK && app.getLoginUser() != null)
				syncYouzanUser();
		} else
			webView.isReceiveFileForWebView(requestCode, data);
	}

	void onToolbarAction(int which) {

	}

	void onPageReset() {

	}

	private class UrlWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {

			// tel: links open through the system with ACTION_VIEW, and any other url loads in this
			// same view; returning true keeps the WebView from handling the url a second time.
			if (url.startsWith("tel:")) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				Act_web_show.this.startActivity(intent);
				return true;
			}

			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			progressBar.setVisibility(1);
			loadingBar.setVisibility(1);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// 保存url
		outState.putSerializable("url", url);

	}

	/**
	 * 按返回键退回上次页面 而不是退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history, and only when no history is left does the default
		// handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
		// A progress dialog still showing when the user returns is dismissed; the StatService
		// calls here and in onPause mark the start and end of the visit.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

}
