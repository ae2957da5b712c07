/*
 * Reports how a share went. onStart shows a progress dialog. Cancel, error and success each show a
 * short toast that names the platform, then dismiss that dialog.
 */
package com.dalnotro.xb.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareProgressListener implements UMShareListener {
    final WebShopFragment fragment;

    /**
     * Created in onStart and dismissed by each outcome callback, so those callbacks rely on
     * onStart having run first.
     */
    private ProgressDialog progressDialog;

    ShareProgressListener(WebShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(fragment.activity, platform + " 分享取消了",
                Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(fragment.activity, platform + " 分享失败啦",
                Toast.LENGTH_SHORT).show();
        if (t != null) {
            // Only the throwable's message is logged, at debug level under the tag "throw".
            Log.d("throw", "throw:" + t.getMessage());
        }
        progressDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(fragment.activity, platform + " 分享成功啦",
                Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // A new dialog is made for each share and replaces the reference to the previous one.
        progressDialog = new ProgressDialog(fragment.activity);
        progressDialog.setMessage("正在处理，请稍候...");
        progressDialog.show();
    }
}
