/*
 * Lists a user's albums and uploads images, choosing the upload route from
 * CommConfig.getUploadPolicy(). With policy 0 an upload first obtains an upload token from
 * "v2/user/upload_image" and then sends the image to the external media host with that token. With
 * any other policy the image goes straight through an UploadImageRequest built with a null token
 * and its default base URL. The synchronous upload refreshes the access token and retries once
 * when the server answers 50005 or 50009. The asynchronous uploads do not refresh.
 */
package com.umeng.comm.core.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.comm.core.AlbumAPI;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.requests.AccessTokenRequest;
import com.umeng.comm.core.nets.requests.UploadImageRequest;
import com.umeng.comm.core.nets.responses.AccessTokenResponse;
import com.umeng.comm.core.nets.responses.AlbumResponse;
import com.umeng.comm.core.nets.responses.ImageResponse;
import com.umeng.comm.core.nets.responses.TokenResponse;

class AlbumAPIImpl implements AlbumAPI {
    /**
     * Holds the most recent upload token. Every policy-0 upload overwrites it, both synchronously
     * and from the token callbacks, and then reads back the value it just stored.
     */
    String token;

    /*
     * (non-Javadoc)
     * 
     * @see com.umeng.comm.core.AlbumAPI#fetchAlbums(java.lang.String,
     * com.umeng.comm.core.listeners.Listeners.FetchListener)
     */
    @Override
    public void fetchAlbums(String fuid,
            final FetchListener<AlbumResponse> listener) {
        // The listener receives the parsed AlbumResponse when the asynchronous call finishes.
        // Constants.COUNT sets how many albums are requested and fuid selects whose albums are
        // listed.
        Request<AlbumResponse> request = new Request<AlbumResponse>(
                "v2/user/album", listener);
        request.addBodyParams("count", Constants.COUNT);
        request.addBodyParams("fuid", fuid);
        request.performAsync(AlbumResponse.class);
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.umeng.comm.core.AlbumAPI#uploadImage(java.lang.String)
     */
    @Override
    public ImageResponse uploadImage(String imgPath) {
        ImageResponse response;
        // Policy 0 uses the token-based upload to the media host. Any other value uploads directly
        // without a token.
        if (CommConfig.getUploadPolicy() == 0) {
            token = getBaiChuanImgToken();
            // A null or empty token skips the upload and returns an ImageResponse built with null,
            // so this branch never returns a null reference.
            if (!TextUtils.isEmpty(token)) {
                UploadImageRequest request = new UploadImageRequest(token);
                request.setBaseUrl("https://upload.media.aliyun.com/");
                request.setImagePath(imgPath);
                response = request.perform(ImageResponse.class);
            } else {
                response = new ImageResponse(null);
            }
        } else {
            // No setBaseUrl call here, so the request keeps its own default base URL rather than
            // the media host.
            UploadImageRequest request = new UploadImageRequest(null);
            request.setImagePath(imgPath);
            response = request.perform(ImageResponse.class);
            // Uses the same two codes that getBaiChuanImgToken treats as an expired access token.
            // The same request object is resent once, and only if the refresh reports errCode 0.
            // Otherwise the first failing response is returned.
            if (response != null
                    && (response.errCode == 50005 || response.errCode == 50009)) {
                AccessTokenRequest accessTokenRequest = new AccessTokenRequest(
                        null);
                AccessTokenResponse accessTokenResponse = accessTokenRequest
                        .perform(AccessTokenResponse.class);
                if (accessTokenResponse.errCode == 0) {
                    response = request.perform(ImageResponse.class);
                }
            }
        }
        return response;
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.umeng.comm.core.AlbumAPI#uploadImage(java.lang.String,
     * com.umeng.comm.core.listeners.Listeners.SimpleFetchListener)
     */
    @Override
    public void uploadImage(final String imgPath,
            final SimpleFetchListener<ImageResponse> listener) {

        // Asynchronous counterpart of the synchronous uploadImage. The token is fetched
        // asynchronously and the image upload starts only inside the token callback.
        if (CommConfig.getUploadPolicy() == 0) {
            Request<TokenResponse> request = new Request<TokenResponse>(
                    "v2/user/upload_image",
                    new SimpleFetchListener<TokenResponse>() {

                        @Override
                        public void onComplete(TokenResponse response) {
                            // A missing response, a nonzero errCode or an empty token are all
                            // reported to the caller's listener as an ImageResponse built with
                            // null, so the caller still gets a completion. No access-token refresh
                            // is attempted on this path.
                            if (response != null
                                    && response.errCode == 0) {
                                token = response.getToken();
                                if (!TextUtils.isEmpty(token)) {
                                    // The caller's listener is handed to the upload request, which
                                    // delivers the final ImageResponse.
                                    UploadImageRequest request = new UploadImageRequest(
                                            token, listener);
                                    request.setBaseUrl("https://upload.media.aliyun.com/");
                                    request.setImagePath(imgPath);
                                    request.performAsync(ImageResponse.class);
                                } else {
                                    listener.onComplete(new ImageResponse(null));
                                }
                            } else {
                                listener.onComplete(new ImageResponse(null));
                            }
                        }

                    });
            request.performAsync(TokenResponse.class);
        } else {
            // Passes the caller's listener straight to the upload, with no token step.
            UploadImageRequest request = new UploadImageRequest(null, listener);
            request.setImagePath(imgPath);
            request.performAsync(ImageResponse.class);
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see com.umeng.comm.core.AlbumAPI#uploadImage(android.graphics.Bitmap,
     * com.umeng.comm.core.listeners.Listeners.SimpleFetchListener)
     */
    @Override
    public void uploadImage(final Bitmap bitmap,
            final SimpleFetchListener<ImageResponse> listener) {

        // Same flow as the path-based asynchronous upload; only setImageBitmap replaces
        // setImagePath.
        if (CommConfig.getUploadPolicy() == 0) {
            Request<TokenResponse> request = new Request<TokenResponse>(
                    "v2/user/upload_image",
                    new SimpleFetchListener<TokenResponse>() {

                        @Override
                        public void onComplete(TokenResponse response) {
                            if (response != null
                                    && response.errCode == 0) {
                                token = response.getToken();
                                if (!TextUtils.isEmpty(token)) {
                                    UploadImageRequest request = new UploadImageRequest(
                                            token, listener);
                                    request.setBaseUrl("https://upload.media.aliyun.com/");
                                    request.setImageBitmap(bitmap);
                                    request.performAsync(ImageResponse.class);
                                } else {
                                    listener.onComplete(new ImageResponse(null));
                                }
                            } else {
                                listener.onComplete(new ImageResponse(null));
                            }
                        }

                    });
            request.performAsync(TokenResponse.class);
        } else {
            UploadImageRequest request = new UploadImageRequest(null, listener);
            request.setImageBitmap(bitmap);
            request.performAsync(ImageResponse.class);
        }
    }

    /***
     * 获取百川图片存储的token
     */
    private String getBaiChuanImgToken() {
        // No listener is given and perform is called, so the token is fetched synchronously on the
        // calling thread.
        Request<TokenResponse> request = new Request<TokenResponse>(
                "v2/user/upload_image");
        TokenResponse tokenResponse = request.perform(TokenResponse.class);
        if (tokenResponse != null
                && (tokenResponse.errCode == 50005 || tokenResponse.errCode == 50009)) {
            // access token 失效了, 重新获取access token
            AccessTokenRequest accessTokenRequest = new AccessTokenRequest(null);
            AccessTokenResponse accessTokenResponse = accessTokenRequest
                    .perform(AccessTokenResponse.class);
            // When the refresh fails, tokenResponse still holds the original error response, and
            // its token is what gets returned.
            if (accessTokenResponse.errCode == 0) {
                // 如果access token 获取成功, 重新获取百川token
                tokenResponse = request.perform(TokenResponse.class);
            }
        }
        // Returns null only when no response came back at all. For example, after a 50009 whose
        // refresh fails, the token of that error response is returned, and uploadImage then
        // decides by TextUtils.isEmpty.
        return tokenResponse != null ? tokenResponse.getToken() : null;
    }

}
