/*
 * Launches the shop browser's file picker intent from Act_web_shop, so the chosen file returns to
 * that activity under the given request code. ActivityNotFoundException passes to the caller if no
 * app handles the intent.
 */
package com.quaralin.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.youzan.sdk.web.plugin.YouzanBrowser;

class ShopFileChooser implements YouzanBrowser.OnChooseFile {
    final Act_web_shop activity;

    ShopFileChooser(final Act_web_shop activity) {
        this.activity = activity;
    }

    @Override
    public void onWebViewChooseFile(Intent intent, int requestCode) throws ActivityNotFoundException {
        this.activity.startActivityForResult(intent, requestCode);
    }
}
