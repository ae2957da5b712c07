/*
 * Handles a share request from the shop page by passing its link, title, description and image URL
 * to Act_web_shop's shareWeb, with the fixed first argument 1.
 */
package com.quaralin.ui;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

class ShopShareEvent extends ShareDataEvent {
    final Act_web_shop activity;

    ShopShareEvent(final Act_web_shop activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv bridge, GoodsShareModel data) {
        this.activity.shareWeb(1, data.getLink(), data.getTitle(), data.getDesc(), data.getImgUrl());
    }
}
