/*
 * Handles the login reply: the body is mapped to XBUserJson, and the cookie store of the api's
 * HTTP client is saved on MyApplication. Only then is the listener told of success. Parse failures
 * and HTTP failures go to onError. Neither onStart nor onLoading is overridden, so the listener
 * gets no start or progress events from this callback.
 */
package com.dalnotro.xb.net;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.jsonentity.XBUserJson;

import java.io.IOException;

import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

class LoginResponseCallback extends RequestCallBack<String> {

    private final ResultCallback listener;
    final CommonApi api;

    LoginResponseCallback(CommonApi api, ResultCallback listener) {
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
            XBUserJson json = api.mapper.readValue(responseInfo.result, new LoginTypeRef(this));
            // 保存登录后的 Cookie
            DefaultHttpClient  httpclient=(DefaultHttpClient)api.http.getHttpClient();
            // The cookies are saved only after the body parsed, and before listener.onSuccess, so
            // code the listener runs can already use them. The cast above is needed because the
            // HttpClient interface has no getCookieStore.
            MyApplication.getInstance().cookieStore=   httpclient.getCookieStore();
            listener.onSuccess(json);
        } catch (JsonParseException e) {
            e.printStackTrace();
            listener.onError(e, "Json解析失败");

        } catch (JsonMappingException e) {
            e.printStackTrace();
            listener.onError(e, "JsonToModel失败");

        }catch (IOException e) {
            e.printStackTrace();
            listener.onError(e, "IO失败");
        }

    }
}
