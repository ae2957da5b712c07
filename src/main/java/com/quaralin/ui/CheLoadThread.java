/*
 * Background thread that fetches the CheInfo list for the logged-in user, stores it locally and
 * then asks Frag_Main to recount.
 */
package com.quaralin.ui;

import com.dalnotro.xb.net.CarApi;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.model.CheInfo;

import java.util.List;

class CheLoadThread extends Thread {
    final Frag_Main fragment;

    CheLoadThread(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<CheInfo> cheInfoList = CarApi.getInstance().fetchCarInfoList(this.fragment.app.getLoginUser());
        // A null or empty result keeps the existing local rows, but the recount still runs.
        if (cheInfoList != null && cheInfoList.size() > 0) {
            LocalDbManager.getInstance().replaceAllCheInfo(cheInfoList);
        }
        this.fragment.refreshCarCount();
    }
}
