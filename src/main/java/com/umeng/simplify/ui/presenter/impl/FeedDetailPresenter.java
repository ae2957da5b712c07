/*
 * Presenter for a feed detail screen that loads the feed's comments through mCommunitySDK and
 * reports each outcome to the comment and detail views. Both initial loads replace
 * mFeedItem.comments with the first page, sort it newest first with mComparator, and record
 * mNextPageUrl. loadMoreComments then pages onward from that stored URL, so it only fetches
 * something after one of the initial loads has set it. Full loads and later pages are written to
 * the local database; the creator-only load is not.
 */
package com.umeng.simplify.ui.presenter.impl;

import android.text.TextUtils;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.common.ui.mvpview.MvpCommentView;
import com.umeng.common.ui.mvpview.MvpFeedDetailView;
import com.umeng.common.ui.mvpview.MvpLikeView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 描述: Feed详情界面的presenter类
 */
public class FeedDetailPresenter extends com.umeng.common.ui.presenter.impl.FeedDetailPresenter {

    /**
     * Orders comments newest first by createTime; a comment with no createTime is placed ahead of
     * one that has it, and two without it compare equal.
     */
    protected Comparator<Comment> mComparator = new Comparator<Comment>() {

        @Override
        public int compare(Comment lhs, Comment rhs) {
            if (rhs != null
                    && rhs.createTime != null
                    && lhs != null
                    && lhs.createTime != null) {
                return rhs.createTime.compareTo(lhs.createTime);
            } else if (lhs != null && lhs.createTime != null) {
                // A null comment is handled the same way as one lacking createTime, so it is also
                // moved ahead of dated comments.
                return 1;
            } else if (rhs != null && rhs.createTime != null) {
                return -1;
            }
            return 0;
        }

    };


    /**
     * 构造方法
     *
     * @param detailView
     * @param likeView
     * @param commentView
     * @param item
     */
    public FeedDetailPresenter(MvpFeedDetailView detailView, MvpLikeView likeView,
                               MvpCommentView commentView, FeedItem item) {
        super(detailView, likeView, commentView, item);
    }

    /**
     * 加载Feed创建者的评论
     */
    @Override
    public void loadCommentsByuserFromServer() {
        // Both mFeedItem and mFeedItem.creator must be non-null, since their ids are read before
        // the request is sent; only the creator's own comments are requested.
        mCommunitySDK.fetchFeedCommentsByuser(mFeedItem.id,mFeedItem.creator.id , Comment.CommentOrder.DESC,
                new Listeners.SimpleFetchListener<CommentResponse>() {
                    @Override
                    public void onComplete(CommentResponse response) {
                        // The refresh indicator is stopped first, before any branch, so it ends on
                        // every outcome.
                        mCommentView.onRefreshEnd();
                        // When the helper returns true, this method only hides the owner-comment
                        // section and shows no toast of its own.
                        if (NetworkUtils.handleResponseComm(response)) {
                            mDetailView.showOwnerComment(false);
                        } else {
                            // 20001: feed不可用
                            if (response.errCode == 20001) {
                                ToastMsg.showShortMsgByResName("umeng_comm_discuss_feed_unavailable");
                                mDetailView.showOwnerComment(false);
                            } else if (response.errCode == 0) {
                                // Storing the next page URL here means a later loadMoreComments
                                // continues the creator-only list rather than the full one.
                                mNextPageUrl = response.nextPageUrl;
                                List<Comment> result = (List<Comment>) response.result;
                                // The first page replaces the cached comments instead of appending
                                // to them; addAll throws if the response carries a null result.
                                mFeedItem.comments.clear();
                                mFeedItem.comments.addAll(result);
                                // The count is filled in only when it is still zero. For example,
                                // a count of 0 with 7 returned comments becomes 7, while an
                                // existing count of 12 is kept even if the page holds fewer.
                                if(mFeedItem.commentCount==0)mFeedItem.commentCount=mFeedItem.comments.size();
                                // Sorting happens before the view update so the view renders the
                                // comments already in newest-first order.
                                sortComments();
                                mCommentView.updateCommentView();
                                mDetailView.showOwnerComment(true);
                            } else {
                                ToastMsg.showShortMsgByResName("umeng_comm_load_failed");
                                mDetailView.showOwnerComment(false);
                            }
                        }

                    }
                });

    }

