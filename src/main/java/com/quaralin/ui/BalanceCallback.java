/*
 * Shows the value carried by a common response in Frag_My's count text, and reports request errors
 * as a long toast with the given message.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

class BalanceCallback implements ResultCallback<CommonResponseJson> {
    final Frag_My fragment;

    BalanceCallback(final Frag_My fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e, String msg) {
        Toast.makeText(this.fragment.activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgress(long total, long bytesWritten, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(CommonResponseJson result) {
        if (result != null) {
            // The returned data is turned to text and followed by a fixed suffix. A null result
            // leaves the text as it was.
            this.fragment.countText.setText(result.getData() + "可用");
        }
    }
}
