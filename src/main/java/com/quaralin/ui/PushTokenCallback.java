/*
 * Receives the push registration result. A successful registration stores the device token in the
 * application's channelName field, and failures are ignored.
 */
package com.quaralin.ui;

import com.umeng.message.IUmengRegisterCallback;

/**
 * 功能：友盟推送注册成功后保存返回的信息
 */
class PushTokenCallback implements IUmengRegisterCallback {
    final MyApplication application;

    PushTokenCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onFailure(String errorCode, String msg) {

    }

    @Override
    public void onSuccess(String deviceToken) {
        application.channelName = deviceToken;
    }
}
