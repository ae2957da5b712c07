/*
 * Handles both pull directions on the fragment's grid: each shows a short toast naming the
 * direction, then runs a new RefreshTask on the fragment.
 */
package com.dalnotro.xb.fragment;

import android.widget.GridView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TestPullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final testFragment fragment;

    TestPullListener(testFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        Toast.makeText(fragment.context, "Pull Down!", Toast.LENGTH_SHORT).show();

        fragment.new RefreshTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        Toast.makeText(fragment.context, "Pull Up!", Toast.LENGTH_SHORT).show();

        // Pulling up does the same work as pulling down; only the toast text differs.
        fragment.new RefreshTask().execute();
    }
}
