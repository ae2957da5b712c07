/*
 * Ends Frag_Main's pull-to-refresh animation when run. FeedFetchListener posts it with a
 * one-second delay.
 */
package com.quaralin.ui;

class DelayedRefreshRunnable implements Runnable {
    final FeedFetchListener listener;

    DelayedRefreshRunnable(final FeedFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshScroll.onRefreshComplete();
    }
}
