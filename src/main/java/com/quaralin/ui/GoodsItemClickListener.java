/*
 * Opens the tapped goods item's detail URL in the web shop screen, with sharing enabled and the
 * item title passed along.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnotro.xb.adpater.GoodsListAdapter;
import com.youzan.sdk.model.goods.GoodsDetailModel;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsQueryCallback listener;
    /**
     * The goods are looked up through this adapter, not through the AdapterView passed to the
     * click.
     */
    private final GoodsListAdapter adapter;

    GoodsItemClickListener(final GoodsQueryCallback listener, final GoodsListAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        GoodsDetailModel model = this.adapter.getGoodsItem(position);
        // A null lookup does nothing.
        if (model != null) {
            Intent intent = new Intent(this.listener.fragment.mainActivity, Act_web_shop.class);
            intent.putExtra("url", model.getDetailUrl());
            intent.putExtra("share", true);
            intent.putExtra("title", model.getTitle());
            this.listener.fragment.startActivity(intent);
        }
    }
}
