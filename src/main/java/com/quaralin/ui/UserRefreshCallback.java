/*
 * Handles the refreshed user for Frag_My. Both success and error end the pull-to-refresh, and an
 * error's message is shown as a long toast.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.XBUserJson;

class UserRefreshCallback implements ResultCallback<XBUserJson> {
    final Frag_My fragment;

    UserRefreshCallback(final Frag_My fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e, String msg) {
        Toast.makeText(this.fragment.activity, msg, Toast.LENGTH_LONG).show();
        fragment.refreshScrollView.onRefreshComplete();
    }

    @Override
    public void onProgress(long total, long bytesWritten, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(XBUserJson result) {
        // The refresh is ended before the null check, so a null result still stops the animation.
        this.fragment.refreshScrollView.onRefreshComplete();
        if (result != null) {
            // Only a non-error response replaces the fragment's user and the app-wide user. The
            // server message is shown and refreshAll runs in both cases.
            if (!result.isIserror()) {
                this.fragment.user = result.getData();
                MyApplication.getInstance().setUser(this.fragment.user);
            }
            Toast.makeText(this.fragment.activity, result.getMessage(), Toast.LENGTH_LONG).show();
            this.fragment.refreshAll();
        }
    }
}
