/*
 * Maps a tap in the feed list to a feed item and opens its detail screen, or shows a toast for
 * items that fail the status check.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.simplify.ui.activities.FeedDetailActivity;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
    final FeedFetchListener listener;

    FeedItemClickListener(final FeedFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        Intent intent;
        // List positions include header views. With one header, position 0 gives -1 and is clamped
        // to 0, while position 3 becomes 2.
        if (position - this.listener.fragment.feedList.getHeaderViewsCount() < 0) {
            position = 0;
        } else {
            position -= this.listener.fragment.feedList.getHeaderViewsCount();
        }
        FeedItem item = this.listener.fragment.feedAdapter.getItem(position);
        // The detail screen opens when the item is null, its status is below 2 or equal to 7, or
        // its category is not FAVORITES. Only a FAVORITES item with another status reaches the
        // toast.
        if (item == null || item.status < 2 || item.status == 7 || item.category != FeedItem.CATEGORY.FAVORITES) {
            intent = new Intent(this.listener.fragment.getActivity(), FeedDetailActivity.class);
            intent.putExtra("feed", item);
            this.listener.fragment.startActivity(intent);
            return;
        }
        ToastMsg.showShortMsgByResName("umeng_comm_discuss_feed_spam_deleted");
    }
}
