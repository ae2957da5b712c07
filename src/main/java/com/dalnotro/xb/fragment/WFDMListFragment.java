/*
 * Fetches a code list for the number bh and key k and shows it in a paged, pull-to-refresh list.
 * The request results go to the callback field rather than to the fragment itself. That callback
 * builds the adapter from the first page, appends later pages and toggles paging from the returned
 * next-page URL. onCreateView loads every time the view is created, and onStop cancels the request
 * kept in httpHandler.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.http.ComHttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.adpater.WfdmListAdapter;
import com.dalnotro.xb.jsonentity.WfdmListJson;

public class WFDMListFragment extends BaseListFragment {
	WfdmListAdapter adapter;
	Activity activity;
	MyApplication app;
	HttpHandler<String> httpHandler;
	private boolean initialLoad;

	private String bh;
	private String k;

	public WFDMListFragment(Activity activity, String bh, String k) {
		this.activity = activity;
		this.bh = bh;
		this.k = k;
		initialLoad = true;
	}
	
	public WFDMListFragment(){
		// The fragment is not yet attached at construction, so this stores null. onCreateView
		// assigns activity again.
		this.activity = getActivity();
		this.initialLoad = true;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();
		if (httpHandler != null) {
			httpHandler.cancel();
		}
	}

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
		// Loads on every view creation; there is no loaded flag to skip it.
		loadData();
		
		return rootView;
	}

	@Override
	public void loadData() {

		if (adapter != null) {
			// Must run before the request, so that the append in onSuccess starts from an empty
			// adapter.
			adapter.clearItems();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("bh", bh);
		params.addQueryStringParameter("k", k);
		httpHandler = ComHttpManager.getInstance().getWfdmList(
				"http://api.carservice.example/com/handler.ashx?exec=getwfdm", params, callback);
	}

	@Override
	public void onRefresh() {
		if (adapter != null) {
			adapter.clearItems();
		}
		loadData();
	}

	/**
	 * Held as a field so that loadData and onLoadMore pass the same callback to every request.
	 */
	RequestCallback<WfdmListJson> callback = new RequestCallback<WfdmListJson>() {

		public void onFailure(Exception exception, String strmsg) {
			listView.stopRefresh();
			listView.stopLoadMore();
			loadingView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, R.string.dialog_error_msg,
					Toast.LENGTH_LONG).show();
		}

		public void onSuccess(WfdmListJson result) {

			// A null result and a server error are handled alike: both show one fixed message and
			// end the loading state.
			if (result == null || result.isIserror()) {
				Toast.makeText(activity, "获取违法代码出错", Toast.LENGTH_LONG).show();
				finishLoading();
				return;
			}

			moreUrl = result.getMore_url();
			if (adapter == null) {
				adapter = new WfdmListAdapter(activity, result);
				listView.setAdapter(adapter);

			} else {
				adapter.addItems(result.getData());
				adapter.notifyDataSetChanged();
			}

			// Example: an empty or null more_url gives false and hides pull-to-load. Any other
			// text enables it, so paging can switch back on after a refresh.
			listView.setPullLoadEnable(!TextUtils.isEmpty(moreUrl));
			finishLoading();

		}

		public void onProgress(long total, long current, boolean isUploading) {
		}
	};

	private String moreUrl;

	@Override
	public void onLoadMore() {
		// No next-page URL means there is nothing more to fetch, so only finishLoading runs.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		failView.setVisibility(View.GONE);
		// No params are passed, so the request uses moreUrl exactly as the last response gave it.
		httpHandler = ComHttpManager.getInstance().getWfdmList(moreUrl, null, callback);
	}

}
