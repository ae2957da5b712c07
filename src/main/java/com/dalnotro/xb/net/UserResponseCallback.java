/*
 * Maps a user-data reply to XBUserJson with the CommonApi's mapper and passes it to the listener.
 * Transport errors and each parse failure kind go to onError. No start or progress events are
 * forwarded, because onStart and onLoading are not overridden here.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dalnotro.xb.jsonentity.XBUserJson;

import java.io.IOException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class UserResponseCallback extends RequestCallBack<String> {

    private final ResultCallback listener;
    final CommonApi api;

    UserResponseCallback(CommonApi api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;

    }
    @Override
    public void onFailure(HttpException error, String msg) {
        listener.onError(error, msg);
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {

            XBUserJson json = api.mapper.readValue(responseInfo.result, new UserTypeRef(this));
            listener.onSuccess(json);
        } catch (JsonParseException e) {
            e.printStackTrace();
            listener.onError(e, "Json解析失败");

        } catch (JsonMappingException e) {

            e.printStackTrace();
            // Only the mapping branch appends e.getMessage(), so the listener's text carries the
            // mapper's own explanation. The other branches pass fixed text.
            listener.onError(e, "JsonToModel失败" + e.getMessage());

        } catch (IOException e) {

            e.printStackTrace();
            listener.onError(e, "IO失败");

        }
    }
}
