package com.quaralin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CommonApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的：用户资料、积分，下拉刷新
 */
public class Frag_My extends SherlockFragment implements View.OnClickListener {

	static final String BALANCE_URL = "http://api.example/com/handler.ashx?exec=getjifen";

	Activity activity;
	MyApplication app;
	XB_User user;
	Handler handler = new FragMyHandler(this);
	/**
	 * onResume only takes a new login user once this is above 5. It is reset to 0 here, before
	 * UserWaitThread starts.
	 */
	int loadingStep = 0;

	PullToRefreshScrollView refreshScrollView;
	View userLayout;
	ImageView headImage;
	TextView nameText, mobileText, levelText, countText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		app = MyApplication.getInstance();
		View view = inflater.inflate(R.layout.frag_my, null);
		refreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScrollView.setOnRefreshListener(new MyRefreshListener(this));
		userLayout = view.findViewById(R.id.layout_user);
		headImage = (ImageView) view.findViewById(R.id.img_head);
		nameText = (TextView) view.findViewById(R.id.txt_nickname);
		mobileText = (TextView) view.findViewById(R.id.txt_mobile);
		levelText = (TextView) view.findViewById(R.id.txt_level);
		countText = (TextView) view.findViewById(R.id.txt_count);
		userLayout.setOnClickListener(this);

		// Shows the logged-out state first, so the views are never blank while the login user is
		// still unknown.
		updateUserView();
		// 登录可能还在进行，等几秒
		loadingStep = 0;
		new UserWaitThread(this).start();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 等待结束后才登录（从登录页回来）
		if (loadingStep > 5 && app.getLoginUser() != null && app.getLoginUser() != user) {
			user = app.getLoginUser();
			refreshAll();
		}
	}

	@Override
	public void onClick(View v) {
		// A click only opens the login page when nobody is logged in. A logged-in user's click
		// does nothing.
		if (v == userLayout && app.getLoginUser() == null)
			startActivity(new Intent(activity, Act_login.class));
	}

	/** 显示用户资料并取积分 */
	void refreshAll() {
		if (user == null) {
			updateUserView();
			return;
		}
		// A null or empty nickname falls back to the username.
		nameText.setText(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
		mobileText.setText(user.getMobile() == null ? "" : user.getMobile());
		levelText.setText("VIP" + user.getViplevel() + "  积分" + user.getPoints());
		if (!TextUtils.isEmpty(user.getHeadimgurl()))
			ImageLoader.getInstance().displayImage(user.getHeadimgurl(), headImage);
		RequestParams params = new RequestParams();
		// The username goes in the query string and the password in the body.
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		CommonApi.getInstance().postRequest(BALANCE_URL, params, new BalanceCallback(this));
	}

	/** 未登录 */
	void updateUserView() {
		nameText.setText("未登录，点击登录");
		mobileText.setText("");
		levelText.setText("");
		countText.setText("");
		headImage.setImageResource(R.drawable.ic_launcher);
	}

	/** 下拉刷新：从服务器重新取用户资料 */
	void refreshUserInfo() {
		// Re-reads the login user, so a logout since the last refresh shows the logged-out view.
		// Even with no user, the spinner must still be stopped.
		user = app.getLoginUser();
		if (user == null) {
			refreshScrollView.onRefreshComplete();
			updateUserView();
			return;
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		CommonApi.getInstance().getUserInfo(params, new UserRefreshCallback(this));
	}
}
