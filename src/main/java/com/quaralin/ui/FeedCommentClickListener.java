/*
 * Handles comment taps in the community feed list by opening the feed detail screen for that feed.
 */
package com.quaralin.ui;

import android.content.Intent;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.simplify.ui.activities.FeedDetailActivity;

class FeedCommentClickListener implements Listeners.OnItemViewClickListener {
    final FeedFetchListener listener;

    FeedCommentClickListener(final FeedFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int pos, Object data) {
        // The SDK passes the item as Object, and it is cast to FeedItem, so any other type throws
        // ClassCastException.
        startComment(pos, (FeedItem) data);
    }

    public void startComment(int position, FeedItem feedItem) {
        Intent intent = new Intent(this.listener.fragment.getActivity(), FeedDetailActivity.class);
        intent.putExtra("feed", feedItem);
        // is_comment and is_scroll are both passed as true alongside the feed; their effect
        // depends on the detail screen.
        intent.putExtra("is_comment", true);
        intent.putExtra("is_scroll", true);
        this.listener.fragment.getActivity().startActivity(intent);
    }
}
