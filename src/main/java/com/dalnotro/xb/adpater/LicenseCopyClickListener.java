/*
 * On click, copies a prepared text to the clipboard and shows a short confirming toast, using the
 * adapter's context both for the clipboard service and for the toast.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class LicenseCopyClickListener implements View.OnClickListener {
    private final String text;
    final LicenseViolationAdapter adapter;

    LicenseCopyClickListener(LicenseViolationAdapter adapter, String text) {
        this.adapter=adapter;
        this.text=text;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(this.text);
        Toast.makeText(adapter.context, "复制成功，您可以粘贴分享到QQ、微博等", Toast.LENGTH_SHORT).show();
    }
}
