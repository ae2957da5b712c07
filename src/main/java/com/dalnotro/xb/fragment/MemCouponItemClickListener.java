/*
 * Asks the user to confirm before deleting the tapped coupon through CouponApi, then shows the
 * server's message and reloads the list after a successful delete.
 */
package com.dalnotro.xb.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.model.MemCouponListItem;
import com.dalnotro.xb.net.CouponApi;
import com.dalnotro.xb.net.ResultCallback;

/**
 * 点我的券：确认后删除，删除成功重新加载列表
 */
class MemCouponItemClickListener implements AdapterView.OnItemClickListener {
	final MemCouponListFragment fragment;

	MemCouponItemClickListener(MemCouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头占第一个位置
		if (fragment.adapter == null || position < 1 || position > fragment.adapter.getCount())
			return;
		// Final so that the dialog's listener can read it when the delete button is pressed.
		final MemCouponListItem coupon = fragment.adapter.getCoupon(position - 1);
		new AlertDialog.Builder(fragment.activity).setTitle(coupon.getName())
				.setMessage("确定删除这张电子券吗？")
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						delete(coupon);
					}
				}).setNegativeButton("取消", null).show();
	}

	void delete(MemCouponListItem coupon) {
		// The coupon id is sent as a string.
		CouponApi.getInstance().deleteCoupon(fragment.user, coupon.getId() + "",
				new ResultCallback<CommonResponseJson>() {
					public void onStart() {
					}

					public void onProgress(long total, long current, boolean isUploading) {
					}

					public void onSuccess(CommonResponseJson result) {
						// The reply may arrive after the fragment has left its activity, and in
						// that case nothing is shown.
						if (fragment.getActivity() == null)
							return;
						Toast.makeText(fragment.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
						// Only a reply without the error flag reloads the list; an error reply
						// only shows its message.
						if (!result.isIserror())
							fragment.loadData();
					}

					public void onError(Exception e, String msg) {
						// Uses the same attachment check as onSuccess before showing the toast.
						if (fragment.getActivity() != null)
							Toast.makeText(fragment.activity, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
