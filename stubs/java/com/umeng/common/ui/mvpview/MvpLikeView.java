// Stand-in for the Umeng community UI: the like view of the feed detail.
package com.umeng.common.ui.mvpview;

public interface MvpLikeView {
}
