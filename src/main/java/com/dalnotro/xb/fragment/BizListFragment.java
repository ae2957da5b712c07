/*
 * Shows a pull-to-refresh list of businesses fetched from a list endpoint, and opens a detail
 * screen for the tapped item. loadData builds the first-page query from the filters and the app's
 * last known location. The request manager reports back through onSuccess or onFailure on this
 * fragment, which creates the adapter once and appends every later page to it. Load-more follows
 * the next-page URL returned by the previous success, so paging depends on moreUrl. The handle of
 * the latest request is kept so it can be cancelled when the view is torn down.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.wz.che.Act_BizInfo;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.adpater.BizListAdapter;
import com.dalnotro.xb.jsonentity.BizListJson;
import com.dalnotro.xb.model.BizListItem;
import com.dalnotro.xb.net.BizRequestManager;
import com.dalnotro.xb.net.Callback;

public class BizListFragment extends BaseListFragment implements Callback<BizListJson> {
	int index;
	/**
	 * Set true after the first successful response; with loadOnCreate it keeps onCreateView from
	 * starting another initial load when the view is recreated.
	 */
	public boolean loaded = false;
	/**
	 * When true, onCreateView starts the first load itself; otherwise nothing loads until loadData
	 * is called elsewhere or the user pulls to refresh.
	 */
	public boolean loadOnCreate = false;
	private String tag;
	public BizListFragment() {
		super();
	}
	/**
	 * Next-page URL from the last successful response; null or empty means no further pages and
	 * turns off pull-to-load.
	 */
	private String moreUrl;
	private String ids;
	BizListAdapter adapter;
	private int typeId;
	private int categoryId;
	MyApplication app;
	Activity activity;

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only the most recent request is tracked, because loadData and onLoadMore both overwrite
		// httpHandler; cancelling it keeps its callback from reaching views that no longer exist.
		if(httpHandler!=null){
			httpHandler.cancel();
		}
	}
	public BizListFragment(int index, boolean loadOnCreate) {
		super();
		this.index = index;
		this.loadOnCreate = loadOnCreate;
	}
	public BizListFragment(int index) {
		super();
		this.index = index;
	}

	public BizListFragment(String tag) {
		super();
		this.tag = tag;
	}
	public BizListFragment(String tag,boolean loadOnCreate) {
		super();
		this.loadOnCreate = loadOnCreate;
		this.tag = tag;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containter,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, containter, savedInstanceState);
		activity = getActivity();
		// With no attached activity, the base-class views are returned unconfigured and nothing is
		// loaded.
		if (activity == null) {
			return rootView;
		}

		app = MyApplication.getInstance();
		this.rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setDivider(null);
		if(loadOnCreate && !loaded){
			// An adapter already on the list means rows are present, so no fresh load starts.
			if (listView.getAdapter() == null) {
				loadData();
			}			
		}
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {				
				if(adapter!=null){
					// the list header takes the first position
					BizListItem itemBiz=(BizListItem) adapter.getItem(position-1);
					if(itemBiz!=null){
						Intent intent=new Intent(getActivity(), Act_BizInfo.class);
						intent.putExtra("biz", itemBiz);
						startActivity(intent);
					}
				}				
			}
		});
		return rootView;
	}

	void clearData() {

	}
	HttpHandler<String> httpHandler;
	@Override
	public void loadData() {
		// Clears the rows but keeps the adapter, so onSuccess takes its append branch and the new
		// first page replaces the old rows.
		if (adapter != null) {
			adapter.clearItems();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("a", this.typeId + "");
		params.addQueryStringParameter("c", this.categoryId + "");
		if (ids != null && ids.length() > 0) {
			params.addQueryStringParameter("ids", ids);
		}
		if (tag != null && tag.length() > 0) {
			params.addQueryStringParameter("t", tag);
		}
		// Coordinates are sent only when a location is known; "x" carries latitude and "y"
		// longitude.
		if (app.getLocation() != null) {
			params.addQueryStringParameter("x", app.getLocation()
					.getLatitude() + "");
			params.addQueryStringParameter("y", app.getLocation()
					.getLongitude() + "");
		}
		httpHandler=BizRequestManager.getInstance().loadBizList(
				"http://api.service.example/biz/bizhandler.ashx?exec=getlist"
				, params, this);
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
		// With no next-page URL, the load-more spinner is stopped and no request is made.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		failView.setVisibility(View.GONE);
		// The next-page URL already carries its own query, so no params are passed.
		httpHandler=BizRequestManager.getInstance().loadBizList(moreUrl, null, this);
		
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(BizListJson result) {
		// Responses that arrive while no activity was captured are dropped.
		if (activity != null) {
			if (result == null) {
				finishLoading();

				return;
			}
			// A server-reported error shows its message as a toast and leaves the current rows as
			// they are.
			if(result.isIserror()){
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
				finishLoading();
				
				return;
			}
			moreUrl = result.getMore_url();
			loaded = true;
			if (adapter == null) {
				adapter = new BizListAdapter(activity, result);
				listView.setAdapter(adapter);
			} else {
				adapter.addItems(result.getData());
				adapter.notifyDataSetChanged();
			}
			// Example: a response whose more_url is "" keeps this page and turns off the load-more
			// gesture; a non-empty one turns it back on.
			listView.setPullLoadEnable(moreUrl != null && !moreUrl.equals(""));
			finishLoading();
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		// Existing rows stay in place; only the fail view and a short toast are shown.
		if (activity != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
			loadingView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		}
	}
}
