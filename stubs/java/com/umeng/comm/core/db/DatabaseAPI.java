// Stand-in for the Umeng community SDK: the local cache; it writes into the CommunitySDK store.
package com.umeng.comm.core.db;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;

public class DatabaseAPI {
	private static final DatabaseAPI sInstance = new DatabaseAPI();
	private final FeedDBAPI mFeedDBAPI = new FeedDBAPI();
	private final CommentDBAPI mCommentAPI = new CommentDBAPI();

	public static DatabaseAPI getInstance() {
		return sInstance;
	}

	public FeedDBAPI getFeedDBAPI() {
		return mFeedDBAPI;
	}

	public CommentDBAPI getCommentAPI() {
		return mCommentAPI;
	}

	public static class FeedDBAPI {
		public void saveFeedToDB(FeedItem item) {
			CommunityFactory.getCommSDK(null).saveFeed(item);
		}
	}

	public static class CommentDBAPI {
		// the comments travel with their feed
		public void saveCommentsToDB(FeedItem item) {
			CommunityFactory.getCommSDK(null).saveFeed(item);
		}
	}
}
