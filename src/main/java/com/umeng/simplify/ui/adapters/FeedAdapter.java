/*
 * Binds feed items into list rows through the shared adapter base, building one holder per row and
 * filling it on each bind. Each bind pushes the adapter's topic flag, click listener and an update
 * listener into the holder, so any holder update redraws the whole list.
 */
package com.umeng.simplify.ui.adapters;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.common.ui.adapters.CommonAdapter;
import com.umeng.simplify.ui.adapters.viewholders.FeedItemViewHolder;

public class FeedAdapter extends CommonAdapter<FeedItem, FeedItemViewHolder> {

    /**
     * Defaults to showing topics; it is read only in setItemData, so a change shows on rows bound
     * afterwards.
     */
    private boolean isDisplayTopic = true;
    Listeners.OnItemViewClickListener<FeedItem> mClickListener;
    private ArrayMap<String, FeedItem> mCacheArrayMap;

    private Listeners.OnResultListener mListener = new Listeners.OnResultListener() {
        @Override
        public void onResult(int status) {
            notifyDataSetChanged();
        }
    };

    public FeedAdapter(Context context) {
        super(context);
    }

    @Override
    protected FeedItemViewHolder createViewHolder() {
        // Each new holder gets a fresh map, and the field keeps only the most recently created
        // one.
        mCacheArrayMap = new ArrayMap<>();
        return new FeedItemViewHolder(mCacheArrayMap);
    }

    public void setIsDisplayTopic(boolean isDisplayTopic) {
        this.isDisplayTopic = isDisplayTopic;
    }


    @Override
    protected void setItemData(int position, FeedItemViewHolder holder, View contentView) {
        FeedItem feedItem = getItem(position);
        // The position passed with the click listener lets the callback tell which row was
        // clicked; the listener stays null until setCommentClickListener is called.
        holder.setIsDisplayTopic(isDisplayTopic);
        holder.setFeedItem(feedItem);
        holder.setOnItemViewClickListener(position, mClickListener);
        holder.setOnUpdateListener(mListener);

    }

    public void setCommentClickListener(Listeners.OnItemViewClickListener<FeedItem> clickListener) {
        mClickListener = clickListener;
    }


}
