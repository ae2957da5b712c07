// Stand-in for the Umeng community UI: base presenter of the feed detail screen; the simplify
// UI's subclass does the loading.
package com.umeng.common.ui.presenter.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.db.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.common.ui.mvpview.MvpCommentView;
import com.umeng.common.ui.mvpview.MvpFeedDetailView;
import com.umeng.common.ui.mvpview.MvpLikeView;

public class FeedDetailPresenter {
	protected CommunitySDK mCommunitySDK = CommunityFactory.getCommSDK(null);
	protected DatabaseAPI mDatabaseAPI = DatabaseAPI.getInstance();
	protected FeedItem mFeedItem;
	protected String mNextPageUrl;
	protected MvpFeedDetailView mDetailView;
	protected MvpLikeView mLikeView;
	protected MvpCommentView mCommentView;

	public FeedDetailPresenter(MvpFeedDetailView detailView, MvpLikeView likeView,
			MvpCommentView commentView, FeedItem item) {
		mDetailView = detailView;
		mLikeView = likeView;
		mCommentView = commentView;
		mFeedItem = item;
	}

	public void attach(Context context) {
		mCommunitySDK = CommunityFactory.getCommSDK(context);
	}

	public void loadCommentsByuserFromServer() {
	}

	public void loadCommentsFromServer() {
	}

	public void loadMoreComments() {
	}

	protected void sortComments() {
	}
}
