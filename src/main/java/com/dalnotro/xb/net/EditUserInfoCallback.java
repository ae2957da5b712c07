/*
 * Relays a user-info edit request to a ResultCallback. Start and progress events are forwarded as
 * they arrive. A successful body is mapped to CommonResponseJson with the CommonApi's shared
 * Jackson mapper. Unparseable text, a body that doesn't fit the model, other I/O errors and HTTP
 * failures all end in onError, each parse branch logging the stack trace first.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.CommonResponseJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class EditUserInfoCallback extends RequestCallBack<String> {

    final CommonApi api;
    private final ResultCallback listener;

    EditUserInfoCallback(CommonApi api,ResultCallback listener) {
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
    public void onSuccess(ResponseInfo<String> res) {
        try {
            // EditUserInfoTypeRef is built fresh per response to name the target type. Because
            // onSuccess is inside the try, it is called only after mapping returned without
            // throwing.
            CommonResponseJson json = api.mapper.readValue(res.result, new EditUserInfoTypeRef(this));
            listener.onSuccess(json);

        } catch (JsonParseException e) {
            e.printStackTrace();
            listener.onError(e, "Json瑙ｆ瀽澶辫触");

        } catch (JsonMappingException e) {
            e.printStackTrace();
            listener.onError(e, "JsonToModel澶辫触");

        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(e, "IO澶辫触");
        }

    }

    @Override
    public void onFailure(HttpException exp, String msg) {
        listener.onError(exp, msg);
    }
}
