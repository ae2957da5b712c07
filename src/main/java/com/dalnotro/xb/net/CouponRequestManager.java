/*
 * Lazily created singleton that starts coupon requests through CouponApi: loading a page of the
 * coupon list, and claiming one coupon for a user under APP_CODE. Each caller's Callback is
 * wrapped in a CallbackAdapter, which forwards progress, success and errors to it.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.jsonentity.CouponListJson;
import com.dalnotro.xb.model.XB_User;

/**
 * The other version's coupon calls, made by CouponApi.
 */
public class CouponRequestManager {

	// 本应用的编号
	static final int APP_CODE = 1;
	private static CouponRequestManager instance;

	public static CouponRequestManager getInstance() {
		if (instance == null)
			instance = new CouponRequestManager();
		return instance;
	}

	public HttpHandler<String> loadCouponList(String url, RequestParams params, Callback<CouponListJson> callback) {
		return CouponApi.getInstance().loadCouponPage(url, params, new CallbackAdapter<CouponListJson>(callback));
	}

	/**
	 * Same request as loadCouponList under another name; both end in CouponApi.loadCouponPage.
	 */
	public HttpHandler<String> request(String url, RequestParams params, Callback<CouponListJson> callback) {
		return loadCouponList(url, params, callback);
	}

	// 领取优惠券
	public HttpHandler<String> orderCoupon(XB_User user, int couponId, Callback<CommonResponseJson> callback) {
		return CouponApi.getInstance().claimCoupon(user, couponId, APP_CODE,
				new CallbackAdapter<CommonResponseJson>(callback));
	}
}
