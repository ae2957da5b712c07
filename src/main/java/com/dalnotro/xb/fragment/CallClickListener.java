/*
 * Lists the fragment's phone entries in a dialog and, when one is picked, opens the dialer with
 * that number filled in but not called.
 */
package com.dalnotro.xb.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.util.DistanceUtils;

/**
 * 商家电话列表，点选的号码放进拨号盘
 */
class CallClickListener implements View.OnClickListener {
	final CouponDealInfoFragment fragment;

	CallClickListener(CouponDealInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final PhoneItem[] phones = fragment.phones;
		// When there are no phones, no dialog is shown at all.
		if (phones == null || phones.length == 0)
			return;
		new AlertDialog.Builder(fragment.activity).setIcon(R.drawable.ic_phone)
				.setTitle("电话对话框")
				.setItems(DistanceUtils.getPhoneLabels(phones), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						fragment.startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + phones[which].getPhone())));
					}
				}).show();
	}
}
