/*
 * Shows a pull-to-refresh list of questions fetched from the server for a business number, using
 * the loading and failure views of its base list fragment. loadData clears the adapter and sends
 * the first request, and onLoadMore follows the next-page URL that the last response returned.
 * Both requests land in onSuccess, which creates the adapter once and appends to it afterwards, or
 * in onFailure. The running request is kept in httpHandler so onStop can cancel it. When vehicle
 * info is present, a header button is added for the user's own questions.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.adpater.BanAskAdapter;
import com.dalnotro.xb.jsonentity.BanAskListJson;
import com.dalnotro.xb.model.CheInfo;

public class BanAskFragment extends BaseListFragment implements
		RequestCallback<BanAskListJson> {

	Activity activity;
	private BanAskAdapter adapter;
	MyApplication app;
	/**
	 * Set by the first successful response. onCreateView reloads only when this is true but the
	 * list has no adapter, as after the view is rebuilt.
	 */
	public boolean loaded = false;
	CheInfo cheInfo;
	HttpHandler<String> httpHandler;

	@Override
	public void onStop() {
		super.onStop();
		if (httpHandler != null) {
			httpHandler.cancel();
		}
	}

	/**
	 * Values sent as query parameters by loadData. Only ywbh is assigned, by the constructor.
	 */
	String hphm;
	String hpzl;
	String jszh;
	String ywbh;

	public BanAskFragment() {

	}

	public BanAskFragment(String ywbh) {
		this.ywbh = ywbh;
	}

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
		activity = getActivity();
		// Returning early when detached skips all list setup. The base class has already built
		// rootView.
		if (activity == null) {
			return rootView;
		}
		app = (MyApplication) activity.getApplication();
		cheInfo = app.getCheInfo();
		rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		listView.setDivider(null);

		if (cheInfo != null) {
			LinearLayout topview = (LinearLayout) activity.getLayoutInflater()
					.inflate(R.layout.topview_btn, null);
			Button topviewBtn = (Button) topview.findViewById(R.id.topviewbtn);
			topviewBtn.setText("查看我的问题");
			topviewBtn.setOnClickListener(new MyAskClickListener(this));
			// The header is added before any adapter is set, so it sits above the first page of
			// rows.
			listView.addHeaderView(topview);
		}
		
		if (loaded && listView.getAdapter() == null) {
			loadData();
		}

		return rootView;
	}

	void clearList() {

	}

	@Override
	public void loadData() {
		// Clearing first makes a refresh replace the rows rather than add to them, since onSuccess
		// appends whenever an adapter already exists.
		if (adapter != null) {
			adapter.clearData();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("hphm", hphm);
		params.addQueryStringParameter("hpzl", hpzl);
		params.addQueryStringParameter("jszh", jszh);
		params.addQueryStringParameter("ywbh", ywbh);
		httpHandler = HttpManager.getInstance().getAskList(
				"http://api.carservice.example/ban/handler.ashx?exec=getask",
				params, this);
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	private String moreUrl;

	@Override
	public void onLoadMore() {
		// An empty or missing next-page URL means there is nothing more to fetch, so only
		// finishLoading runs.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		failView.setVisibility(View.GONE);
		// No params are passed, so the request uses moreUrl exactly as the server returned it.
		httpHandler = HttpManager.getInstance().getAskList(moreUrl, null, this);
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(BanAskListJson result) {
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
		// Kept for onLoadMore, which has nothing to request when this is empty.
		moreUrl = result.getMore_url();
		loaded = true;
		// Example: a first response with 10 rows creates the adapter, and a next page of 10
		// appends for 20. A refresh clears the adapter first and then appends the new 10.
		if (adapter == null) {
			adapter = new BanAskAdapter(activity, result.getData());
			listView.setAdapter(adapter);
		} else {
			adapter.addData(result.getData());
			adapter.notifyDataSetChanged();
		}

		if (moreUrl == null || moreUrl.equals("")) {
			listView.setPullLoadEnable(false);
		}
		finishLoading();
	}

	@Override
	public void onFailure(Exception ex, String strMsg) {
		// Both pull indicators are stopped because either a refresh or a load-more may have sent
		// the failed request.
		listView.stopRefresh();
		listView.stopLoadMore();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT)
				.show();
	}
}
