/*
 * Shows a dialog titled with the fragment's coupon's merchant name, holding its summary and, on a
 * new line, its address, with one button that only closes the dialog.
 */
package com.dalnotro.xb.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.dalnotro.xb.model.CouponItem;

/**
 * 商家介绍和地址
 */
class BranchInfoClickListener implements View.OnClickListener {
	final CouponDealInfoFragment fragment;

	BranchInfoClickListener(CouponDealInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CouponItem coupon = fragment.coupon;
		new AlertDialog.Builder(fragment.activity).setTitle(coupon.getBname())
				.setMessage(coupon.getBsummary() + "\n地址：" + coupon.getBaddress())
				.setPositiveButton("确定", null).show();
	}
}
