/*
 * Reports the outcome of a share on Act_web_shop. onStart creates, shows and stores a fresh
 * progress dialog. Cancel, error and result each show a short toast and dismiss that stored
 * dialog, so they rely on onStart having run first.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShopShareListener implements UMShareListener {
    final Act_web_shop activity;

    ShopShareListener(final Act_web_shop activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // The platform's string form is placed before the cancel text.
        Toast.makeText(this.activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(this.activity, " 分享失败啦", Toast.LENGTH_SHORT).show();
        if (t != null) {
            // Only the message is logged, under the tag "throw", and a null throwable logs
            // nothing.
            Log.d("throw", "throw:" + t.getMessage());
        }
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(this.activity, " 分享成功啦", Toast.LENGTH_SHORT).show();
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage("正在处理，请稍候...");
        this.activity.progressDialog.show();
    }
}
