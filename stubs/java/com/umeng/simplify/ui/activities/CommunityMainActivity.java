// Stand-in for the Umeng simplify UI: the community screen (opened by
// CommunitySDK.openCommunity), listing every feed of the store; a feed opens its detail.
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.simplify.ui.adapters.FeedAdapter;

public class CommunityMainActivity extends Activity {
	ListView mListView;
	FeedAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("社区");
		mListView = new ListView(this);
		setContentView(mListView);
		mAdapter = new FeedAdapter(this);
		mAdapter.setCommentClickListener(new Listeners.OnItemViewClickListener<FeedItem>() {
			public void onItemClick(int position, FeedItem item) {
				openFeed(item, true);
			}
		});
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openFeed(mAdapter.getItem(position), false);
			}
		});
		final CommunitySDK sdk = CommunityFactory.getCommSDK(this);
		// pages follow each other until the store has no more
		sdk.fetchRealTimeFeed(new Listeners.SimpleFetchListener<FeedsResponse>() {
			@Override
			public void onComplete(FeedsResponse response) {
				if (isFinishing())
					return;
				mAdapter.addData(response.result);
				if (response.nextPageUrl != null)
					sdk.fetchNextPageData(response.nextPageUrl, FeedsResponse.class, this);
			}
		});
	}

	void openFeed(FeedItem item, boolean comment) {
		Intent intent = new Intent(this, FeedDetailActivity.class);
		intent.putExtra("feed", item);
		intent.putExtra("is_comment", comment);
		startActivity(intent);
	}
}
