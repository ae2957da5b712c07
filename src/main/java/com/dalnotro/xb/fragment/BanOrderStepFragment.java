/*
 * Lists the processing steps of one order, identified by the order number given at creation and by
 * the bound vehicle's plate number and type. onCreateView copies those vehicle fields from the
 * application. It starts the first load only for a fresh fragment that has an order number, and
 * without vehicle info it shows a header text instead. loadData clears any rows and requests the
 * steps. onSuccess builds or extends the adapter and switches paging on or off from the returned
 * next-page URL, while onFailure shows the failure view.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.adpater.BanOrderStepAdapter;
import com.dalnotro.xb.jsonentity.BanOrderStepListJson;
import com.dalnotro.xb.model.CheInfo;

public class BanOrderStepFragment extends BaseListFragment implements
		RequestCallback<BanOrderStepListJson> {

	Activity activity;
	private BanOrderStepAdapter adapter;
	MyApplication app;
	public boolean loaded = false;
	CheInfo cheInfo;

	String hphm;
	String hpzl;
	String jszh;
	String ywbh;
	String obh;

	public BanOrderStepFragment() {

	}

	public BanOrderStepFragment(String ywbh, String obh) {
		this.ywbh = ywbh;
		this.obh = obh;
	}

	/**
	 * Chooses frag_listwithline as the layout resource held in layoutId.
	 */
	@Override
	protected void applyLayout() {

		layoutId = R.layout.frag_listwithline;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		if (activity == null) {
			return rootView;
		}
		app = (MyApplication) activity.getApplication();
		cheInfo = app.getCheInfo();
		rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		// Plate number and type are read here, before loadData, because loadData sends them as
		// query values.
		if (cheInfo != null) {
			hphm = cheInfo.getHphm();
			hpzl = cheInfo.getHpzl();
			// 系统重建的碎片没有订单，不加载（界面会换上新的）
			if (!loaded && listView.getAdapter() == null && obh != null) {
				loadData();
			}
		} else {
			TextView tips = new TextView(activity);
			tips.setText("还没有绑定车辆信息");
			// A plain text header is shown in place of rows, and no request is made in this
			// branch.
			listView.addHeaderView(tips);
		}
		
		return rootView;
	}

	void clearList() {

	}

	@Override
	public void loadData() {
		// Clearing keeps a refresh from stacking the new steps under the old ones, since onSuccess
		// appends once an adapter exists.
		if (adapter != null) {
			adapter.clearData();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("hphm", hphm);
		params.addQueryStringParameter("hpzl", hpzl);
		params.addQueryStringParameter("obh", obh);

		// The returned handler is not kept, unlike in the sibling list fragments.
		HttpManager.getInstance().getOrderSteps(
				"http://api.carservice.example/ban/handler.ashx?exec=getstep", params, this);
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	private String moreUrl;

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(BanOrderStepListJson result) {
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
		// Example: a response whose more_url is empty turns pull-to-load off, even though
		// onCreateView turned it on.
		moreUrl = result.getMore_url();
		loaded = true;
		if (adapter == null) {
			adapter = new BanOrderStepAdapter(activity, result.getData());
			listView.setAdapter(adapter);
		} else {
			adapter.addData(result.getData());
			adapter.notifyDataSetChanged();
		}

		// Paging follows each response: a next-page URL switches pull-to-load on, and an empty or
		// missing one switches it off.
		if (moreUrl == null || moreUrl.equals("")) {
			listView.setPullLoadEnable(false);
		}else{
			listView.setPullLoadEnable(true);
		}
		finishLoading();
	}

	@Override
	public void onFailure(Exception ex, String strMsg) {
		// Both pull indicators are stopped because either gesture may have sent the request.
		listView.stopRefresh();
		listView.stopLoadMore();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_SHORT)
				.show();
	}

}
