/*
 * Web page payload for a share message. It stores a single URL, writes it to and reads it from a
 * Bundle under BundleKeys.WEBPAGE_URL, and validates it.
 */
package com.share.sdk.core.api;

import android.os.Bundle;
import android.util.Log;

import com.share.sdk.core.BundleKeys;

/**
 * 用于Share功能的 网页对象。 实现 MediaMessage.MessageData，保存网页的url
 *
 */
public class WebpageMessage implements MediaMessage.MessageData {

    /**
     * 网页的url地址，不能为空且长度不能超过10240个字符。
     */
    public String     webpageUrl;

    private String    logTag = "Alipay.SDK.ZFBWebPageObject";

    /**
     * 构造函数
     */
    public WebpageMessage() {
    }

    public WebpageMessage(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putString(BundleKeys.WEBPAGE_URL, webpageUrl);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        webpageUrl = bundle.getString(BundleKeys.WEBPAGE_URL);
    }

    @Override
    public int getType() {
        return 1001;
    }

    @Override
    public boolean checkArgs() {
        // Lengths 1 to 10240 pass: a 10240-character URL is accepted, while a 10241-character one,
        // an empty string or null is logged and rejected.
        if (webpageUrl == null || webpageUrl.length() == 0 || webpageUrl.length() > 10240) {
            Log.e(logTag, "checkArgs fail, webpageUrl is invalid");
            return false;
        }

        return true;
    }
}
