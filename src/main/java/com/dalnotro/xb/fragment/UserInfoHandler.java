/*
 * Answers the shop page's request for user info. With a logged-in user, it syncs that user to the
 * browser at once. Otherwise it opens the login screen, and a successful login result makes
 * WebShopFragment sync the user then.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;

import com.quaralin.ui.Act_login;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.UserInfoEvent;

class UserInfoHandler extends UserInfoEvent {
    final WebShopFragment fragment;

    UserInfoHandler(WebShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(IBridgeEnv env) {
        if (fragment.app.getLoginUser() != null) {
            fragment.syncUser();
        } else {
            Intent intent = new Intent(fragment.activity, Act_login.class);
            fragment.startActivityForResult(intent,
                    WebShopFragment.REQUEST_LOGIN);
        }
    }
}
