/*
 * Launches the browser's file picker intent from Act_web_show, so the chosen file comes back to
 * that activity under the given request code. ActivityNotFoundException passes to the caller.
 */
package com.quaralin.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.youzan.sdk.web.plugin.YouzanBrowser;

class ShowFileChooser implements YouzanBrowser.OnChooseFile {
    final Act_web_show activity;

    ShowFileChooser(final Act_web_show activity) {
        this.activity = activity;
    }

    @Override
    public void onWebViewChooseFile(Intent intent, int requestCode) throws ActivityNotFoundException {
        this.activity.startActivityForResult(intent, requestCode);
    }
}
