// Stand-in for the Umeng community UI: the feed detail view.
package com.umeng.common.ui.mvpview;

public interface MvpFeedDetailView {
	void showOwnerComment(boolean show);

	void showAllComment(boolean show);
}
