/*
 * Turns user-account operations into asynchronous server calls: following, profiles, login and
 * signup, portraits, private messages, notifications, points and location. Most methods build a
 * Request, or a specialised subclass, from an endpoint path, an HTTP verb and body parameters,
 * then call performAsync with the class the reply is parsed into, so results come back only
 * through the supplied listener. The class keeps no state of its own; shared state lives in
 * CommConfig, which supplies the upload policy, the username rules and the logged-in user. Login
 * is the one chained flow: a public entry validates the user, a private helper sends the request,
 * and its callback records the session, fetches community config and broadcasts the outcome.
 */
package com.umeng.comm.core.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.umeng.comm.core.UserAPI;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.CommUser.USERNAME_LEN_RULE;
import com.umeng.comm.core.beans.CommUser.USERNAME_RULE;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners.CommListener;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Request.HttpType;
import com.umeng.comm.core.nets.RequestParams;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.requests.AccessTokenRequest;
import com.umeng.comm.core.nets.requests.AuthTokenRequest;
import com.umeng.comm.core.nets.requests.AvatarRequest;
import com.umeng.comm.core.nets.requests.UpdateProfileRequest;
import com.umeng.comm.core.nets.requests.UserProfileRequest;
import com.umeng.comm.core.nets.responses.AccessTokenResponse;
import com.umeng.comm.core.nets.responses.ConfigResponse;
import com.umeng.comm.core.nets.responses.CurrencyResponse;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.FeedCommentResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.ForbidResponse;
import com.umeng.comm.core.nets.responses.GuestStatusResponse;
import com.umeng.comm.core.nets.responses.LikeMeResponse;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.nets.responses.MessageChatListResponse;
import com.umeng.comm.core.nets.responses.MessageChatResponse;
import com.umeng.comm.core.nets.responses.MessageCountResponse;
import com.umeng.comm.core.nets.responses.MessageSessionResponse;
import com.umeng.comm.core.nets.responses.MsgCountResponse;
import com.umeng.comm.core.nets.responses.NearbyUsersResponse;
import com.umeng.comm.core.nets.responses.NotificationResponse;
import com.umeng.comm.core.nets.responses.PointOPResponse;
import com.umeng.comm.core.nets.responses.PointResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.StatusResponse;
import com.umeng.comm.core.nets.responses.TokenResponse;
import com.umeng.comm.core.nets.responses.UnreadFeedCountResponse;
import com.umeng.comm.core.utils.BitmapUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.core.utils.LoginHelper;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.core.utils.ToastMsg;

/**
 * Has no fields, so any instance behaves the same; each call creates its own request object, and
 * calls share only what CommConfig and CommonUtils hold.
 */
public class UserAPIImpl implements UserAPI {
    public UserAPIImpl() {
    }

    @Override
    public void cancelFollowUser(CommUser user, SimpleFetchListener<Response> listener) {
        // Unfollowing uses the same path as followUser and differs only in the DELETE verb; user
        // must be non-null because its id is read at once.
        Request request = new Request<Response>(HttpType.DELETE, "v2/user/follow", listener);
        request.addBodyParams("fuid", user.id);
        request.performAsync(Response.class);
    }

    @Override
    public void followUser(CommUser user, SimpleFetchListener<Response> listener) {
        // POST to the shared follow path creates the relation; only the target id is added as fuid
        // here.
        Request request = new Request<Response>(HttpType.POST, "v2/user/follow", listener);
        request.addBodyParams("fuid", user.id);
        request.performAsync(Response.class);
    }

    @Override
    public void fetchUserProfile(String uid, FetchListener<ProfileResponse> listener) {
        // UserProfileRequest takes the community uid and builds the rest of the request itself.
        UserProfileRequest request = new UserProfileRequest(uid, listener);
        request.performAsync(ProfileResponse.class);
    }

