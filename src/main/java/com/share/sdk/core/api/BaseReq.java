package com.share.sdk.core.api;

import android.os.Bundle;

import com.share.sdk.core.BundleKeys;

/**
 * 请求的基类，例如 sendMessageReq(ShareMessage内的静态类)。
 * 
 */
public abstract class BaseReq {

    /**
     * Copied to and from the bundle as-is. It can be null, and then it reads back as null.
     */
    public String transaction;

    public BaseReq() {
    }

    /**
     * @return 获取 请求的类型
     */
    public abstract int getType();

    /**
     * 将请求的类型和 transaction 写入 bundle
     */
    public void toBundle(Bundle bundle) {
        // The type is written first from getType(), so each subclass picks the code that goes out.
        bundle.putInt(BundleKeys.TYPE, getType());
        bundle.putString(BundleKeys.TRANSACTION, transaction);
    }

    /**
     * 从 bundle 中读取 transaction
     */
    public void fromBundle(Bundle bundle) {
        // Reads only the transaction. The type is not read back; it comes from the subclass
        // itself.
        transaction = bundle.getString(BundleKeys.TRANSACTION);
    }

    /**
     * 检查 BaseReq中参数是否合法.
     * <p>
     * 这个方法你不应该主动调用。
     * </p>
     * @return 如果参数合法，返回true, 否则返回false
     */
    abstract boolean checkArgs();
}
