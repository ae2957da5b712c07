// Stand-in for the Umeng community UI: the feeds of one topic (from the CommunitySDK store).
package com.umeng.comm.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.simplify.ui.activities.FeedDetailActivity;
import com.umeng.simplify.ui.adapters.FeedAdapter;

public class TopicFeedFragment extends Fragment {
	FeedAdapter mAdapter;

	public static TopicFeedFragment newTopicFeedFrmg(Topic topic) {
		TopicFeedFragment fragment = new TopicFeedFragment();
		Bundle args = new Bundle();
		args.putParcelable("topic", topic);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		mAdapter = new FeedAdapter(getActivity());
		mAdapter.setIsDisplayTopic(false);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
				intent.putExtra("feed", mAdapter.getItem(position));
				startActivity(intent);
			}
		});
		Topic topic = getArguments().getParcelable("topic");
		final CommunitySDK sdk = CommunityFactory.getCommSDK(getActivity());
		sdk.fetchTopicFeed(topic.id, new Listeners.SimpleFetchListener<FeedsResponse>() {
			@Override
			public void onComplete(FeedsResponse response) {
				if (getActivity() == null)
					return;
				mAdapter.addData(response.result);
				if (response.nextPageUrl != null)
					sdk.fetchNextPageData(response.nextPageUrl, FeedsResponse.class, this);
			}
		});
		return listView;
	}
}
