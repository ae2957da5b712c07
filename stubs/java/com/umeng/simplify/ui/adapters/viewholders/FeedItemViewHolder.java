// Stand-in for the Umeng simplify UI: row of a feed (built in code): author, text, first
// picture, time and likes, and a comment count that reports clicks to the item listener.
package com.umeng.simplify.ui.adapters.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.sdkmanager.ImageLoaderManager;
import com.umeng.common.ui.adapters.viewholders.ViewHolder;

public class FeedItemViewHolder extends ViewHolder {
	public TextView mUserNameTextView;
	public TextView mContentTextView;
	public ImageView mImageView;
	public TextView mTimeTextView;
	public TextView mCommentTextView;

	private ArrayMap<String, FeedItem> mCacheMap;
	private FeedItem mFeedItem;
	private boolean mIsDisplayTopic = true;
	private int mPosition;
	private Listeners.OnItemViewClickListener<FeedItem> mClickListener;
	private Listeners.OnResultListener mUpdateListener;

	public FeedItemViewHolder(ArrayMap<String, FeedItem> cacheMap) {
		mCacheMap = cacheMap;
	}

	@Override
	protected int getItemLayout() {
		return 0;
	}

	@Override
	protected View createItemView(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(24, 16, 24, 16);
		mUserNameTextView = new TextView(context);
		mUserNameTextView.setTypeface(Typeface.DEFAULT_BOLD);
		mContentTextView = new TextView(context);
		mImageView = new ImageView(context);
		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mTimeTextView = new TextView(context);
		mCommentTextView = new TextView(context);
		root.addView(mUserNameTextView);
		root.addView(mContentTextView);
		root.addView(mImageView, new LinearLayout.LayoutParams(240, 240));
		root.addView(mTimeTextView);
		root.addView(mCommentTextView);
		mCommentTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mClickListener != null)
					mClickListener.onItemClick(mPosition, mFeedItem);
			}
		});
		return root;
	}

	public void setIsDisplayTopic(boolean isDisplayTopic) {
		mIsDisplayTopic = isDisplayTopic;
	}

	public void setFeedItem(FeedItem item) {
		mFeedItem = item;
		if (item == null)
			return;
		mCacheMap.put(item.id, item);
		mUserNameTextView.setText(item.creator != null ? item.creator.name : "");
		mContentTextView.setText(item.text);
		if (item.imageUrls.isEmpty()) {
			mImageView.setVisibility(View.GONE);
		} else {
			mImageView.setVisibility(View.VISIBLE);
			ImageLoaderManager.getInstance().getCurrentSDK().displayImage(item.imageUrls.get(0), mImageView);
		}
		mTimeTextView.setText((item.publishTime != null ? item.publishTime : "") + "  赞 " + item.likeCount);
		mCommentTextView.setText("评论 " + item.commentCount);
	}

	public void setOnItemViewClickListener(int position, Listeners.OnItemViewClickListener<FeedItem> listener) {
		mPosition = position;
		mClickListener = listener;
	}

	public void setOnUpdateListener(Listeners.OnResultListener listener) {
		mUpdateListener = listener;
	}
}
