/*
 * Shows a coupon's details: claimed and remaining counts, validity, branch name, address and
 * distance, and its HTML introduction in a WebView. onCreateView also reaches into the host
 * activity to fill its description text and set its buy button from the coupon's start, end and
 * server time and from the remaining count. The call, branch and map listeners receive this
 * fragment, and the call listener's numbers come from phones parsed out of the coupon.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.model.CouponItem;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.util.DateUtils;
import com.dalnotro.xb.util.DistanceUtils;

import java.util.Date;

public class CouponDealInfoFragment extends SherlockFragment {

	CouponItem coupon;

	MyApplication app;

	Activity activity;

	PhoneItem[] phones;

	TextView salesView;

	TextView remainingView;

	TextView branchNameView;

	TextView branchAddressView;

	TextView distanceView;

	WebView webView;

	ImageButton callButton;

	ImageButton mapButton;

	LinearLayout branchInfoView;

	public CouponDealInfoFragment() {
		// getActivity() is null before the fragment is attached, so onCreateView reads it again.
		activity = getActivity();
	}

	public CouponDealInfoFragment(CouponItem coupon) {
		this.coupon = coupon;

		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();

		View view = inflater.inflate(R.layout.fragment_dealinfo, null);

		// Without a coupon or an activity the inflated layout comes back with nothing filled in.
		if (coupon == null || activity == null) {
			return view;
		}

		this.app = MyApplication.getInstance();

		salesView = (TextView) view.findViewById(R.id.sales);
		remainingView = (TextView) view.findViewById(R.id.remaining_time);
		branchNameView = (TextView) view.findViewById(R.id.branch_name);
		branchAddressView = (TextView) view.findViewById(R.id.branch_address);
		distanceView = (TextView) view.findViewById(R.id.branch_distance);
		webView = (WebView) view.findViewById(R.id.webView1);
		callButton = (ImageButton) view.findViewById(R.id.branch_call_button);
		mapButton = (ImageButton) view.findViewById(R.id.branch_map_button);
		branchInfoView = (LinearLayout) view.findViewById(R.id.branch_info);
		// Claimed is total minus remaining: count 100 with sycount 30 reads 已领取70个，还剩30个.
		salesView.setText("已领取" + (coupon.getCount() - coupon.getSycount())
				+ "个，还剩" + coupon.getSycount() + "个");

		Date endDate = DateUtils.parseDate(coupon.getEndtime(),
				"yyyy-MM-dd HH:mm:ss");
		// description and buy are looked up in the activity's layout, not this fragment's; the buy
		// button is used without a null check, so the host layout must contain it.
		TextView description = (TextView) activity
				.findViewById(R.id.description);
		if (description != null) {
			description.setText(coupon.getSummary());
		}
		Button buying_button = (Button) activity.findViewById(R.id.buy);
		ImageButton branchCallButton = (ImageButton) view
				.findViewById(R.id.branch_call_button);

		phones = DistanceUtils.parsePhones(coupon.getPhone());
		branchCallButton.setOnClickListener(new CallClickListener(this));

		branchInfoView.setOnClickListener(new BranchInfoClickListener(this));
		mapButton.setOnClickListener(new MapClickListener(this));
		Date startDate = DateUtils.parseDate(coupon.getStarttime(),
				"yyyy-MM-dd HH:mm:ss");
		// Start and end are compared with the now time sent in the coupon, not with the device
		// clock.
		Date nowDate = DateUtils
				.parseDate(coupon.getGetnow(), "yyyy-MM-dd HH:mm:ss");

		// The checks run in order and each overwrites the text, so a sold-out coupon reads 已经领完了
		// even if it has also ended.
		buying_button.setEnabled(true);
		if (startDate.getTime() > nowDate.getTime()) {
			buying_button.setText("即将开始");
			buying_button.setEnabled(false);
		}
		if (endDate.getTime() < nowDate.getTime()) {
			buying_button.setText("已经结束了");
			buying_button.setEnabled(false);
		}
		// A positive validdays means a period counted from claiming; otherwise the fixed end date
		// termend is shown.
		if (coupon.getValiddays() > 0) {
			remainingView.setText("领取后，请在" + coupon.getValiddays()
					+ "日内使用");
		} else {
			remainingView.setText("有效期至：" + coupon.getTermend());
		}
		if (coupon.getSycount() <= 0) {
			buying_button.setText("已经领完了");
			buying_button.setEnabled(false);
		}
		branchNameView.setText(coupon.getBname());
		branchAddressView.setText(coupon.getBaddress());
		float[] result = new float[1];
		if (app.getLocation() != null) {
			// distanceBetween writes the distance in metres into result[0], from the app location
			// to the coupon's poinx/poiny point.
			Location
					.distanceBetween(app.getLocation().getLatitude(), app
							.getLocation().getLongitude(), coupon.getPoinx(),
							coupon.getPoiny(), result);
			double distance = result[0];
			distanceView.setText(DistanceUtils.formatDistance(distance));
		} else {
			distanceView.setText("未知..");
		}

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		// 设置使支持javascript脚本
		webSettings.setDefaultTextEncodingName("utf-8");
		// 使支持utf-8的解码格式页面的显示
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 使支持利用javascript打开新的窗口
		webSettings.setDisplayZoomControls(false);
		// 设置是否显示网页缩放控件
		webSettings
				.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		// The coupon's introduce field is rendered as HTML with an empty base URL.
		webView.loadDataWithBaseURL("", coupon.getIntroduce(),
				"text/html", "UTF-8", "");

		return view;
	}
}
