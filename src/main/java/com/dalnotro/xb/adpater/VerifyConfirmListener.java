/*
 * On confirm, reads the entered code at that moment and asks the coupon adapter, reached through
 * the click listener, to redeem the coupon; an empty entry is passed on unchanged.
 */
package com.dalnotro.xb.adpater;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dalnotro.xb.model.MemCouponListItem;

class VerifyConfirmListener implements DialogInterface.OnClickListener{
    private final EditText codeInput;
    private final MemCouponListItem coupon;
    final UseCouponClickListener clickListener;

    VerifyConfirmListener(UseCouponClickListener listener, EditText code, MemCouponListItem item){
        this.clickListener=listener;
        this.codeInput=code;
        this.coupon=item;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code= codeInput.getText().toString();
        clickListener.adapter.useCoupon(coupon, code);
    }
}
