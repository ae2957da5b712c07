/*
 * Answers the page's request for user info in Act_web_show. With a logged-in user it calls
 * syncYouzanUser; otherwise it starts the login screen for a result tagged
 * Act_web_show.REQUEST_LOGIN.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.UserInfoEvent;

class ShowUserInfoEvent extends UserInfoEvent {
    final Act_web_show activity;

    ShowUserInfoEvent(final Act_web_show activity) {
        this.activity = activity;
    }

    @Override
    public void call(IBridgeEnv view) {
        // The login user is read fresh on each call, so a login that has since completed takes the
        // sync branch.
        if (this.activity.app.getLoginUser() != null) {
            this.activity.syncYouzanUser();
        } else {
            this.activity.startActivityForResult(new Intent(this.activity, Act_login.class), Act_web_show.REQUEST_LOGIN);
        }
    }
}
