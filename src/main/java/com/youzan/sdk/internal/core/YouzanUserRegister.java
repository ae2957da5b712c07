/*
 * Registers a user with a remote endpoint and stores the session it returns. init prepares the
 * cookie and user stores, syncs cookies, and is meant to run before register. register posts the
 * user's fields. On success the token's ids go to the cookie store, the user is saved, and then
 * the callback is told. On failure the error message is passed on, wrapped in an
 * IllegalStateException. With a null callback either outcome is only logged.
 */
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.text.TextUtils;

import com.youzan.sdk.Callback;
import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.QueryError;

public class YouzanUserRegister {

    public static void init(Context context) {
        CookieStore.Manager.init(context);
        CookieStore.Manager.sync();
        UserStore.Holder.init(context);
    }

    public static void register(final Context context, final YouzanUser user, final Callback callback) {
        new QueryRequest()
                .url("https://h5.youzan.com/v2/buyer/kdtunion/index.json")
                .put("user_id", user.getUserId())
                .put("user_name", user.getUserName())
                .put("telephone", user.getTelephone())
                .put("avatar", user.getAvatar())
                .put("gender", user.getGender())
                .put("nick_name", user.getNickName())
                .put("customer_type", user.getCustomerType())
                .post(new OnQuery() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to YouzanToken, so any other result type throws
                        // ClassCastException here.
                        handleToken((YouzanToken) result);
                    }

                    public void handleToken(YouzanToken token) {
                        // An empty or null user id is skipped, but the session id is written
                        // either way, after the user id.
                        if (!TextUtils.isEmpty(token.getUserId())) {
                            CookieStore.Writer.write(context, token.getUserId());
                        }
                        CookieStore.Writer.write(context, token.getSessionId());
                        // The user object given to register is what gets saved, not data taken
                        // from the token.
                        UserStore.Holder.saveUser(user);
                        if (callback != null) {
                            callback.onSuccess();
                        } else {
                            YouzanLog.i("register youzan user callback is null");
                        }
                    }

                    @Override
                    public void onFailed(QueryError error) {
                        String msg = error.getMsg();
                        if (callback != null) {
                            // Every error is reported as a failure, as nothing was stored.
                            callback.onFailed(new IllegalStateException(msg));
                        } else {
                            YouzanLog.i("register youzan user callback is null");
                        }
                    }
                });
    }

}
