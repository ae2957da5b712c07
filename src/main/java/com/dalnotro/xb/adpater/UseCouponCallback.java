/*
 * Handles the redemption request for MemCouponAdapter. onStart creates and shows a progress dialog
 * stored on the adapter, and onSuccess or onError dismisses it and shows the returned or error
 * message in a toast. Only a result whose error flag is false removes this coupon from the
 * adapter's list and refreshes it; progress updates are ignored.
 */
package com.dalnotro.xb.adpater;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalnotro.xb.jsonentity.CommonResponseJson;
import com.dalnotro.xb.model.MemCouponListItem;
import com.dalnotro.xb.net.ResultCallback;

class UseCouponCallback implements ResultCallback<CommonResponseJson> {

    private final MemCouponListItem coupon;
    final MemCouponAdapter adapter;

    UseCouponCallback(MemCouponAdapter adapter, MemCouponListItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onSuccess(CommonResponseJson result) {
        if (adapter.progressDialog != null) {
            adapter.progressDialog.dismiss();
        }
        Toast.makeText(adapter.context, result.getMessage(), 3000).show();
        // remove uses equals, so the first list entry equal to this coupon is the one dropped.
        if (!result.isIserror()) {
            adapter.coupons.remove(coupon);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStart() {
        adapter.progressDialog = new ProgressDialog(adapter.context);
        adapter.progressDialog.setMessage("正在处理...");
        adapter.progressDialog.show();
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onError(Exception exception, String errorMessage) {
        if (adapter.progressDialog != null) {
            adapter.progressDialog.dismiss();
        }
        Toast.makeText(adapter.context, errorMessage, 3000).show();
    }
}
