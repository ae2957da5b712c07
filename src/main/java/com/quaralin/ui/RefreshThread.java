/*
 * Runs Frag_Main's car count refresh and then its license info refresh, in that order, on a
 * background thread.
 */
package com.quaralin.ui;

class RefreshThread extends Thread {
    final Frag_Main fragment;

    RefreshThread(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshCarCount();
        this.fragment.refreshLicenseInfo();
    }
}
