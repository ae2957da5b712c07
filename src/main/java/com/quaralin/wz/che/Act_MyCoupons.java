/*
 * "My coupons" screen with three tabs, one MemCouponListFragment per state index 0, 1 and 2, in
 * the order of STATES. The tabs are held by a BasePageAdapter and paged by a ViewPager with an
 * indicator. A user who is not logged in is sent to login, and the screen closes before any layout
 * is set.
 */
package com.quaralin.wz.che;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.MemCouponListFragment;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.ui.Act_login;
import com.quaralin.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：按状态分页（未使用、已使用、已过期）；未登录先去登录
 */
public class Act_MyCoupons extends SherlockFragmentActivity {
	/**
	 * The position in this array is the state number each fragment gets, so the order must match
	 * what MemCouponListFragment expects.
	 */
	static final String[] STATES = { "未使用", "已使用", "已过期" };

	@ViewInject(R.id.pager)
	ViewPagerCompat pager;
	@ViewInject(R.id.above_indicator)
	PageIndicator indicator;
	BasePageAdapter pageAdapter;
	List<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("我的优惠券");
		if (MyApplication.getInstance().getLoginUser() == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, Act_login.class));
			// Finished after opening login, so after logging in the user lands on the screen
			// below, not here.
			finish();
			return;
		}
		setContentView(R.layout.act_article_list1);
		ViewUtils.inject(this);
		pageAdapter = new BasePageAdapter(this);
		List<TabTitleEntity> titles = new ArrayList<TabTitleEntity>();
		fragments = new ArrayList<Fragment>();
		for (int state = 0; state < STATES.length; state++) {
			titles.add(new TabTitleEntity(STATES[state], ""));
			// For example, state 2 is paired with the title "已过期".
			fragments.add(new MemCouponListFragment(state));
		}
		pageAdapter.addPages(titles, fragments);
		// A limit of 2 with three pages keeps every page alive from any position, so switching
		// tabs does not rebuild the lists.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pageAdapter);
		pager.setVisibility(View.VISIBLE);
		indicator.setViewPager(pager);
		indicator.notifyDataSetChanged();
	}
}