    @Override
    public void fetchUserProfile(String uid, String source, FetchListener<ProfileResponse> listener) {
        // The constructor gets no real uid here; the user is identified by the source and
        // source_uid pair instead, with uid carrying the id from that source.
        UserProfileRequest request = new UserProfileRequest("", listener);
        request.addBodyParams("source", source);
        request.addBodyParams("source_uid", uid);
        request.performAsync(ProfileResponse.class);
    }

    @Override
    public void fetchFollowedUser(String uid, FetchListener<FansResponse> listener) {
        // Followings and fans (next method) share one shape: fuid names whose list to fetch and
        // count caps a page at Constants.COUNT; neither sends a start offset.
        Request request = new Request<FansResponse>("v2/user/followings", listener);
        request.addBodyParams("fuid", uid);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(FansResponse.class);
    }

    @Override
    public void fetchFans(String uid, FetchListener<FansResponse> listener) {
        Request request = new Request<FansResponse>("v2/user/fans", listener);
        request.addBodyParams("fuid", uid);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(FansResponse.class);
    }

    @Override
    public void updateUserProfile(CommUser user, CommListener listener) {
        // The user object carries the fields to change; UpdateProfileRequest turns it into
        // parameters, and the reply is parsed only as a plain Response.
        UpdateProfileRequest request = new UpdateProfileRequest(user, listener);
        request.performAsync(Response.class);
    }

    /**
     * CommConfig.getUploadPolicy() picks one of two routes. Policy 0 runs a three-step chain:
     * upload token, external image host, then icon URL update. Any other value sends the encoded
     * bitmap bytes straight to v2/user/icon as a file part. In the chained route, failures in the
     * first two steps reach the caller as PortraitUploadResponse(null).
     */
    @Override
    public void updateUserProtrait(Bitmap portrait,
            final SimpleFetchListener<PortraitUploadResponse> listener) {
        /**
         * 通过中转到阿里上存储。
         */
        if (CommConfig.getUploadPolicy() == 0) {
            // Step one asks the server for an upload token; the outer listener is not passed here,
            // so the caller hears nothing until the chain ends or an early step fails.
            Request request = new Request<TokenResponse>("v2/user/upload_image",
                    new SimpleFetchListener<TokenResponse>() {
                        // A null reply, a non-zero errCode or a missing token each stop the chain
                        // and hand the caller a PortraitUploadResponse built from null.
                        @Override
                        public void onComplete(TokenResponse response) {
                            if (response == null || response.errCode != 0
                                    || TextUtils.isEmpty(response.getToken())) {
                                listener.onComplete(
                                        new PortraitUploadResponse(null));
                                return;
                            }
                            String token = response.getToken();
                            // Step two sends the token and the bitmap to an external upload host;
                            // the callback below reads the hosted image address from mIconUrl.
                            AvatarRequest avatarRequest = new AvatarRequest(HttpType.POST,
                                    "https://upload.media.aliyun.com/",
                                    new SimpleFetchListener<PortraitUploadResponse>() {

                                        @Override
                                        public void onComplete(PortraitUploadResponse response) {
                                            // Without a hosted URL there is nothing to register,
                                            // so the caller gets the same empty response as on a
                                            // token failure.
                                            if (response == null
                                                    || TextUtils.isEmpty(response.mIconUrl)) {
                                                listener.onComplete(
                                                        new PortraitUploadResponse(null));
                                                return;
                                            }
                                            // Step three gives the caller's own listener to the
                                            // icon update, so the final server reply reaches the
                                            // caller directly; updateUserProtrait(String, ...)
                                            // builds this same request.
                                            Request request = new Request<PortraitUploadResponse>(
                                                    HttpType.PUT, "v2/user/icon",
                                                    listener);
                                            request.addBodyParams("icon_url_str",
                                                    response.mIconUrl);
                                            request.performAsync(PortraitUploadResponse.class);
                                        }
                                    }, token, portrait);
                            avatarRequest.performAsync(PortraitUploadResponse.class);
                        }
                    });
            request.performAsync(TokenResponse.class);
        } else {
            // Direct route: BitmapUtils.bitmapToBytes encodes the bitmap, and the bytes go as a
            // file pair named icon, with no token and no external host.
            Request request = new Request<PortraitUploadResponse>(HttpType.PUT,
                    "v2/user/icon", listener);
            request.addFileParams(
                    new RequestParams.FilePair("icon", BitmapUtils.bitmapToBytes(portrait)));
            request.performAsync(PortraitUploadResponse.class);
        }
    }

