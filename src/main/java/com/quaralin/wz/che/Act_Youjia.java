/*
 * Shows current prices for four fuel types. onCreate injects the four price TextViews, then starts
 * a request through ComHttpManager. The response goes to OilPriceCallback, which is handed this
 * activity.
 */
package com.quaralin.wz.che;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.http.ComHttpManager;

public class Act_Youjia extends SherlockFragmentActivity{
	
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	FrameLayout frameLayout;
	
	/**
	 * These views are package-private, so classes in this package, such as the callback that gets
	 * this activity, can reach them.
	 */
	@ViewInject(R.id.main_oil_type_one_price)
	TextView priceOne;
	@ViewInject(R.id.main_oil_type_two_price)
	TextView priceTwo;
	@ViewInject(R.id.main_oil_type_three_price)
	TextView priceThree;
	@ViewInject(R.id.main_oil_type_four_price)
	TextView priceFour;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_youjia);
		// Injection must come before the request starts, so the price views are set by the time a
		// response can arrive.
		ViewUtils.inject(this);
		fragmentManager = getSupportFragmentManager();
		ComHttpManager.getInstance().request(new OilPriceCallback(this));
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
	}
	
}
