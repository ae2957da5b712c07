/*
 * Connects Frag_Main's pull-to-refresh scroll view to the fragment, so every pull runs refreshAll.
 * The animation is ended elsewhere, for example by GoodsQueryCallback.
 */
package com.quaralin.ui;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MainRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final Frag_Main fragment;

    MainRefreshListener(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        this.fragment.refreshAll();
    }
}