    @Override
    public void updateUserProtrait(String ImageUrl,
            SimpleFetchListener<PortraitUploadResponse> listener) {
        // For an image already hosted elsewhere, only its address is sent as icon_url_str, which
        // matches the last step of the token-based bitmap upload.
        Request request = new Request<PortraitUploadResponse>(HttpType.PUT, "v2/user/icon",
                listener);

        request.addBodyParams("icon_url_str", ImageUrl);
        request.performAsync(PortraitUploadResponse.class);
    }

    @Override
    public void register(CommUser user, FetchListener<LoginResponse> listener) {
        // register, registerBySelfAccount, loginByWsq and registerByWsq all use AuthTokenRequest
        // and differ only in endpoint and in whether a password is set.
        AuthTokenRequest request = new AuthTokenRequest(user, HttpType.POST,
                "v2/user/login", listener);
        // Both username rules are copied from the global config before performAsync, so the
        // request carries the rules in force at call time; the other three variants repeat these
        // two lines.
        request.mRule = CommConfig.getConfig().mRule;
        request.mUserNameLenRule = CommConfig.getConfig().mUserNameLenRule;
        request.performAsync(LoginResponse.class);
    }

    @Override
    public void registerBySelfAccount(CommUser user, FetchListener<LoginResponse> listener) {
        // Same as register except for the self_account endpoint; the private login helper picks
        // this one when isSelfAccount is true.
        AuthTokenRequest request = new AuthTokenRequest(user, HttpType.POST,
                "v2/user/login/self_account", listener);
        request.mRule = CommConfig.getConfig().mRule;
        request.mUserNameLenRule = CommConfig.getConfig().mUserNameLenRule;
        request.performAsync(LoginResponse.class);
    }

    @Override
    public void loginByWsq(CommUser commuser, String password, FetchListener<LoginResponse> listener) {
        AuthTokenRequest request = new AuthTokenRequest(commuser, HttpType.POST,
                "v2/user/login/wsq", listener);
        request.mRule = CommConfig.getConfig().mRule;
        request.mUserNameLenRule = CommConfig.getConfig().mUserNameLenRule;
        // loginByWsq and registerByWsq add a password to the shared rule setup and differ only in
        // the login versus signup endpoint.
        request.setPassWord(password);
        request.performAsync(LoginResponse.class);
    }

    @Override
    public void registerByWsq(CommUser commuser, String password, FetchListener<LoginResponse> listener) {
        AuthTokenRequest request = new AuthTokenRequest(commuser, HttpType.POST,
                "v2/user/signup", listener);
        request.mRule = CommConfig.getConfig().mRule;
        request.mUserNameLenRule = CommConfig.getConfig().mUserNameLenRule;
        request.setPassWord(password);
        request.performAsync(LoginResponse.class);
    }

    @Override
    public void fetchUnReadMessageCount(FetchListener<MsgCountResponse> listener) {
        // Reads the same message_box path as fetchUserMessageCount, but without a count parameter
        // or a login check.
        Request request = new Request<MsgCountResponse>("v2/notification/message_box", listener);
        request.performAsync(MsgCountResponse.class);
    }

    @Override
    public void spamUser(String targetId, FetchListener<SimpleResponse> lisener) {
        // Reports the given id as target_id to the spam endpoint; the reply parses into
        // SimpleResponse.
        Request request = new Request<SimpleResponse>(HttpType.POST, "v2/spammer/user",
                lisener);
        request.addBodyParams("target_id", targetId);
        request.performAsync(SimpleResponse.class);
    }

