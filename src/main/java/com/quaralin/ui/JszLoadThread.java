/*
 * Background thread that fetches the JszInfo for the logged-in user, saves it locally when
 * present, and then asks Frag_Main to refresh its license info.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.JszApi;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.model.JszInfo;

class JszLoadThread extends Thread {
    final Frag_Main fragment;

    JszLoadThread(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        JszInfo jszInfo = JszApi.getInstance().fetchJszInfo(this.fragment.app.getLoginUser());
        if (jszInfo != null) {
            LocalDbManager.getInstance().saveJszInfo(jszInfo);
        }
        // Runs even when the fetch returned null, so the refresh uses whatever is already stored.
        this.fragment.refreshLicenseInfo();
    }
}
