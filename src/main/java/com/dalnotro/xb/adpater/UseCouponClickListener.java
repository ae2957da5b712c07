/*
 * When the use button is clicked, opens a dialog asking the merchant for a verification password.
 * On confirm, the dialog's text field and the coupon go to VerifyConfirmListener; cancel only
 * closes the dialog. The field is made focusable so it can take input.
 */
package com.dalnotro.xb.adpater;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dalnotro.xb.model.MemCouponListItem;

class UseCouponClickListener implements View.OnClickListener {
    private final MemCouponListItem coupon;
    final MemCouponAdapter adapter;

    UseCouponClickListener(MemCouponAdapter adapter, MemCouponListItem coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        final EditText code = new EditText(adapter.context);
        code.setFocusable(true);

        new AlertDialog.Builder(adapter.context)
                .setTitle("请商家输入验证密码")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(code)
                .setPositiveButton("确定", new VerifyConfirmListener(this, code, coupon))
                .setNegativeButton("取消", null)
                .show();
    }
}
