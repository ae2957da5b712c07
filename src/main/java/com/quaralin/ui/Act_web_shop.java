package com.quaralin.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.util.ShareImageUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanBrowser;

/**
 * 商城页，用有赞浏览器加载传入的url，可分享
 */
public class Act_web_shop extends SherlockFragmentActivity {
	static final int REQUEST_LOGIN = 16;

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
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_webview);
		ViewUtils.inject(this);
		webView.subscribe(new ShopShareEvent(this));
		webView.subscribe(new ShopUserInfoEvent(this));
		webView.setOnChooseFileCallback(new ShopFileChooser(this));
		app = MyApplication.getInstance();
		user = app.getLoginUser();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		shareEnabled = intent.getBooleanExtra("share", true);
		if (title != null)
			setTitle(title);
		// 已登录时加上userid参数
		if (user != null && url != null) {
			url += (url.indexOf("?") == -1 ? "?" : "&") + "userid=" + user.getId();
		}
		webView.setWebViewClient(new ShopWebViewClient());
		webView.setWebChromeClient(new ShopChromeClient(this));
		webView.loadUrl(url);
	}

	/**
	 * 把当前用户同步到有赞，手机号作为用户id和电话
	 */
	final void syncYouzanUser() {
		YouzanUser youzanUser = new YouzanUser();
		youzanUser.setUserId(app.getLoginUser().getMobile());
		youzanUser.setGender(app.getLoginUser().getSex());
		youzanUser.setNickName(app.getLoginUser().getNickname());
		youzanUser.setTelephone(app.getLoginUser().getMobile());
		youzanUser.setUserName(app.getLoginUser().getUsername());
		youzanUser.setAvatar(app.getLoginUser().getHeadimgurl());
		YouzanSDK.syncRegisterUser(webView, youzanUser);
	}

	/**
	 * 友盟分享网页，没有图片时用应用图标
	 */
	void shareWeb(int type, String link, String title, String desc,
			String imgUrl) {
		UMImage image;
		if (imgUrl == null || imgUrl.length() == 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ic_launcher);
			image = new UMImage(this, ShareImageUtils.toShareImage(bitmap, true));
		} else {
			image = new UMImage(this, imgUrl);
		}
		UMWeb web = new UMWeb(link);
		web.setTitle(title);
		web.setThumb(image);
		web.setDescription(desc);
		new ShareAction(this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.QZONE)
				.setCallback(new ShopShareListener(this)).open();
	}

	/**
	 * 登录返回后同步用户，其他结果交给浏览器的文件选择
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			if (resultCode == Activity.RESULT_OK && app.getLoginUser() != null)
				syncYouzanUser();
		} else {
			webView.isReceiveFileForWebView(requestCode, data);
		}
	}

	/**
	 * 添加关闭和分享菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("关闭").setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
						| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		if (shareEnabled)
			menu.add("分享").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_IF_ROOM
							| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if ("关闭".equals(item.getTitle()))
			finish();
		else
			webView.sharePage();
		return true;
	}

	/**
	 * 电话链接交给系统，其他链接在本浏览器打开
	 */
	private class ShopWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("tel:")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 按返回键退回上次页面 而不是退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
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
		if (progressDialog != null)
			progressDialog.dismiss();
	}

}
