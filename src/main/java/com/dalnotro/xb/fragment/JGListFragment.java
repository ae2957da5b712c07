/*
 * Shows a paged, pull-to-refresh list from the server, filtered by a type id, a category id and an
 * optional id list. The constructors supply these parameters. onCreateView sets up the list and
 * starts the first load only when asc is true and nothing has loaded yet, so nothing is fetched
 * until asc is set. loadData and onLoadMore both report to onSuccess, which builds the adapter
 * from the first page and appends later pages, while onFailure shows the failure view. onStop
 * cancels the request kept in httpHandler.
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
import com.quaralin.wz.che.R;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.http.YewuHttpManager;
import com.dalnotro.xb.adpater.JGListAdapter;
import com.dalnotro.xb.jsonentity.JGListJson;

public class JGListFragment extends BaseListFragment implements
		RequestCallback<JGListJson> {

	/**
	 * Becomes true after the first good response and stops the automatic load in onCreateView from
	 * running again.
	 */
	public boolean loaded;
	Activity activity;
	JGListAdapter adapter;
	MyApplication app;
	HttpHandler<String> httpHandler;
	public boolean asc;
	private int typeId;
	private int categoryId;
	private String ids;

	public JGListFragment(Activity activity) {
		this.activity = activity;
	}

	public JGListFragment(String ids) {
		this.ids = ids;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	public JGListFragment() {
		// The fragment is not yet attached at construction, so this stores null. onCreateView
		// assigns activity again.
		this.activity = getActivity();
	}

	public JGListFragment(Activity activity, int typeId, int categoryId) {
		this.activity = activity;
		this.typeId = typeId;
		this.categoryId = categoryId;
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
		// When detached, the list is left unconfigured and no load starts.
		if (activity == null) {
			return rootView;
		}

		listView.setXListViewListener(this);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		app = (MyApplication) activity.getApplication();
		// Example: with asc false the list stays empty until onRefresh. With asc true the first
		// view creation loads, but a rebuild after a successful load does not, because loaded is
		// then true.
		if (asc && !loaded && listView.getAdapter() == null) {
			loadData();
		}

		listView.setOnItemClickListener(new JGItemClickListener(this));

		return rootView;
	}

	@Override
	public void loadData() {
		if (adapter != null) {
			adapter.clearData();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		// Both ids are always sent as text. They are 0 unless the three-argument constructor set
		// them, giving a=0 and c=0.
		params.addQueryStringParameter("a", String.valueOf(typeId));
		params.addQueryStringParameter("c", String.valueOf(categoryId));
		// ids is sent only when it is non-empty, so null or an empty string adds no ids key.
		if(ids != null && ids.length() >0) {
			params.addQueryStringParameter("ids", ids);
		}
		httpHandler = YewuHttpManager.getInstance().getJGList(
				"http://api.carservice.example/yewu/handler.ashx?exec=getjglist", params, this);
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
		httpHandler = YewuHttpManager.getInstance().getJGList(moreUrl, null, this);
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(JGListJson result) {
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
		// loaded is set before the adapter work, so a later view rebuild does not start another
		// automatic load.
		loaded = true;
		moreUrl = result.getMore_url();
		if (adapter == null) {
			// The adapter takes the whole response for the first page, while later pages add only
			// result.getData().
			adapter = new JGListAdapter(activity, result, imageLoader);
			listView.setAdapter(adapter);
		} else {
			adapter.addData(result.getData());
			adapter.notifyDataSetChanged();
		}

		// Paging is switched off once a response lacks a next page and is not switched back on
		// until onCreateView runs again.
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
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT)
				.show();
	}

}