    @Override
    public void forbidUser(String uid, String tids, FetchListener<ForbidResponse> listener) {
        // The user goes as fuid, and tids is passed through as one unchanged string.
        Request request = new Request<ForbidResponse>(HttpType.POST, "v2/user/forbid",
                listener);
        request.addBodyParams("fuid", uid);
        request.addBodyParams("tids", tids);
        request.performAsync(ForbidResponse.class);
    }

    @Override
    public void fetchBeAtFeeds(int start, FetchListener<FeedsResponse> listener) {
        Request request = new Request<FeedsResponse>("v2/user/feeds/mentioned", listener);
        // Zero or negative start becomes 0, e.g. start -5 sends 0 and start 20 sends 20; count
        // sets the page size.
        request.addBodyParams("start", start <= 0 ? 0 : start);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(FeedsResponse.class);
    }

    @Override
    public void fetchReceivedComments(int start, final SimpleFetchListener<FeedCommentResponse> listener) {
        Request request = new Request<FeedCommentResponse>("v2/user/comments/received", listener);
        // This clamp tests start < 0, which gives the same result as the <= 0 test above because 0
        // passes through either way; e.g. -1 becomes 0 and 15 stays 15.
        request.addBodyParams("start", start < 0 ? 0 : start);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(FeedCommentResponse.class);
    }

    @Override
    public void fetchPostedComments(int start, final SimpleFetchListener<FeedCommentResponse> listener) {
        // Mirrors fetchReceivedComments for comments the user sent, with the same offset clamp and
        // page size.
        Request request = new Request<FeedCommentResponse>("v2/user/comments/sent", listener);
        request.addBodyParams("start", start < 0 ? 0 : start);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(FeedCommentResponse.class);
    }

    @Override
    public void fetchLikedRecords(String uid, FetchListener<LikeMeResponse> listener) {
        Request request = new Request<LikeMeResponse>("v2/user/likes/received", listener);
        // Always requests the first page, offset 0, sized by Constants.COUNT.
        request.addBodyParams("start", 0);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(LikeMeResponse.class);
    }

    @Override
    public void upLoadUI(String uiName) {
        // The listener is an explicitly cast null, so the reply is parsed as SimpleResponse but no
        // caller is told; the cast selects the FetchListener constructor overload, which a bare
        // null could not.
        Request request = new Request("v2/distinguish", (FetchListener<?>) null);
        request.addBodyParams("style", uiName);
        request.performAsync(SimpleResponse.class);
    }

    @Override
    public void fetchNotifications(FetchListener<NotificationResponse> listener) {
        Request request = new Request<NotificationResponse>("v2/notification/notices",
                listener);
        // Fetches one page of notices with no start offset.
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(NotificationResponse.class);
    }

    @Override
    public void verifyUserNameValid(String username,
            SimpleFetchListener<SimpleResponse> listener) {
        // Delegates with both DEFAULT rules, which the full overload leaves out of the request, so
        // only the name is sent.
        verifyUserNameValid(username, USERNAME_RULE.DEFAULT, USERNAME_LEN_RULE.DEFAULT, listener);
    }

    @Override
    public void verifyUserNameValid(String username, USERNAME_RULE rule, USERNAME_LEN_RULE LenRule,
            SimpleFetchListener<SimpleResponse> listener) {
        Request request = new Request<SimpleResponse>(HttpType.POST, "v2/user/check_username",
                listener);
        request.addBodyParams("name", username);
        // Each rule parameter is added only when it is non-null and not DEFAULT. For example, a
        // null rule with a non-default length rule sends name and name_l but no name_p. The value
        // sent is the enum's toString().
        if (rule != null && rule != USERNAME_RULE.DEFAULT)
            request.addBodyParams("name_p", rule.toString());
        if (LenRule != null && LenRule != USERNAME_LEN_RULE.DEFAULT)
            request.addBodyParams("name_l", LenRule.toString());
        request.performAsync(SimpleResponse.class);
    }

