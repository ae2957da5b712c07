/*
 * Coupon detail screen. The list entry passed as "coupon" fills the title and picture at once.
 * loadCoupon then fetches the full CouponItem by id and puts a CouponDealInfoFragment into fl1.
 * The button does nothing until that item arrives; a logged-in user's tap disables it and swaps
 * fl1 for a CouponOrderFragment. Without the extra, the screen closes right away.
 */
package com.quaralin.wz.che;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.fragment.CouponDealInfoFragment;
import com.dalnotro.xb.fragment.CouponOrderFragment;
import com.dalnotro.xb.model.CouponItem;
import com.dalnotro.xb.model.CouponListItem;
import com.dalnotro.xb.net.CouponApi;
import com.dalnotro.xb.net.ResultCallback;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.Act_login;
import com.quaralin.ui.MyApplication;

/**
 * 电子券详情：按"coupon"的编号取完整的券放进fl1，"立即领取"换成领取结果；没有券时关闭
 */
public class Act_Coupon_Info extends SherlockFragmentActivity implements View.OnClickListener {
	@ViewInject(R.id.item_image)
	ImageView image;
	@ViewInject(R.id.item_txt_title)
	TextView titleText;
	@ViewInject(R.id.buy)
	Button buyButton;
	MyApplication app;
	CouponListItem coupon;
	/** 服务器取回的完整券，取回前为null */
	CouponItem couponItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_coupon_info);
		ViewUtils.inject(this);
		app = MyApplication.getInstance();
		// The return below skips all setup, so no other method runs against a null coupon.
		coupon = (CouponListItem) getIntent().getSerializableExtra("coupon");
		if (coupon == null) {
			finish();
			return;
		}
		getSupportActionBar().setTitle("电子券详情");
		titleText.setText(coupon.getName());
		ImageLoader.getInstance().displayImage(coupon.getImg(), image);
		buyButton.setOnClickListener(this);
		loadCoupon();
	}

	void loadCoupon() {
		// The id is turned into a string by concatenation, for example 42 becomes "42".
		CouponApi.getInstance().loadCoupon(coupon.getId() + "", new ResultCallback<CouponItem>() {
			public void onStart() {
			}

			public void onProgress(long total, long current, boolean isUploading) {
			}

			public void onSuccess(CouponItem item) {
				// The answer can arrive after the user has left; skipping it avoids a fragment
				// transaction on a finishing activity.
				if (isFinishing())
					return;
				couponItem = item;
				// 详情页设置description和buy的状态
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.fl1, new CouponDealInfoFragment(item))
						.commitAllowingStateLoss();
			}

			// On error only a toast is shown; couponItem stays null, so the button keeps doing
			// nothing.
			public void onError(Exception e, String msg) {
				Toast.makeText(Act_Coupon_Info.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 立即领取：未登录先去登录 */
	public void onClick(View v) {
		// A tap before the full coupon has loaded is ignored.
		if (couponItem == null)
			return;
		if (app.getLoginUser() == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			// Login is opened without finishing this screen, so the user returns here and can tap
			// again.
			startActivity(new Intent(this, Act_login.class));
			return;
		}
		// Disabled so a second tap cannot add another order fragment; nothing in this class
		// enables it again.
		buyButton.setEnabled(false);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl1, new CouponOrderFragment(couponItem))
				.commitAllowingStateLoss();
	}
}
