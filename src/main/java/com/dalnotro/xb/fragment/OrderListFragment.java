/*
 * Shows the bound vehicle's orders as a paged, pull-to-refresh list, optionally filtered by state.
 * onCreateView wires up the list and loads only when asc is true and nothing has loaded yet.
 * loadData builds the query from the state filter and the vehicle held by the application, and
 * onLoadMore follows the next-page URL from the last response. onSuccess creates the adapter once
 * and appends after that, onFailure shows the exception's message, and onStop cancels the running
 * request.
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
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.adpater.OrderListAdapter;
import com.dalnotro.xb.jsonentity.BanOrderListJson;

public class OrderListFragment extends BaseListFragment implements
		RequestCallback<BanOrderListJson> {

	/**
	 * Becomes true after the first good response and blocks the automatic load in onCreateView
	 * from repeating.
	 */
	public boolean loaded;
	Activity activity;
	OrderListAdapter adapter;
	MyApplication app;
	HttpHandler<String> httpHandler;
	public boolean asc;
	private String ids;
	private int state;
	private int page;
	private int stateFilter;

	public OrderListFragment(Activity activity) {
		this.activity = activity;
	}

	public OrderListFragment(String ids) {
		this.ids = ids;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public OrderListFragment() {
		// The fragment is not yet attached at construction, so this stores null. onCreateView
		// assigns activity again.
		this.activity = getActivity();
	}

	/**
	 * stateFilter decides whether a state value is sent and which one.
	 */
	public OrderListFragment(Activity activity, int page, int stateFilter) {
		this.activity = activity;
		this.page = page;
		this.stateFilter = stateFilter;
	};

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.activity = getActivity();
		if (activity == null) {
			return rootView;
		}

		listView.setXListViewListener(this);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		app = (MyApplication) activity.getApplication();
		// Example: asc true on a first creation loads the first page, while asc false waits for a
		// pull to refresh.
		if (asc && !loaded && listView.getAdapter() == null) {
			loadData();
		}

		listView.setOnItemClickListener(new OrderItemClickListener(this));

		return rootView;
	}

	/* 加载订单数据 */
	@Override
	public void loadData() {
		if (adapter != null) {
			adapter.clearData();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		// Any value above -2 is sent, and -2 or lower drops the filter. Example: 0 sends state=0
		// and -2 sends no state key. Constructors that do not take stateFilter leave it at 0.
		if (stateFilter > -2) {
			params.addQueryStringParameter("state", String.valueOf(stateFilter));
		}
		
		// Precondition: the application must hold vehicle info, because getCheInfo() is
		// dereferenced here without a null check.
		params.addQueryStringParameter("hphm", app.getCheInfo().getHphm());
		params.addQueryStringParameter("hpzl", app.getCheInfo().getHpzl());
		
		httpHandler = HttpManager.getInstance().getOrderList(
				"http://api.carservice.example/ban/handler.ashx?exec=getorderlist", params, this);
	}

	@Override
	public void onRefresh() {
		if (adapter != null) {
			adapter.clearData();
		}
		loadData();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (httpHandler != null) {
			httpHandler.cancel();
		}
	}

	private String moreUrl;

	@Override
	public void onLoadMore() {
		// No next-page URL means there is nothing more to fetch, so only finishLoading runs.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		failView.setVisibility(View.GONE);
		httpHandler = HttpManager.getInstance().getOrderList(moreUrl, null, this);
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(BanOrderListJson result) {
		if (result == null) {
			finishLoading();
			return;
		}
		if (result.isIserror()) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG)
					.show();
			finishLoading();
			return;
		}
		// Set before the adapter work, so a later view rebuild skips the automatic load.
		loaded = true;
		moreUrl = result.getMore_url();
		if (adapter == null) {
			// The first page gives the adapter the whole response, and later pages append only
			// result.getData().
			adapter = new OrderListAdapter(activity, result, imageLoader);
			listView.setAdapter(adapter);
		} else {
			adapter.addData(result.getData());
			adapter.notifyDataSetChanged();
		}

		// Paging is switched off once a response lacks a next page and stays off until
		// onCreateView runs again.
		if (moreUrl == null || moreUrl.equals("")) {
			listView.setPullLoadEnable(false);
		}
		finishLoading();
	}

	@Override
	public void onFailure(Exception ex, String strMsg) {
		listView.stopRefresh();
		listView.stopLoadMore();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		// Shows the exception's own message rather than the shared error string that the other
		// lists use.
		Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT)
				.show();
	}

}