    @Override
    public void initCommConfig(SimpleFetchListener<ConfigResponse> listener) {
        // Public config fetch with no login check; the private initCommConfig(Context) below wraps
        // it with that check and a broadcast.
        Request request = new Request<ConfigResponse>("v2/user/initial_data", listener);
        request.performAsync(ConfigResponse.class);
    }

    @Override
    public void loginToUmengServer(Context context, CommUser loginUser, final LoginListener listener) {
        // Validation runs synchronously and throws before any network call: a null user, an empty
        // id or name, or a null source is rejected with the localized
        // umeng_comm_login_user_invalid text.
        if (loginUser == null || TextUtils.isEmpty(loginUser.id)
                || TextUtils.isEmpty(loginUser.name) || loginUser.source == null) {
            throw new IllegalArgumentException(
                    ResFinder.getString("umeng_comm_login_user_invalid"));
        }
        loginToUmeng(context, false, loginUser, listener);
    }

    @Override
    public void loginToUmengServerBySelfAccount(Context context, CommUser loginUser,
            LoginListener listener) {
        // Unlike loginToUmengServer, this entry accepts a null source; only id and name are
        // required before the self-account route is taken.
        if (loginUser == null || TextUtils.isEmpty(loginUser.id)
                || TextUtils.isEmpty(loginUser.name)) {
            throw new IllegalArgumentException(
                    ResFinder.getString("umeng_comm_login_user_invalid"));
        }
        loginToUmeng(context, true, loginUser, listener);
    }

    private void loginToUmeng(final Context context,
            boolean isSelfAccount, final CommUser commUser,
            final LoginListener listener) {
        // The callback holds all post-login work; the request itself is chosen at the end by
        // isSelfAccount. The listener may be null and is checked before each use.
        SimpleFetchListener<LoginResponse> callback = new SimpleFetchListener<LoginResponse>() {

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete(LoginResponse response) {
                // response.result is the user the server returned; success needs it non-null with
                // an id, and errCode 0. Anything else falls into the toast branch.
                CommUser user = response.result;

                if (user != null && !TextUtils.isEmpty(user.id)
                        && response.errCode == 0) {
                    if (CommonUtils.isCleanCacheData(context, user)) { // 如果更换了账号清空数据库
                        CommonUtils.cleanCurrentUserCache(context);
                    }
                    // Cache cleanup runs before loginSuccess, so the newly recorded user is
                    // written after any old data is removed; the source comes from the caller's
                    // commUser, not from the reply.
                    LoginHelper.loginSuccess(context, user, commUser.source);
                    Log.d("login", "login success called from "
                            + this.getClass().getSimpleName());
                    // Calls the private overload, which fetches community config only if
                    // CommonUtils.isLogin now reports a session.
                    initCommConfig(context);
                    
                    // This success notice goes out through context.sendBroadcast, a global
                    // broadcast, while the init notice uses LocalBroadcastManager; receivers must
                    // register in the matching way.
                    Intent intent = new Intent();
                    intent.setAction("umeng.community.login.success");
                    context.sendBroadcast(intent);
                } else {
                    // Each listed error code maps to one toast resource. Any other code falls to
                    // the generic login_failed toast, including a zero errCode that came without a
                    // usable user.
                    if (response.errCode == 10010) {
                        ToastMsg.showShortMsgByResName("umeng_comm_user_name_tips");
                    } else if (response.errCode == 10012) {
                        ToastMsg.showShortMsgByResName("umeng_comm_login_username_sensitive");
                    } else if (response.errCode == 10013) {
                        ToastMsg.showShortMsgByResName("umeng_comm_duplicate_name");
                    } else if (response.errCode == 10002) {
                        ToastMsg.showShortMsgByResName("umeng_comm_user_deleted");
                    }else if (response.errCode == 10016) {
                        ToastMsg.showShortMsgByResName("umeng_comm_user_name_illegal_char");
                    }else if (response.errCode == 10017) {
                        ToastMsg.showShortMsgByResName("umeng_comm_device_forbiddened");
                    }
                    else if (response.errCode == 70017) {
                        // 70017 is the only code that also clears cached user data, and it uses
                        // the application context from ResFinder rather than the login context.
                        ToastMsg.showShortMsgByResName("umeng_comm_close_community");
                        CommonUtils.cleanCurrentUserCache(ResFinder.getApplicationContext());
                    } else {
                        ToastMsg.showShortMsgByResName("umeng_comm_login_failed");
                    }
                }

                if (listener != null) {
                    // Runs on success and failure alike; the user passed is CommConfig's
                    // loginedUser, not response.result, so on failure it is whatever that field
                    // already held.
                    listener.onComplete(response.errCode, CommConfig.getConfig().loginedUser);
                }
            }
        };
        CommConfig.getConfig();
        // isSelfAccount picks the endpoint; both register variants apply the same username rules.
        if (isSelfAccount) {
            registerBySelfAccount(commUser, callback);
        } else {
            register(commUser, callback);
        }
    }

