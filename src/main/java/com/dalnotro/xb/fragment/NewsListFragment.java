/*
 * Lists news items of one type in a pull-to-refresh list with page-by-page loading. The first
 * request starts in onCreateView only when loadOnCreate is set, nothing has loaded yet and the
 * list has no adapter; otherwise a caller has to call loadData. onSuccess creates or extends the
 * adapter and sets loaded. It enables pull-to-load only while the response names a more URL, which
 * onLoadMore then requests.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.NewsAdapter;
import com.dalnotro.xb.net.ContentApi;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.NewsJson;

/**
 * 新闻活动查询
 */
public class NewsListFragment extends BaseListFragment implements ResultCallback<NewsJson> {

	Activity activity;
	MyApplication app;
	NewsAdapter adapter;
	
	/**
	 * Set by the first successful response and never cleared in this class, so it blocks later
	 * automatic loads in onCreateView.
	 */
	public boolean loaded = false;
	public boolean loadOnCreate = false;
	private String moreUrl;
	int newsType;
	
	public NewsListFragment(){
	}
	
	public NewsListFragment(String title){
	}
	
	public NewsListFragment(int newsType){
		this.newsType = newsType;
	}
	
	public NewsListFragment(int newsType,boolean loadOnCreate){
		this.newsType = newsType;
		this.loadOnCreate = loadOnCreate;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The request handle is kept so the request can be cancelled once the view is gone.
		if(httpHandler != null){
			httpHandler.cancel();
		}
	}

	HttpHandler<String> httpHandler;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.activity = getActivity();
		// Without a host, the base layout is returned unconfigured and activity stays null, which
		// onSuccess and onError check.
		if(activity == null){
			return rootView;
		}
    	app = (MyApplication)activity.getApplication();

		this.rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);		
		
		if(loadOnCreate && !loaded && listView.getAdapter() == null){
			loadData();
		}
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		return rootView;
	}
	
	
	
	void setupViews() {
		
	}

	@Override
	public void loadData(){
		// Clearing first makes a refresh replace the items, since onSuccess appends to an existing
		// adapter.
		if(adapter != null){
			adapter.clearNews();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		
		RequestParams requestParams = new RequestParams();
		// newsType is sent as parameter c; the no-argument and title constructors leave it 0.
		requestParams.addQueryStringParameter("c", this.newsType+"");
		httpHandler = ContentApi.getInstance().loadNewsList(
				"http://api.example/article/articlehandler.ashx?exec=getnewslist", requestParams, this);
	}

	@Override
	public void onRefresh() {
		this.loadData();

	}

	@Override
	public void onLoadMore() {
		if(moreUrl != null && !moreUrl.equals("")){
			failView.setVisibility(View.GONE);
			httpHandler = ContentApi.getInstance().loadNewsList(moreUrl, null, this);
		} else {
			finishLoading();
		}
		
	}
	
	
	@Override
	public void onProgress(long count, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(NewsJson result) {
		// activity is set only in onCreateView, so results are dropped when no view was built with
		// a host.
		if(activity == null){
			return;
		}
		
		if (result == null) {
			finishLoading();
		} else {				
			if (result.isIserror()) {
				Toast.makeText(activity,
						result.getMessage(),
						Toast.LENGTH_LONG).show();
				finishLoading();
			} else {
				moreUrl = result.getMore_url();

				loaded = true;
				if (adapter== null) {
					adapter = new NewsAdapter(this.activity,result
							.getData());
					listView.setAdapter(adapter);
				} else {
					adapter.addNews(result.getData());
					adapter.notifyDataSetChanged();
				}
				
				// Pull-to-load follows the more URL of each response, so a refresh can turn it
				// back on.
				if(moreUrl != null && !moreUrl.equals("")){
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				finishLoading();
			}
		}
	}

	@Override
	public void onError(Exception exception, String result) {
		if(activity != null){
			// Both pull states are stopped directly, since this failure path does not call
			// finishLoading.
			this.listView.stopRefresh();
			this.listView.stopLoadMore();
			loadingView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			Toast.makeText(activity,
					getString(R.string.dialog_error_msg),
					Toast.LENGTH_SHORT).show();
		}
	}
}
