/*
 * Loads one category's guides into the BaseListFragment list and pages through them by following
 * the more_url each answer returns. loadData sends the first request; onRefresh empties the
 * adapter before reloading; onLoadMore reuses moreUrl. Each good answer builds the adapter on
 * first use and appends to it after that.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.adpater.YewuListAdapter;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.http.YewuHttpManager;
import com.dalnotro.xb.jsonentity.YewuListJson;

/**
 * Guides of one category (cid), those whose name holds the search key (k) when one is given.
 */
public class YeWuListFragment extends BaseListFragment implements
		RequestCallback<YewuListJson> {

	Activity activity;
	YewuListAdapter adapter;
	HttpHandler<String> httpHandler;
	private int categoryId;
	private String key;
	/**
	 * Next page's URL from the last good answer; null or empty means no more pages, which also
	 * turns load-more off.
	 */
	private String moreUrl;

	public YeWuListFragment() {
	}

	public YeWuListFragment(int categoryId, String key) {
		this.categoryId = categoryId;
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(new YewuItemClickListener(this));
		loadData();
		return rootView;
	}

	@Override
	public void loadData() {
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("cid", String.valueOf(categoryId));
		// An empty key is sent as no k at all, so the whole category comes back.
		if (key != null && key.length() > 0)
			params.addQueryStringParameter("k", key);
		httpHandler = YewuHttpManager.getInstance().request(
				"http://api.carapp.example/yewu/handler.ashx?exec=getywlist", params, this);
	}

	@Override
	public void onRefresh() {
		// The adapter is kept and only emptied, so the refreshed data arrives through addData
		// rather than a new adapter.
		if (adapter != null)
			adapter.clearData();
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Without a next URL the pull gesture is just ended.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		httpHandler = YewuHttpManager.getInstance().request(moreUrl, null, this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the most recent request is held, so only it is cancelled here.
		if (httpHandler != null)
			httpHandler.cancel();
	}

	@Override
	public void onSuccess(YewuListJson result) {
		// An error answer keeps moreUrl and the list as they were and only shows the server's
		// message.
		if (result.isIserror()) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
			finishLoading();
			return;
		}
		moreUrl = result.getMore_url();
		if (adapter == null) {
			adapter = new YewuListAdapter(activity, result.getData());
			listView.setAdapter(adapter);
		} else {
			adapter.addData(result.getData());
			adapter.notifyDataSetChanged();
		}
		listView.setPullLoadEnable(moreUrl != null && moreUrl.length() > 0);
		finishLoading();
	}

	@Override
	public void onFailure(Exception ex, String strMsg) {
		listView.stopRefresh();
		listView.stopLoadMore();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT).show();
	}
}
