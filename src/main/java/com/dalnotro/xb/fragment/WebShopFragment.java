/*
 * Hosts the embedded shop browser inside Act_Index. onCreateView reads the screen width, wires the
 * browser's share, user-info, file-chooser and touch handlers, then loads the shop home page.
 * These handlers call back into the fragment: share data opens showShareDialog, and user-info
 * requests either call syncUser or start login. Login and file results both return through
 * onActivityResult. The host uses canGoBack and goBack for back navigation, and touch moves are
 * forwarded to the activity.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.quaralin.ui.Act_Index;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalnotro.xb.util.ShareImageUtils;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class WebShopFragment extends SherlockFragment{
	public interface OnWebShopListener {
		public void onFragmentChanged(SherlockFragment fragment);
	}

	/**
	 * Request codes for startActivityForResult; onActivityResult tells login results and file
	 * results apart by these codes.
	 */
	public static final int REQUEST_LOGIN = 0x10;
	public static final int REQUEST_FILE = 0x11;

	private YouzanBrowser webView;
	Act_Index activity;
	public boolean pendingRefresh = false;
	/**
	 * Mirrors onHiddenChanged. While the fragment is hidden, canGoBack reports false even if the
	 * page has history.
	 */
	boolean hidden;
	private String url;
	private int screenWidth;
	MyApplication app;
	public boolean ready = false;
	/**
	 * WebShopTouchListener writes scrollUp and the touch Y values and forwards them to the
	 * activity.
	 */
	boolean scrollUp;
	int touchDownY, touchMoveY;

	/**
	 * One listener serves every share and keeps the progress dialog of the latest one.
	 */
	private UMShareListener shareListener = new ShareProgressListener(this);

	public WebShopFragment() {
		super();
	}

	public WebShopFragment(String url, boolean isAdmin) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast requires the host to be Act_Index, which also receives scroll callbacks.
		activity = (Act_Index) this.getActivity();
		View rootView = inflater.inflate(R.layout.frag_webshop, null);
		app = MyApplication.getInstance();
		// initScreenWidth reads through activity, so activity has to be assigned before this call.
		initScreenWidth();
		initWebView(rootView);
		if (!TextUtils.isEmpty("")) {
			webView.loadUrl("");
		} else {
			webView.loadUrl("https://h5.youzan.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS");
		}
		return rootView;
	}

	private void initWebView(View rootView) {
		webView = (YouzanBrowser) rootView.findViewById(R.id.webview);
		webView.subscribe(new ShareDataHandler(this));
		webView.subscribe(new UserInfoHandler(this));
		webView.setOnChooseFileCallback(new FileChooserListener(this));
		webView.setOnTouchListener(new WebShopTouchListener(this));
	}

	public boolean canGoBack() {
		return hidden ? false : webView.pageCanGoBack();
	}

	public boolean goBack() {
		return webView.pageGoBack();
	}

	public void share() {
		webView.sharePage();
	}

	/**
	 * Needs a logged-in user in app.getLoginUser(); the mobile number serves as user id, user name and
	 * telephone.
	 */
	public void syncUser() {
		YouzanUser user = new YouzanUser();
		user.setUserId(app.getLoginUser().getMobile());
		user.setGender(app.getLoginUser().getSex());
		user.setNickName(app.getLoginUser().getNickname());
		user.setTelephone(app.getLoginUser().getMobile());
		user.setUserName(app.getLoginUser().getMobile());
		user.setAvatar(app.getLoginUser().getHeadimgurl());
		YouzanSDK.syncRegisterUser(webView, user);
	}

	private void initScreenWidth() {
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		// The width of the default display, in pixels.
		screenWidth = localDisplayMetrics.widthPixels;
	}

	private String appendTimestamp(String url) {
		// Appends the digits of System.currentTimeMillis() to url; a null url gives the timestamp
		// alone.
		return url == null ? String.valueOf(System.currentTimeMillis()) : url
				+ System.currentTimeMillis();
	}

	void showShareDialog(int type, String url, String title, String desc,
			String picUrl) {
		UMImage image = null;
		// With no image URL, the app icon is passed through ShareImageUtils.toShareImage and used
		// as the thumbnail.
		if (picUrl == null || picUrl.length() == 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ic_launcher);
			image = new UMImage(activity, ShareImageUtils.toShareImage(bitmap, true));
		} else {
			// relative image paths are resolved against the article upload folder
			if (!picUrl.toLowerCase().contains("http://") && !picUrl.toLowerCase().contains("https://")) {
				picUrl = "http://www.carquery.example/uploads/article/" + picUrl;
			}
			image = new UMImage(activity, picUrl);
		}

		// UMWeb carries the shared link together with its title, thumbnail and description.
		UMWeb web = new UMWeb(url);
		web.setTitle(title);// 标题
		web.setThumb(image); // 缩略图
		web.setDescription(desc);// 描述
		// The share panel offers four targets; shareListener receives the start callback and the
		// outcome callbacks.
		new ShareAction(activity)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.QZONE).setCallback(shareListener).open();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			// The user is synced only on RESULT_OK; a cancelled login syncs nothing.
			if (resultCode == Activity.RESULT_OK) {
				syncUser();
			}
		} else if (requestCode == REQUEST_FILE) {
			// The result data is handed to the browser unchanged, including when it is null.
			webView.isReceiveFileForWebView(requestCode, data);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
