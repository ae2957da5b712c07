/*
 * Builds the home screen: license and car cards, shortcut tiles that open shop pages in
 * Act_web_shop or other screens, a top-news grid, goods on sale, a notice gallery and a community
 * feed list. onCreateView wires the views and click handlers, then refreshAll starts a background
 * sync thread and the network loads, each answered by its own callback class. onResume runs the
 * sync again and refetches the feed. refreshCarCount and refreshLicenseInfo read the local
 * database into fields and only signal uiHandler, while updateCarCard and updateLicenseCard draw
 * the cards from those fields. carCount and carInfo decide where the car tile leads.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.internal.widget.IcsLinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.simplify.ui.activities.PostFeedActivity;
import com.umeng.simplify.ui.adapters.FeedAdapter;
import com.dalnotro.xb.adpater.NewsTitleAdapter;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.GxsjItem;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.model.Weather_Result_Index;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.ContentApi;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.widget.GridViewNoScroll;
import com.dalnotro.xb.widget.ListViewForScrollView;
import com.youzan.sdk.http.query.GoodsOnSaleQuery;

import java.util.Date;

/**
 * 首页通知、信息
 */
public class Frag_Main extends SherlockFragment implements View.OnClickListener,
		Act_Index.UserChangeListener {

	TextView changeTopicText;
	Act_Index mainActivity;
	ImageView galleryImage, cardIcon;
	View licenseView;
	View carView;
	View checkinView;
	View newsView;
	View communityView, insuranceView, carCareView, memberView;
	HorizontalScrollView tabScroll;
	LinearLayout container;

	GridView gridView;
	GridViewNoScroll goodsGrid, articleGrid, thirdGrid;
	ListViewForScrollView feedList;
	ListView listView, list;
	PullToRefreshScrollView refreshScroll;
	ScrollView mainScroll, contentScroll;

	ImageView icon1, icon2, icon3, icon4, icon5, icon6;

	TextView weatherText, licenseText, carText, publishText;
	TextView summaryText1, summaryText2, summaryText3, summaryText4,
			summaryText5;

	IcsLinearLayout indicatorLayout;
	Location location;
	FeedAdapter feedAdapter;
	private SharedPreferences prefs;
	private PopupWindow popup;

	Button moreGoodsButton;

	Button secondButton;
	int displayWidth;
	String nextPageUrl;
	Date cachedDate = new Date();
	NewsTitleAdapter newsAdapter;
	JszInfo licenseInfo;
	CheInfo carInfo;
	GxsjItem violationItem;
	String[] emptyHints = { "暂无驾照\n\n点击添加", "暂无车辆\n\n点击添加" };
	int[] emptyIcons = { R.drawable.user_card_hui, R.drawable.car64hui };

	int loadCount = 0, retryCount = 0;
	int tapCount = 0;

	MyApplication app;
	DbUtils db;
	int carCount = 0;
	boolean loading = false;
	int refreshCount = 0, feedCount = 0;

	@Override
	public void onResume() {
		super.onResume();
		// Runs the background sync on each resume, on top of the one refreshAll starts when the
		// view is created, and fetches the community feed again.
		this.startBackgroundSync();
		com.baidu.mobstat.StatService.onResume(this);
		loadRealTimeFeed();
	}

	@Override
	public void onPause() {

		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * refreshCarCount and refreshLicenseInfo send this handler message 1 and message 2 instead of
	 * drawing the cards themselves.
	 */
	Handler uiHandler = new FragMainHandler(this);

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainActivity = (Act_Index) getActivity();
		app = MyApplication.getInstance();

		View view = inflater.inflate(R.layout.activity_main, null);
		displayWidth = mainActivity.getWindowManager().getDefaultDisplay()
				.getWidth();

		licenseText = (TextView) view.findViewById(R.id.txtjiazhao);
		carText = (TextView) view.findViewById(R.id.txtjdc);
		changeTopicText = (TextView) view.findViewById(R.id.txt_change);
		changeTopicText.setOnClickListener(this);

		licenseView = view.findViewById(R.id.view_click1);
		carView = view.findViewById(R.id.view_click2);
		checkinView = view.findViewById(R.id.view_click3);
		newsView = view.findViewById(R.id.view_click4);

		communityView = view.findViewById(R.id.view_click5);
		insuranceView = view.findViewById(R.id.view_click6);
		carCareView = view.findViewById(R.id.view_click7);
		memberView = view.findViewById(R.id.view_click8);
		moreGoodsButton = (Button) view.findViewById(R.id.button2);

		licenseView.setOnClickListener(this);
		carView.setOnClickListener(this);
		checkinView.setOnClickListener(this);
		newsView.setOnClickListener(this);

		moreGoodsButton.setOnClickListener(this);

		publishText = (TextView) view.findViewById(R.id.txt_fabu);
		publishText.setOnClickListener(this);

		communityView.setOnClickListener(this);
		insuranceView.setOnClickListener(this);
		carCareView.setOnClickListener(this);
		memberView.setOnClickListener(this);

		refreshScroll = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_scrollview);
		refreshScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScroll.setOnRefreshListener(new MainRefreshListener(this));
		contentScroll = (ScrollView) refreshScroll.getRefreshableView();
		galleryImage = (ImageView) view.findViewById(R.id.gallaryimg);

		articleGrid = (GridViewNoScroll) view.findViewById(R.id.listView1);
		mainScroll = (ScrollView) view.findViewById(R.id.scrollview);

		goodsGrid = (GridViewNoScroll) view.findViewById(R.id.listView2);

		feedList = (ListViewForScrollView) view
				.findViewById(R.id.umeng_comm_feed_listview);

		// The button added as the feed list's footer uses CommunityClickListener to open more of
		// the community.
		Button moreFeedsButton = new Button(mainActivity);
		moreFeedsButton.setText("查看更多动态");
		moreFeedsButton.setBackgroundResource(R.drawable.bg_listitem);
		moreFeedsButton.setOnClickListener(new CommunityClickListener(this));

		feedList.addFooterView(moreFeedsButton);

		// 开始加载
		refreshAll();
		return view;
	}

	/**
	 * Called from onCreateView; starts a sync thread plus three separate network loads whose
	 * callbacks fill the news grid, goods grid and notice gallery.
	 */
	final void refreshAll() {
		this.startBackgroundSync();
		this.loadTopNews(); // ui update inside
		this.loadGoodsOnSale();
		this.loadNotices();
	}

	void loadNotices() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("t", "1");
		ContentApi.getInstance().loadAds(
				"http://x.service.example/Sys/syshandler.ashx?exec=getzxfsgg",
				params, new GalleryCallback(this));
	}

	public void startBackgroundSync() {
		RefreshThread refreshThread = new RefreshThread(this);
		refreshThread.start();
	}

	public void refreshCarCount() {
		// carInfo is cleared before the recount, so until updateCarCard loads the first car again,
		// the car tile opens the detail screen with no car attached.
		carInfo = null;
		carCount = LocalDbManager.getInstance().countCheInfo();
		uiHandler.sendEmptyMessage(1);
	}

	public void refreshLicenseInfo() {
		licenseInfo = LocalDbManager.getInstance().findJszInfo();
		uiHandler.sendEmptyMessage(2);
	}

	private void loadGoodsOnSale() {
		// Asks the Youzan SDK for the first page of six goods under one tag, and
		// GoodsQueryCallback receives the result.
		new GoodsOnSaleQuery().put("page_no", 1).put("page_size", 6)
				.put("tag_id", "95358910").get(new GoodsQueryCallback(this));
	}

	private void loadTopNews() {
		RequestParams params = new RequestParams();
		// pageIndex chooses which page of top news is requested; the change-topic link sets it
		// back to 1 once it reaches 4.
		params.addQueryStringParameter("p", pageIndex + "");
		ContentApi.getInstance().loadArticlePage(
				"http://x.service.example/article/articlehandler.ashx?exec=gettopnew",
				params, new ArticleListCallback(this));
		articleGrid.setOnItemClickListener(new ArticleItemClickListener(this));
	}

	private void loadRealTimeFeed() {
		if (app.communitySdk != null) {
			// Constants.COUNT is a static, so setting it to 5 here sets the feed size for this
			// fetch and stays set for any later fetch that reads it.
			Constants.COUNT = 5;
			app.communitySdk.fetchRealTimeFeed(new FeedFetchListener(this));
		}
	}

	public void updateWeather() {

		// Shows the description of index entry 1 in the first weather result. A missing result,
		// index list or entry throws, and the catch blanks the text; having no weather data at all
		// also blanks it.
		if (app.getWeatherJson() != null) {
			try {
				Weather_Result_Index weatherIndex = app.getWeatherJson()
						.getResults().get(0).getIndex().get(1);
				if (weatherIndex != null)
					weatherText.setText(weatherIndex.getDes());
			} catch (Exception ex) {
				weatherText.setText("");
			}

		} else
			weatherText.setText("");
	}

	public void onDataRefresh() {

	}

	int pageIndex = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_click1: // 驾驶证
			Intent jszIntent = new Intent(mainActivity, Act_MyJsz.class);
			startActivity(jszIntent);
			break;

		case R.id.view_click2: // 汽车
			Intent intent = null;

			// With carCount 3 the tile opens the car list. With 1 it opens the detail screen and
			// passes carInfo, when set, with savedb=true. With 0, carInfo is null, so the detail
			// screen gets no extras.
			if (carCount > 1) {
				// 跳到车辆显示页
				intent = new Intent(mainActivity, Act_Che_List.class);
			} else {
				// 跳到详情页
				intent = new Intent(mainActivity, Act_MyCar.class);
				if (this.carInfo != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("che", carInfo);
					bundle.putBoolean("savedb", true);
					intent.putExtras(bundle);
				}

			}

			startActivity(intent);
			break;

		case R.id.view_click3: // 签到送积分 网址嵌套
			// Check-in needs the app's own logged-in user; without one the user is sent to
			// Act_login instead.
			if (app.getLoginUser() != null) {
				intent = new Intent(mainActivity, Act_web_shop.class);
				intent.putExtra("url",
						"https://h5.youzan.com/v2/apps/checkin?alias=pyg4ki8j");
				intent.putExtra("share", true);
				intent.putExtra("title", "签到送积分");
				startActivity(intent);

			} else {
				// 跳到登录界面
				intent = new Intent(mainActivity, Act_login.class);
				startActivity(intent);
			}
			break;

		case R.id.view_click4:
			mainActivity.switchTab(1);

			break;

		case R.id.view_click7: // 爱车养护
		{
			intent = new Intent(mainActivity, Act_web_shop.class);
			intent.putExtra("url", "https://h5.youzan.com/v2/tag/16uvtzg3h");
			intent.putExtra("share", true);
			intent.putExtra("title", "爱车养护");
			startActivity(intent);
		}
			break;

		case R.id.view_click8: // 小帮会员
		{
			intent = new Intent(mainActivity, Act_web_shop.class);
			intent.putExtra("url", "https://h5.youzan.com/v2/tag/lkq1ngc7");
			intent.putExtra("share", true);
			intent.putExtra("title", "小帮会员");
			startActivity(intent);
		}
			break;

		case R.id.button2:
			mainActivity.switchTab(2);
			break;

		case R.id.view_click5: // 爱车社区
			app.communitySdk.openCommunity(app);
			break;

		case R.id.view_click6: // 特价车险
		{
			intent = new Intent(mainActivity, Act_web_shop.class);
			intent.putExtra("url", "https://h5.youzan.com/v2/tag/15adjw8es");
			intent.putExtra("share", true);
			intent.putExtra("title", "特价车险");
			startActivity(intent);
		}
			break;

		case R.id.txt_change:
			// Sets the page index back to 1 once it has reached 4, then reloads the top news with
			// the current index.
			if (pageIndex == 4)
				pageIndex = 1;
			loadTopNews();
			break;

		case R.id.txt_fabu: // 发表动态
			// Posting uses the community SDK's own login state, not app.getLoginUser().
			if (!CommonUtils.isLogin(mainActivity)) {
				intent = new Intent(mainActivity, Act_login.class);
				startActivity(intent);
			} else {
				intent = new Intent(mainActivity, PostFeedActivity.class);
				startActivity(intent);
			}
			break;
		}

	}

	@Override
	public void onUserChanged(XB_User newUser) {
		// A user change reloads the car and license data on two new threads.
		new CheLoadThread(this).start();
		new JszLoadThread(this).start();
	}

	@Override
	public void onUserReset() {

	}

	final void updateCarCard() {
		if (carCount > 0) {
			// More than one car shows only the count, as in "3辆车,点击查看". Exactly one loads the
			// first stored car into carInfo, which the car tile click passes on, and shows its
			// masked plate and violation count. Zero shows the query prompt with the grey icon.
			if (carCount > 1)
				this.carText.setText(String.valueOf(carCount) + "辆车,点击查看");
			else {
				carInfo = LocalDbManager.getInstance().findFirstCheInfo();
				this.carText.setText(carInfo.getMaskHphm() + ","
						+ carInfo.getWfsl() + "条违章");
			}
			Drawable drawable = getResources().getDrawable(R.drawable.car64);
			carText.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);

		} else {
			carText.setText("点击查询 车辆违章");
			Drawable drawable = getResources()
					.getDrawable(R.drawable.car64hui);
			carText.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}

	}

	final void updateLicenseCard() {
		// A stored license shows the masked name followed by ",已扣" and the points deducted.
		// Without one, the grey card icon and the add prompt appear, the same text as the first
		// emptyHints entry.
		if (licenseInfo != null) {
			licenseText.setText(licenseInfo.getMaskXm() + " ,已扣"
					+ licenseInfo.getLjjf() + "分");
			Drawable drawable = getResources()
					.getDrawable(R.drawable.user_card);
			licenseText.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
		} else {
			licenseText.setText("暂无驾照\n\n点击添加");
			Drawable drawable = getResources().getDrawable(
					R.drawable.user_card_hui);
			licenseText.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
		}
	}

}
