/*
 * Keeps process-wide SDK settings in one lazily created instance: a union id and key built from a
 * caller-supplied id, and an app id and secret read from the application's manifest meta-data.
 * init sets the union fields first and then loads the meta-data. A null id leaves earlier union
 * values as they were, and a failed meta-data read only logs.
 */
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class SdkConfig {

    private static final String APP_ID_META_KEY = "YZ_APP_ID";

    private static final String SECRET_META_KEY = "YZ_APP_SECRET";

    private static final String UNION_ID_PREFIX = "kdtUnion_";

    public String appId;

    public String appSecret;

    public String unionId;

    public String unionKey;

    private static SdkConfig instance;

    private SdkConfig() {

    }

    public static SdkConfig getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            instance = new SdkConfig();
        }
        return instance;
    }

    public void init(Context context, String unionId, boolean shouldPrefix) {
        setUnionId(context, unionId, shouldPrefix);
        loadMetaData(context);
    }

    private void setUnionId(Context context, String unionId, boolean shouldPrefix) {
        if (unionId != null) {
            // The prefix test ignores case: with shouldPrefix true, "abc" becomes "kdtUnion_abc",
            // while "KDTUNION_abc" is kept unchanged.
            this.unionId = shouldPrefix && !unionId.toLowerCase().startsWith(UNION_ID_PREFIX.toLowerCase()) ? UNION_ID_PREFIX + unionId : unionId;
            this.unionKey = UnionKeyGenerator.generate(context, this.unionId);
        }
    }

    private boolean loadMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null) {
                return false;
            }
            // Both fields are assigned before the null check, so a missing key overwrites an
            // earlier value with null, and if only one key exists neither value is trimmed.
            appId = metaData.getString(APP_ID_META_KEY);
            appSecret = metaData.getString(SECRET_META_KEY);
            if (appId != null && appSecret != null) {
                appId = appId.trim();
                appSecret = appSecret.trim();
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("YzSDK", "Cannot find YouZan APP_ID & APP_SECRET");
        }
        return false;
    }

}
