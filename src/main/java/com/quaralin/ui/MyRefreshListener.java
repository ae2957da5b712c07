/*
 * Connects Frag_My's pull-to-refresh scroll view to refreshUserInfo. UserRefreshCallback ends the
 * refresh on both its success and error paths.
 */
package com.quaralin.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final Frag_My fragment;

    MyRefreshListener(final Frag_My fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        this.fragment.refreshUserInfo();
    }
}
