/*
 * Shows a goods list query result in Frag_Main. On success it ends the pull-to-refresh, fills the
 * goods grid with a new adapter, sizes the grid to hold every item, and installs a click listener
 * that shares that adapter. On failure it shows the error text and also ends the refresh.
 */
package com.quaralin.ui;

import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalnotro.xb.adpater.GoodsListAdapter;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.QueryError;
import com.youzan.sdk.model.goods.GoodsListModel;

class GoodsQueryCallback implements OnQuery {
    final Frag_Main fragment;

    GoodsQueryCallback(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(QueryError error) {
        Toast.makeText(this.fragment.getActivity(), error.getMsg(), Toast.LENGTH_SHORT).show();
        this.fragment.refreshScroll.onRefreshComplete();
    }

    @Override
    public void onSuccess(Object o) {
        showGoods((GoodsListModel) o);
    }

    public void showGoods(GoodsListModel goods) {
        this.fragment.refreshScroll.onRefreshComplete();
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(this.fragment.mainActivity, goods.getItems());
        this.fragment.goodsGrid.setAdapter(goodsListAdapter);
        // The height is 136 dp per item, converted to pixels by screen density. For example, 3
        // items at density 2.0 give 408 dp, or 816 px.
        int h = goods.getItems().size() * 136;
        DisplayMetrics metrics = new DisplayMetrics();
        this.fragment.mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width fills the parent, and the cast to int drops any fraction of a pixel.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (h * metrics.density));
        this.fragment.goodsGrid.setLayoutParams(linearParams);
        this.fragment.goodsGrid.setFocusable(false);
        this.fragment.goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this, goodsListAdapter));
    }
}
