/*
 * Opens the coupon detail screen for the tapped coupon.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.wz.che.Act_Coupon_Info;

/**
 * 打开点中的券的详情
 */
class MemCPItemClickListener implements AdapterView.OnItemClickListener {
	final MemCPListFragment fragment;

	MemCPItemClickListener(MemCPListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头占第一个位置
		if (fragment.adapter == null || position < 1 || position > fragment.adapter.getCount())
			return;
		Intent intent = new Intent(fragment.activity, Act_Coupon_Info.class);
		intent.putExtra("coupon", fragment.adapter.getCoupon(position - 1));
		fragment.startActivity(intent);
	}
}
