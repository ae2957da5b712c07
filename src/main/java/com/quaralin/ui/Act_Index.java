package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.b.ApiUrls;
import com.dalnotro.xb.fragment.FindFragment;
import com.dalnotro.xb.fragment.WebShopFragment;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.net.AppUpdater;
import com.dalnotro.xb.net.ContentApi;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签切换首页、商城、我的等页面
 */
public class Act_Index extends SherlockFragmentActivity implements
		View.OnClickListener {

	/** 用户信息变化的监听 */
	interface UserChangeListener {
		void onUserChanged(XB_User newUser);

		void onUserReset();
	}

	/**
	 * TAB_TAGS, TAB_IDS and createTab use the same indices; keep all three aligned.
	 */
	static final String[] TAB_TAGS = { "TAB_MAIN", "TAB_FIND", "TAB_BAN", "TAB_MY" };
	static final int[] TAB_IDS = { R.id.tab_main, R.id.tab_find, R.id.tab_ban,
			R.id.tab_my };

	MyApplication app;
	XB_User user;
	FragmentManager fragmentManager;
	String currentTag;
	List<UserChangeListener> userListeners = new ArrayList<UserChangeListener>();

	View weatherLayout;
	ImageView weatherImage;
	TextView temperatureText;
	TextView messageCountText;

	AppUpdater appUpdater;
	ProgressDialog downloadDialog;
	/** 启动时的自动检查：已是最新版本时不提示 */
	boolean autoCheck;
	View tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_index);
		app = MyApplication.getInstance();
		fragmentManager = getSupportFragmentManager();

		weatherLayout = findViewById(R.id.weather_layout);
		weatherImage = (ImageView) findViewById(R.id.img_weather);
		temperatureText = (TextView) findViewById(R.id.txt_temp);
		messageCountText = (TextView) findViewById(R.id.txt_msgcount);
		tabBar = findViewById(R.id.tab_bar);
		weatherLayout.setOnClickListener(new WeatherClickListener(this));
		for (int id : TAB_IDS)
			findViewById(id).setOnClickListener(this);

		switchTab(0);
		loadAppConfig();
		loadUserInfo();
		loadWeather();
		appUpdater = new AppUpdater(this, new UpdateCheckListener(this));
		// autoCheck is set before the check is posted, so an up-to-date result at startup shows
		// nothing.
		autoCheck = true;
		// Posting runs the check after onCreate returns.
		new Handler().post(new UpdateCheckRunnable(this));
	}

	void loadWeather() {
		ContentApi.getInstance().loadWeather(ApiUrls.TOOL_WEATHER_URL,
				new RequestParams(), new WeatherCallback(this));
	}

	/** 检查新版本，结果交给UpdateCheckListener */
	void checkForUpdate() {
		appUpdater.checkUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 社区未读消息数
		if (app.communitySdk != null)
			app.communitySdk.fetchUserMessageCount(this, new MessageCountListener(this));
	}

	void loadAppConfig() {
		CommonApi.getInstance().getAppConfig(new RequestParams(),
				new AppConfigIndexCallback(this));
	}

	/** 已登录时刷新用户信息 */
	void loadUserInfo() {
		user = app.getLoginUser();
		if (user != null) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("username", user.getUsername());
			CommonApi.getInstance().getUserInfo(params, new UserInfoCallback(this));
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId())
				switchTab(i);
		}
	}

	/** 切换到第index个标签，页面第一次显示时创建 */
	void switchTab(int index) {
		// Out-of-range indices are ignored.
		if (index < 0 || index >= TAB_TAGS.length)
			return;
		String tag = TAB_TAGS[index];
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Tags are compared by identity. currentTag only ever holds an element of TAB_TAGS, so
		// this holds as long as that stays true.
		if (currentTag != null && currentTag != tag) {
			Fragment current = fragmentManager.findFragmentByTag(currentTag);
			if (current != null)
				transaction.hide(current);
		}
		Fragment target = fragmentManager.findFragmentByTag(tag);
		// Each tab is created once and later only shown or hidden, so its state is kept. It joins
		// userListeners once, when it is created.
		if (target == null) {
			target = createTab(index);
			transaction.add(R.id.fl_content, target, tag);
			if (target instanceof UserChangeListener)
				userListeners.add((UserChangeListener) target);
		} else {
			transaction.show(target);
		}
		// This allows switching from callbacks that arrive after state is saved.
		transaction.commitAllowingStateLoss();
		currentTag = tag;
		for (int i = 0; i < TAB_IDS.length; i++)
			findViewById(TAB_IDS[i]).setSelected(i == index);
	}

	Fragment createTab(int index) {
		switch (index) {
		case 1:
			return new FindFragment();
		case 2:
			return new WebShopFragment();
		case 3:
			return new Frag_My();
		default:
			return new Frag_Main();
		}
	}

	/** 分享菜单：商城页分享当前页面，其他页面推荐本应用 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("分享")
				.setOnMenuItemClickListener(new ShareMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
						| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	/** 商城页向下翻看时隐藏底部标签栏，往回翻时显示 */
	public void onWebViewScroll(boolean scrollUp, int touchDownY, int touchMoveY) {
		// Moves shorter than the touch slop are ignored. With a 16 px slop, a 10 px move leaves
		// the bar as it is.
		if (Math.abs(touchMoveY - touchDownY) < ViewConfiguration.get(this)
				.getScaledTouchSlop())
			return;
		tabBar.setVisibility(scrollUp ? View.VISIBLE : View.GONE);
	}

	/** 商城页先退回上一页面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The literal is the same interned string as TAB_TAGS[2], so the identity check matches
		// the shop tab.
		if (keyCode == KeyEvent.KEYCODE_BACK && currentTag == "TAB_BAN") {
			WebShopFragment shop = (WebShopFragment) fragmentManager
					.findFragmentByTag(currentTag);
			// Back is consumed only when the shop page actually went back; otherwise the activity
			// handles it.
			if (shop != null && shop.canGoBack() && shop.goBack())
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
