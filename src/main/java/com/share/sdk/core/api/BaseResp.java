/*
 * Base for share responses: it carries a return code, a debug message and the transaction id, and
 * copies them to and from a Bundle. Subclasses supply the type and the argument check. toBundle
 * writes the type, but fromBundle does not read it back, since each subclass fixes its own type.
 */
package com.share.sdk.core.api;

import android.os.Bundle;

import com.share.sdk.core.BundleKeys;

/**
 * 响应的基类，例如 sendMessageResp(ShareMessage内的静态类)。
 *
 */
public abstract class BaseResp {

    /**
     * 返回码。
     */
    public interface ErrorCode {

        /**
         * 成功。
         */
        public static final int OK            = 0;

        /**
         * 一般错误。
         */
        public static final int ERR_COMMON    = -1;

        /**
         * 用户取消。
         */
        public static final int ERR_USER_CANCEL = -2;

        /**
         * 发送失败。
         */
        public static final int ERR_SENT_FAILED = -3;

        /**
         * 身份验证失败。
         */
        public static final int ERR_AUTH_DENIED = -4;

        /**
         * 不支持。
         */
        public static final int ERR_UNSUPPORTED = -5;

    }

    /**
     * 返回码，取值见 ErrorCode。
     */
    public int errorCode;


    /**
     * 返回的错误原因。用于debug
     */
    public String errorMsg;

    /**
     * 请求标识。
     * <p>
     * 字符串标识。唯一标识一个请求。
     * </p>
     */
    public String transaction;

    /**
     * @return 获取响应类型
     */
    public abstract int getType();

    /**
     * 将响应的类型、返回码、错误原因和 transaction 写入 bundle
     */
    public void toBundle(Bundle bundle) {
        // The type comes from the subclass's getType, so a receiver can choose which response
        // class to build before calling fromBundle.
        bundle.putInt(BundleKeys.TYPE, getType());
        bundle.putInt(BundleKeys.ERROR_CODE, errorCode);
        bundle.putString(BundleKeys.ERROR_MSG, errorMsg);
        bundle.putString(BundleKeys.TRANSACTION, transaction);
    }

    /**
     * 从 bundle 中读取返回码、错误原因和 transaction
     */
    public void fromBundle(Bundle bundle) {
        // Bundle.getInt yields 0 for a missing key, so a bundle with no error code reads as
        // ErrorCode.OK; missing strings come back as null.
        errorCode = bundle.getInt(BundleKeys.ERROR_CODE);
        errorMsg = bundle.getString(BundleKeys.ERROR_MSG);
        transaction = bundle.getString(BundleKeys.TRANSACTION);
    }

    /**
     * 检查返回的BaseResp中的参数是否是合法的
     * 这个方法你不应该主动调用
     * @return 如果都是合法的，返回true，其他情况返回false
     */
    abstract boolean checkArgs();
}
