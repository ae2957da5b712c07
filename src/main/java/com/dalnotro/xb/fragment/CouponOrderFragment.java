package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.quaralin.ui.Act_Index;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.model.CouponItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.Callback;
import com.dalnotro.xb.net.CouponRequestManager;

public class CouponOrderFragment extends SherlockFragment implements
		Callback<CommonResponseJson> {
	Activity activity;
	MyApplication app;
	ImageView imageView;
	TextView resultText;
	TextView plateText;
	TextView codeText;
	TextView passText;
	TextView timeText;
	TextView tipText;
	Button backButton;
	Button myCouponButton;
	public CouponOrderFragment() {
		super();
		this.activity=getActivity();
	}

	/**
	 * Only the coupon constructor sets this; with the other constructors it stays null and
	 * onCreateView returns no view.
	 */
	CouponItem couponItem;
	XB_User user;

	public CouponOrderFragment(CouponItem coupon) {
		super();
		this.couponItem = coupon;
		activity=getActivity();
	}
	int couponIndex;
	public CouponOrderFragment(int couponIndex) {
		super();
		this.couponIndex = couponIndex;
		activity=getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containter,
			Bundle savedInstanceState) {
		this.activity=getActivity();
		if (activity == null)
			return null;
		app = MyApplication.getInstance();
		user = app.getLoginUser();
		// Returning null leaves the fragment without a view, so the order request is never sent.
		if (user == null || couponItem == null) {
			return null;
		}
		View v = inflater.inflate(R.layout.fragment_order_info, null);
		imageView = (ImageView) v.findViewById(R.id.imageView1);

		resultText = (TextView) v.findViewById(R.id.txtresult);
		plateText = (TextView) v.findViewById(R.id.txthphm);
		codeText = (TextView) v.findViewById(R.id.txtcpbh);
		passText = (TextView) v.findViewById(R.id.txtpass);
		timeText = (TextView) v.findViewById(R.id.order_time);
		tipText = (TextView) v.findViewById(R.id.delivery_tip);
		backButton=(Button) v.findViewById(R.id.btnbacklist);
		myCouponButton=(Button) v.findViewById(R.id.btngomy);

		plateText.setText("会员：" + user.getNickname());
		// Sent only after every view is found, because both callbacks write to those views.
		CouponRequestManager.getInstance().orderCoupon(user, couponItem.getId(), this);
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				activity.finish();				
			}
		});
		// Closes this screen and opens the index screen, using the activity captured in
		// onCreateView.
		myCouponButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				activity.finish();
				Intent intent=new Intent(activity, Act_Index.class);
				
				startActivity(intent);
			}
		});
		
		return v;
	}

	@Override
	public void onSuccess(CommonResponseJson result) {
		// Callbacks that arrive after the fragment is detached change nothing.
		if (getActivity() == null)
			return;
		// An error reply shows the fail icon and the server message, and hides the code, usage and
		// time rows.
		if (result.isIserror()) {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_payment_result_fail));

			tipText.setText(result.getMessage());
			resultText.setText("抱歉，没有抢到哦");

			codeText.setVisibility(View.GONE);
			passText.setVisibility(View.GONE);
			timeText.setVisibility(View.GONE);
		} else {
			imageView.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_payment_result_succeed));
			resultText.setText("恭喜，您抢到了！");
			tipText.setText("恭喜您成功领取一张电子券");
			// Example: validdays 7 shows a use-within-7-days period; 0 or less falls back to the
			// fixed end date from getTermend.
			if(couponItem.getValiddays()>0){
				codeText.setText("使用有效期：请于"+couponItem.getValiddays()+"天之内使用");
			}else{
				codeText.setText("使用有效期至：" + couponItem.getTermend());
			}
			
			// On success the server message becomes the usage note, while the tip shows fixed
			// text.
			passText.setText("使用说明："+result.getMessage());
			timeText.setText("领取时间：刚刚");
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		if (getActivity() == null)
			return;
		// A transport failure uses the same fail layout as an error reply, but shows a retry
		// message as the result.
		tipText.setText(msg);
		imageView.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_payment_result_fail));
		resultText.setText("抱歉，出现点小问题，请稍候重试");
		codeText.setVisibility(View.GONE);
		passText.setVisibility(View.GONE);
		timeText.setVisibility(View.GONE);

	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
		
	}

}
