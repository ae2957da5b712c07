/*
 * Receives share data published by a page in the embedded shop browser and opens the fragment's
 * share panel with that page's link, title, description and image URL.
 */
package com.dalnotro.xb.fragment;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

class ShareDataHandler extends ShareDataEvent {
    final WebShopFragment fragment;

    ShareDataHandler(WebShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(IBridgeEnv env, GoodsShareModel shareModel) {

        final String link = shareModel.getLink();
        final String imgUrl = shareModel.getImgUrl();
        final String title = shareModel.getTitle();
        final String desc = shareModel.getDesc();
        fragment.showShareDialog(1, link, title, desc, imgUrl);
    }
}
