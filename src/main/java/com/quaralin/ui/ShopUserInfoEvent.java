/*
 * Answers the shop page's request for user info. With a logged-in user it calls syncYouzanUser;
 * otherwise it opens the login screen for a result under Act_web_shop.REQUEST_LOGIN.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.UserInfoEvent;

class ShopUserInfoEvent extends UserInfoEvent {
    final Act_web_shop activity;

    ShopUserInfoEvent(final Act_web_shop activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv view) {
        if (this.activity.app.getLoginUser() != null) {
            this.activity.syncYouzanUser();
        } else {
            this.activity.startActivityForResult(new Intent(this.activity, Act_login.class), Act_web_shop.REQUEST_LOGIN);
        }
    }
}