    /**
     * 加载全部评论
     */
    @Override
    public void loadCommentsFromServer() {
        mCommunitySDK.fetchFeedComments(mFeedItem.id, Comment.CommentOrder.DESC,
                new Listeners.SimpleFetchListener<CommentResponse>() {
                    @Override
                    public void onComplete(CommentResponse response) {
                        mCommentView.onRefreshEnd();
                        if (NetworkUtils.handleResponseComm(response)) {
                            mDetailView.showAllComment(false);
                        } else {
                            // 20001: feed不可用
                            if (response.errCode == 20001) {
                                ToastMsg.showShortMsgByResName("umeng_comm_discuss_feed_unavailable");
                                mDetailView.showAllComment(false);
                            } else if (response.errCode == 0) {
                                mNextPageUrl = response.nextPageUrl;
                                List<Comment> result = (List<Comment>) response.result;
                                mFeedItem.comments.clear();
                                mFeedItem.comments.addAll(result);
                                if(mFeedItem.commentCount==0)mFeedItem.commentCount=mFeedItem.comments.size();
                                sortComments();
                                mCommentView.updateCommentView();
                                mDetailView.showAllComment(true);
                                // Unlike the creator-only load, the full load also persists the
                                // page; the argument is the same list that was just added to
                                // mFeedItem.comments.
                                saveCommentsToDB((List<Comment>) response.result);
                            } else {
                                ToastMsg.showShortMsgByResName("umeng_comm_load_failed");
                                mDetailView.showAllComment(false);
                            }
                        }

                    }
                });

    }

    /**
     * 加载评论列表
     */
    @Override
    public void loadMoreComments() {
        // A null or empty URL means there is no further page, so the indicator is stopped and no
        // request is made.
        if (TextUtils.isEmpty(mNextPageUrl)) {
            mCommentView.onRefreshEnd();
            return;
        }
        mCommunitySDK.fetchNextPageData(mNextPageUrl, CommentResponse.class,
                new Listeners.SimpleFetchListener<CommentResponse>() {
                    @Override
                    public void onComplete(CommentResponse response) {
                        boolean failureHandled = NetworkUtils.handleResponseComm(response);
                        if (!failureHandled) {
                            if (response.errCode == 0) {
                                mNextPageUrl = response.nextPageUrl;
                                // The new page is passed to the view as it arrives; this method
                                // neither sorts it nor adds it to mFeedItem.comments.
                                mCommentView.loadMoreComment((List<Comment>) response.result);
                                saveCommentsToDB((List<Comment>) response.result);
                            } else {
                                ToastMsg.showShortMsgByResName("umeng_comm_request_failed");
                            }
                        }
                        // The refresh indicator is stopped on every outcome, also when the
                        // response helper has already handled a failed response.
                        mCommentView.onRefreshEnd();
                    }
                });
    }

    /**
     * 保存评论列表到数据库
     *
     * @param list
     */
    final void saveCommentsToDB(List<Comment> list) {
        // The list is only checked for emptiness. What gets written is the whole mFeedItem and its
        // comments, with the feed saved before its comments.
        if (!CommonUtils.isListEmpty(list)) {
            mDatabaseAPI.getFeedDBAPI().saveFeedToDB(mFeedItem);
            mDatabaseAPI.getCommentAPI().saveCommentsToDB(mFeedItem);
        }
    }

    /**
     * 对该Feed的评论列表进行排序
     * 由new到old
     */
    @Override
    protected void sortComments() {
        // The sort runs in place on the cached list. Collections.sort is stable, so comments that
        // compare equal, such as two without createTime, keep their server order.
        Collections.sort(mFeedItem.comments, mComparator);
    }

}
