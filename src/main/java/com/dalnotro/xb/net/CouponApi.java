/*
 * Sends the coupon requests (list, single coupon, a member's coupons, claim and delete) through
 * one shared HttpUtils on a lazily made singleton. Each method sets a 10000 ms cache expiry and
 * builds its URL and RequestParams. It then sends with a callback matched to the reply type. Claim
 * and delete read the name and password from the given XB_User, so the user must be non-null with
 * both fields set.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.jsonentity.CouponListJson;
import com.dalnotro.xb.jsonentity.MemCouponJson;
import com.dalnotro.xb.model.CouponItem;
import com.dalnotro.xb.model.XB_User;

public class CouponApi extends BaseApi {
	private final String tag = this.getClass().getSimpleName();
	HttpUtils httpUtils = new HttpUtils();
	private static CouponApi instance;

	public static CouponApi getInstance() {
		if (instance == null) {
			instance = new CouponApi();
		}
		return instance;
	}

	// 加载优惠券列表
	public void loadCouponList(ResultCallback<CouponListJson> listener) {
		// Fixed list URL with null params, so only the query already in the URL goes out. The
		// HttpHandler is discarded, so this caller can't stop the request.
		loadCouponPage(
				"http://api.shop.example/coupon/couponshandler.ashx?exec=getlist",
				null, listener);
	}

	// 删除优惠券
	public HttpHandler<String> deleteCoupon(XB_User user, String bh,
			ResultCallback<CommonResponseJson> listener) {
		String URL = "http://api.shop.example/coupon/couponhandler.ashx?exec=delmycp";
		httpUtils.configCurrentHttpCacheExpiry(10000);

		// With POST, query-string parameters go into the URL and body parameters into the request
		// body. Here the name and coupon number are in the URL and the password is in the body.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uname", user.getUsername());
		params.addBodyParameter("upass", user.getPassword());
		params.addQueryStringParameter("bh", bh);

		return httpUtils.send(HttpMethod.POST, URL, params,
				new CouponDeleteCallback(this, listener));

	}

	// 领取优惠券
	public HttpHandler<String> claimCoupon(XB_User user, int couponId, int appcode,
			ResultCallback<CommonResponseJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);

		String URL = "http://api.shop.example/coupon/couponshandler.ashx?exec=lingcoupon";

		RequestParams params = new RequestParams();
		// Claim uses the keys username/password, while delete uses uname/upass, so each endpoint
		// gets the names it reads.
		params.addQueryStringParameter("username", user.getUsername());
		params.addBodyParameter("password", user.getPassword());
		// Concatenating with "" makes the decimal text of the int; for example appcode 3 becomes
		// "3" and couponId 105 becomes "105".
		params.addQueryStringParameter("appcode", appcode + "");
		params.addQueryStringParameter("couponid", couponId + "");

		return httpUtils.send(HttpMethod.POST, URL, params,
				new CouponClaimCallback(this, listener));
	}

	// 加载列表
	public HttpHandler<String> loadCouponPage(String url,
			RequestParams requestParams, ResultCallback<CouponListJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);

		return httpUtils.send(HttpMethod.GET, url, requestParams,
				new CouponListCallback(this, listener));

	}

	/*
	 * 我的优惠券
	 */
	public HttpHandler<String> loadMemberCoupons(String url,
			RequestParams requestParams, ResultCallback<MemCouponJson> listener) {
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// Unlike the general list, a member's coupons are requested with POST, so body parameters
		// in requestParams are sent in the body.
		return httpUtils.send(HttpMethod.POST, url, requestParams,
				new MemCouponCallback(this, listener));

	}

	/*
	 * 加载优惠券
	 */

	public HttpHandler<String> loadCoupon(String couponid,
			ResultCallback<CouponItem> listener) {
		// couponid is appended unchanged; for id 42 the URL ends in couponid=42.
		String url = "http://api.shop.example/coupon/couponshandler.ashx?exec=getcoupon&couponid="
				+ couponid;
		httpUtils.configCurrentHttpCacheExpiry(10000);
		// Everything is in the URL, so the send overload without RequestParams is used.
		return httpUtils.send(HttpMethod.GET, url, new CouponCallback(this,
				listener));

	}

}