    /**
     * Runs after a successful login and does nothing without a session; otherwise it fetches
     * config and, when the reply arrives, broadcasts umeng.community.init.success locally without
     * checking the response.
     */
    private void initCommConfig(final Context context) {
        if (CommonUtils.isLogin(context)) {
            initCommConfig(new SimpleFetchListener<ConfigResponse>() {
                @Override
                public void onComplete(ConfigResponse response) {
                    Intent intent = new Intent();
                    intent.setAction("umeng.community.init.success");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * 建立会话
     */
    @Override
    public void createSession(String to_uid, SimpleFetchListener<MessageSessionResponse> listener) {
        Request<MessageSessionResponse> request = new Request<MessageSessionResponse>(
                HttpType.POST, "v2/user/message/chats/", listener);
        // An empty to_uid is only logged; the request is still sent with it.
        if (TextUtils.isEmpty(to_uid)) {
            Log.e("umeng", "targetuid参数异常");
        }
        request.addBodyParams("to_uid", to_uid);
        request.performAsync(MessageSessionResponse.class);
    }

    /**
     * 拉取session列表
     */
    @Override
    public void fetchSessionList(SimpleFetchListener<MessageSessionResponse> listener) {
        // Same chats path as createSession, but GET lists sessions where POST creates one.
        Request request = new Request<MessageSessionResponse>(HttpType.GET,
                "v2/user/message/chats/", listener);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(MessageSessionResponse.class);
    }

    /**
     * 拉取聊天列表
     */
    @Override
    public void fetchChatList(String to_uid, SimpleFetchListener<MessageChatListResponse> listener) {
        // GET on the message path returns one page of messages with to_uid; sendChatMessage POSTs
        // to the same path.
        Request request = new Request<MessageChatListResponse>(HttpType.GET, "v2/user/message/",
                listener);
        request.addBodyParams("to_uid", to_uid);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(MessageChatListResponse.class);
    }

    /**
     * 发送聊天消息
     */
    @Override
    public void sendChatMessage(String to_uid, String content,
            SimpleFetchListener<MessageChatResponse> listener) {
        Request<MessageChatResponse> request = new Request<MessageChatResponse>(HttpType.POST,
                "v2/user/message/", listener);
        // to_uid and content go into the body as given, with no empty check here.
        request.addBodyParams("to_uid", to_uid);
        request.addBodyParams("content", content);
        request.performAsync(MessageChatResponse.class);
    }

    @Override
    public void fetchUserMessageCount(Context context,
            SimpleFetchListener<MessageCountResponse> listener) {
        // When no user is logged in, nothing is sent and the listener is never called, so callers
        // must not wait on it in that case.
        if (CommonUtils.isLogin(context)) {
            Request request = new Request<MessageCountResponse>(HttpType.GET,
                    "v2/notification/message_box", listener);
            request.addBodyParams("count", Constants.COUNT);
            request.performAsync(MessageCountResponse.class);
        }
    }

    @Override
    public void fetchUserFeedCounts(int type, SimpleFetchListener<UnreadFeedCountResponse> listener) {
        Request<UnreadFeedCountResponse> request = new Request<UnreadFeedCountResponse>(
                HttpType.GET, "v2/user/feeds_count", listener);
        // type passes through unchanged as read_tag.
        request.addBodyParams("read_tag", type);
        request.performAsync(UnreadFeedCountResponse.class);
    }

    @Override
    public void fetchStatus(SimpleFetchListener<StatusResponse> listener) {
        // Plain GET with no parameters; the reply parses into StatusResponse.
        Request<StatusResponse> request = new Request<StatusResponse>(HttpType.GET,
                "v2/community/stats", listener);
        request.performAsync(StatusResponse.class);
    }

    @Override
    public void fetchNearByUser(double lng, double lat,
            SimpleFetchListener<NearbyUsersResponse> listener) {
        Request<NearbyUsersResponse> request = new Request<NearbyUsersResponse>(HttpType.GET,
                "v2/user/nearby", listener);
        // Sends lng, lat and a page size; the coordinate keys match those used by upLoadLocation.
        request.addBodyParams("lng", lng);
        request.addBodyParams("lat", lat);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(NearbyUsersResponse.class);
    }

    @Override
    public void fetchCommunitystatus(SimpleFetchListener<GuestStatusResponse> listener) {
        // Guest endpoint with no parameters, parsed as GuestStatusResponse.
        Request<GuestStatusResponse> request = new Request<GuestStatusResponse>(HttpType.GET,
                "v2/user/guest", listener);
        request.performAsync(GuestStatusResponse.class);
    }

    @Override
    public void fetchAccessToken(SimpleFetchListener<AccessTokenResponse> listener) {
        // AccessTokenRequest builds its own path and parameters; only the response class is chosen
        // here.
        AccessTokenRequest request = new AccessTokenRequest(listener);
        request.performAsync(AccessTokenResponse.class);
    }

    @Override
    public void upLoadLocation(double lng, double lat, SimpleFetchListener<SimpleResponse> listener) {
        Request<SimpleResponse> request = new Request<SimpleResponse>(HttpType.POST,
                "v2/user/located", listener);
        // The coordinates arrive as lng, lat but are added lat first; each goes under its own key.
        request.addBodyParams("lat", lat);
        request.addBodyParams("lng", lng);
        request.performAsync(SimpleResponse.class);
    }

    @Override
    public void getPointDetail(String start, FetchListener<PointResponse> listener) {
        Request<PointResponse> request = new Request<PointResponse>("v2/pointbank/point/details/", listener);
        // start is a string cursor passed through as is, unlike the clamped int offsets used for
        // feeds and comments.
        request.addBodyParams("start", start);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(PointResponse.class);
    }

    @Override
    public void getCurrencyDetail(String start, FetchListener<CurrencyResponse> listener) {
        Request<CurrencyResponse> request = new Request<CurrencyResponse>("v2/pointbank/currency/details/", listener);
        // Same paging shape as getPointDetail, applied to the currency details endpoint.
        request.addBodyParams("start", start);
        request.addBodyParams("count", Constants.COUNT);
        request.performAsync(CurrencyResponse.class);
    }

    @Override
    public void addPoint(int point, String desc, int use_unit, String identity, FetchListener<PointOPResponse> listener) {
        Request<PointOPResponse> request = new Request<PointOPResponse>(HttpType.POST, "v2/pointbank/point/op/", listener);
        // All four values go into the POST unchanged; no range check is made here on point or
        // use_unit.
        request.addBodyParams("point", point);
        request.addBodyParams("desc", desc);
        request.addBodyParams("use_unit", use_unit);
        request.addBodyParams("identity", identity);
        request.performAsync(PointOPResponse.class);
    }

    @Override
    public void forgetPWD(String sourceUid, FetchListener<SimpleResponse> listener) {
        Request<SimpleResponse> request = new Request<SimpleResponse>(HttpType.POST, "v2/user/forget_pwd", listener);
        // Only source_uid is sent; the reply is parsed into SimpleResponse.
        request.addBodyParams("source_uid", sourceUid);
        request.performAsync(SimpleResponse.class);
    }
}
