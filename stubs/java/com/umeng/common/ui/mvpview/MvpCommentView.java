// Stand-in for the Umeng community UI: the comment list view of the feed detail.
package com.umeng.common.ui.mvpview;

import com.umeng.comm.core.beans.Comment;

import java.util.List;

public interface MvpCommentView {
	void onRefreshEnd();

	void updateCommentView();

	void loadMoreComment(List<Comment> comments);
}
