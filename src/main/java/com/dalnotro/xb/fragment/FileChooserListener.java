/*
 * Passes the file-picking intent from the embedded shop browser to WebShopFragment, which starts
 * it for a result, so the picked file comes back through that fragment's onActivityResult.
 */
package com.dalnotro.xb.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.youzan.sdk.web.plugin.YouzanBrowser;

class FileChooserListener implements YouzanBrowser.OnChooseFile {
    final WebShopFragment fragment;

    FileChooserListener(WebShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWebViewChooseFile(Intent intent, int requestCode)
            throws ActivityNotFoundException {
        fragment.startActivityForResult(intent, requestCode);
    }
}
