/*
 * Share handler for Act_web_show whose call does nothing, so share data sent by the page is
 * received and dropped.
 */
package com.quaralin.ui;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;

class ShowShareEvent extends ShareDataEvent {
    final Act_web_show activity;

    ShowShareEvent(final Act_web_show activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv bridge, GoodsShareModel data) {
    }
}
