/*
 * Hands the response to the listener as an untyped fastjson JSONObject rather than a
 * Jackson-mapped entity. Start and progress events are forwarded. onSuccess parses the body with
 * JSONObject.parseObject.
 */
package com.dalnotro.xb.net;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RawResponseCallback extends RequestCallBack<String> {

    private final ResultCallback listener;
    final CommonApi api;

    RawResponseCallback(final CommonApi api, final ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    @Override
    public void onStart() {
        listener.onStart();
    }


    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        listener.onProgress(total, current, isUploading);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        JSONObject obj;
        try {
            obj = JSONObject.parseObject(responseInfo.result);
            // listener.onSuccess is inside the try, so an exception thrown by the listener itself
            // is also caught and reported back through onError.
            listener.onSuccess(obj);
        } catch (Exception e) {
            // Unlike the Jackson callbacks, the message is the exception's own, which may be null
            // if it was created without one.
            listener.onError(e, e.getMessage());
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        listener.onError(error, msg);
    }
}
