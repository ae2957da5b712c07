/*
 * Opens the in-app web screen on an Amap mobile page titled with the merchant's name.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.quaralin.ui.Act_web_show;
import com.dalnotro.xb.model.CouponItem;

/**
 * 高德地图网页：已定位时是到商家的路线，否则是商家的位置
 */
class MapClickListener implements View.OnClickListener {
	final CouponDealInfoFragment fragment;

	MapClickListener(CouponDealInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CouponItem coupon = fragment.coupon;
		// getLocation may return null, and that selects the plain point view below.
		Location location = fragment.app.getLocation();
		String url;
		// With a known location the URL asks for a route from the device's latitude,longitude to
		// the merchant's poinx,poiny; otherwise the page only marks the merchant's point.
		if (location != null) {
			url = "http://m.amap.com/?from=" + location.getLatitude() + ","
					+ location.getLongitude() + "(from)&to=" + coupon.getPoinx() + ","
					+ coupon.getPoiny() + "(to)&type=0&opt=1";
		} else {
			url = "http://m.amap.com/?q=" + coupon.getPoinx() + "," + coupon.getPoiny()
					+ "&name=" + coupon.getBname() + "&dev=1";
		}
		Intent intent = new Intent(fragment.activity, Act_web_show.class);
		intent.putExtra("url", url);
		intent.putExtra("title", coupon.getBname());
		fragment.startActivity(intent);
	}
}
