// Stand-in for the Umeng community SDK: the community served from its own store. Feeds,
// their comments and topics come from feeds.json (next to this class, read from the
// classpath); the self-account login is kept by LoginHelper; unread counts come from the
// store (it holds no messages). Answers come on the main thread.
package com.umeng.comm.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.MessageCountResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.utils.LoginHelper;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.simplify.ui.activities.CommunityMainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommunitySDK {
	// next-page urls of feed lists: umeng://feeds?start=N[&tid=topic]
	static final String FEEDS_URL = "umeng://feeds";

	private List<FeedItem> mFeeds;
	// topic id -> topic, with its category and the feeds tagged with it
	private final Map<String, Topic> mTopics = new LinkedHashMap<String, Topic>();
	private final Map<String, String> mTopicCategory = new LinkedHashMap<String, String>();
	private final Map<String, List<String>> mTopicFeeds = new LinkedHashMap<String, List<String>>();

	public void initSDK(Context context) {
		ResFinder.initContext(context);
	}

	public void openCommunity(Context context) {
		Intent intent = new Intent(context, CommunityMainActivity.class);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void loginToUmengServerBySelfAccount(Context context, CommUser user, final LoginListener listener) {
		listener.onStart();
		final int status;
		final CommUser logined;
		// Any non-empty id logs in at once here; the real SDK registers the account with the Umeng
		// server.
		if (user == null || TextUtils.isEmpty(user.id)) {
			status = Response.NO_RESPONSE;
			logined = null;
		} else {
			if (TextUtils.isEmpty(user.name))
				user.name = user.id;
			LoginHelper.loginSuccess(context, user, Source.SELF_ACCOUNT);
			status = 0;
			logined = user;
		}
		post(new Runnable() {
			public void run() {
				listener.onComplete(status, logined);
			}
		});
	}

	public void fetchRealTimeFeed(FetchListener<FeedsResponse> listener) {
		deliver(listener, feedsPage(null, 0, Constants.COUNT));
	}

	public void fetchTopicFeed(String topicId, FetchListener<FeedsResponse> listener) {
		deliver(listener, feedsPage(topicId, 0, Constants.COUNT));
	}

	public void fetchCategoryTopics(FetchListener<TopicResponse> listener, String categoryId) {
		TopicResponse response = new TopicResponse(null);
		response.errCode = 0;
		response.result = new ArrayList<Topic>();
		synchronized (this) {
			load();
			for (Topic topic : mTopics.values()) {
				if (categoryId == null || categoryId.equals(mTopicCategory.get(topic.id)))
					response.result.add(topic);
			}
		}
		deliver(listener, response);
	}

	public void fetchUserMessageCount(Context context, SimpleFetchListener<MessageCountResponse> listener) {
		JSONObject json = new JSONObject();
		try {
			// the store holds no messages, notices, comments or likes for anyone
			json.put("err_code", 0).put("total", 0).put("notice", 0).put("comment", 0).put("like", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		deliver(listener, new MessageCountResponse(json));
	}

	public <T extends Response> void fetchNextPageData(String url, Class<T> cls, FetchListener<T> listener) {
		if (url != null && url.startsWith(FEEDS_URL) && cls == FeedsResponse.class) {
			Uri uri = Uri.parse(url);
			int start = Integer.parseInt(uri.getQueryParameter("start"));
			deliver(listener, cls.cast(feedsPage(uri.getQueryParameter("tid"), start, Constants.COUNT)));
		} else {
			// Any other URL answers with no response (errCode NO_RESPONSE) here; the real SDK
			// fetches it from the server.
			deliver(listener, Response.create(cls, null));
		}
	}

	// keeps a new feed in the store, first in the feed lists
	public synchronized void saveFeed(FeedItem item) {
		load();
		mFeeds.add(0, item);
	}

	private synchronized FeedsResponse feedsPage(String topicId, int start, int count) {
		load();
		List<FeedItem> all = new ArrayList<FeedItem>();
		List<String> ids = topicId == null ? null : mTopicFeeds.get(topicId);
		for (FeedItem feed : mFeeds) {
			if (topicId == null || (ids != null && ids.contains(feed.id)))
				all.add(feed);
		}
		if (count <= 0)
			count = all.size();
		int end = Math.min(all.size(), start + count);
		FeedsResponse response = new FeedsResponse(null);
		response.errCode = 0;
		response.result = new ArrayList<FeedItem>(all.subList(Math.min(start, end), end));
		if (end < all.size())
			response.nextPageUrl = FEEDS_URL + "?start=" + end + (topicId == null ? "" : "&tid=" + Uri.encode(topicId));
		return response;
	}

	private void load() {
		if (mFeeds != null)
			return;
		mFeeds = new ArrayList<FeedItem>();
		InputStream in = CommunitySDK.class.getResourceAsStream("feeds.json");
		if (in == null) {
			android.util.Log.e("CommunitySDK", "feeds.json not on the classpath");
			return;
		}
		try {
			JSONArray array = new JSONArray(readAll(in));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				FeedItem feed = new FeedItem();
				feed.id = o.getString("id");
				feed.text = o.optString("text");
				feed.creator = user(o.optJSONObject("creator"));
				feed.publishTime = o.optString("publish_time", null);
				JSONArray images = o.optJSONArray("image_urls");
				for (int j = 0; images != null && j < images.length(); j++)
					feed.imageUrls.add(images.getString(j));
				feed.likeCount = o.optInt("like_count");
				JSONArray comments = o.optJSONArray("comments");
				for (int j = 0; comments != null && j < comments.length(); j++) {
					JSONObject c = comments.getJSONObject(j);
					Comment comment = new Comment();
					comment.text = c.optString("text");
					comment.creator = user(c.optJSONObject("creator"));
					feed.comments.add(comment);
				}
				feed.commentCount = o.optInt("comment_count", feed.comments.size());
				JSONArray topics = o.optJSONArray("topics");
				for (int j = 0; topics != null && j < topics.length(); j++)
					addTopic(topics.getJSONObject(j), feed.id);
				mFeeds.add(feed);
			}
		} catch (IOException | JSONException e) {
			android.util.Log.e("CommunitySDK", "bad feeds.json", e);
		}
	}

	private void addTopic(JSONObject o, String feedId) throws JSONException {
		String id = o.getString("id");
		if (!mTopics.containsKey(id)) {
			Topic topic = new Topic();
			topic.id = id;
			topic.name = o.optString("name");
			topic.icon = o.optString("icon", null);
			topic.desc = o.optString("desc");
			topic.customField = o.optString("custom_field", null);
			mTopics.put(id, topic);
			mTopicCategory.put(id, o.optString("category", null));
			mTopicFeeds.put(id, new ArrayList<String>());
		}
		mTopicFeeds.get(id).add(feedId);
	}

	private static CommUser user(JSONObject o) {
		if (o == null)
			return null;
		CommUser user = new CommUser(o.optString("id", null));
		user.name = o.optString("name");
		user.iconUrl = o.optString("icon_url", null);
		return user;
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private static <T> void deliver(final FetchListener<T> listener, final T response) {
		if (listener == null)
			return;
		listener.onStart();
		post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
