// Stand-in for the Umeng community SDK: the user API that impl/UserAPIImpl implements.
package com.umeng.comm.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.CommListener;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.*;

public interface UserAPI {
	void cancelFollowUser(CommUser user, SimpleFetchListener<Response> listener);

	void followUser(CommUser user, SimpleFetchListener<Response> listener);

	void fetchUserProfile(String uid, FetchListener<ProfileResponse> listener);

	void fetchUserProfile(String uid, String source, FetchListener<ProfileResponse> listener);

	void fetchFollowedUser(String uid, FetchListener<FansResponse> listener);

	void fetchFans(String uid, FetchListener<FansResponse> listener);

	void updateUserProfile(CommUser user, CommListener listener);

	void updateUserProtrait(Bitmap portrait, SimpleFetchListener<PortraitUploadResponse> listener);

	void updateUserProtrait(String imageUrl, SimpleFetchListener<PortraitUploadResponse> listener);

	void register(CommUser user, FetchListener<LoginResponse> listener);

	void registerBySelfAccount(CommUser user, FetchListener<LoginResponse> listener);

	void loginByWsq(CommUser user, String password, FetchListener<LoginResponse> listener);

	void registerByWsq(CommUser user, String password, FetchListener<LoginResponse> listener);

	void fetchUnReadMessageCount(FetchListener<MsgCountResponse> listener);

	void spamUser(String targetId, FetchListener<SimpleResponse> listener);

	void forbidUser(String uid, String tids, FetchListener<ForbidResponse> listener);

	void fetchBeAtFeeds(int start, FetchListener<FeedsResponse> listener);

	void fetchReceivedComments(int start, SimpleFetchListener<FeedCommentResponse> listener);

	void fetchPostedComments(int start, SimpleFetchListener<FeedCommentResponse> listener);

	void fetchLikedRecords(String uid, FetchListener<LikeMeResponse> listener);

	void upLoadUI(String uiName);

	void fetchNotifications(FetchListener<NotificationResponse> listener);

	void verifyUserNameValid(String username, SimpleFetchListener<SimpleResponse> listener);

	void verifyUserNameValid(String username, CommUser.USERNAME_RULE rule, CommUser.USERNAME_LEN_RULE lenRule,
			SimpleFetchListener<SimpleResponse> listener);

	void initCommConfig(SimpleFetchListener<ConfigResponse> listener);

	void loginToUmengServer(Context context, CommUser user, LoginListener listener);

	void loginToUmengServerBySelfAccount(Context context, CommUser user, LoginListener listener);

	void createSession(String toUid, SimpleFetchListener<MessageSessionResponse> listener);

	void fetchSessionList(SimpleFetchListener<MessageSessionResponse> listener);

	void fetchChatList(String toUid, SimpleFetchListener<MessageChatListResponse> listener);

	void sendChatMessage(String toUid, String content, SimpleFetchListener<MessageChatResponse> listener);

	void fetchUserMessageCount(Context context, SimpleFetchListener<MessageCountResponse> listener);

	void fetchUserFeedCounts(int type, SimpleFetchListener<UnreadFeedCountResponse> listener);

	void fetchStatus(SimpleFetchListener<StatusResponse> listener);

	void fetchNearByUser(double lng, double lat, SimpleFetchListener<NearbyUsersResponse> listener);

	void fetchCommunitystatus(SimpleFetchListener<GuestStatusResponse> listener);

	void fetchAccessToken(SimpleFetchListener<AccessTokenResponse> listener);

	void upLoadLocation(double lng, double lat, SimpleFetchListener<SimpleResponse> listener);

	void getPointDetail(String start, FetchListener<PointResponse> listener);

	void getCurrencyDetail(String start, FetchListener<CurrencyResponse> listener);

	void addPoint(int point, String desc, int useUnit, String identity, FetchListener<PointOPResponse> listener);

	void forgetPWD(String sourceUid, FetchListener<SimpleResponse> listener);
}
