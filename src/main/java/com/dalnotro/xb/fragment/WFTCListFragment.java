/*
 * Shows the complaints about one violation code as a pull-to-refresh list. loadData fetches the
 * first page, and each reply's more_url, when present, is used to fetch the next one. Every reply
 * is parsed with fastjson, its Data rows are appended to items as maps, and a SimpleAdapter binds
 * each row's title, hphm and ctime. The running request is kept so that onStop can cancel it.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.http.TucaoHttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Complaints ("吐槽") about one violation code, newest first.
 */
public class WFTCListFragment extends BaseListFragment implements
		RequestCallback<String> {

	Activity activity;
	String code;
	HttpHandler<String> httpHandler;
	/**
	 * Rows accumulate across pages and are cleared only by onRefresh.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/**
	 * The next page's URL from the last reply; null or empty means there are no more pages.
	 */
	private String moreUrl;

	/**
	 * Fragments need a public no-argument constructor so the system can recreate them.
	 */
	public WFTCListFragment() {
	}

	public WFTCListFragment(Activity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Replaces the constructor's activity with the one actually attached.
		activity = getActivity();
		// 触摸列表时收起键盘（Act_wftucaoList.onTouch）
		listView.setId(R.id.msg_listView);
		// Only an activity that is also a touch listener receives the list's touches.
		if (activity instanceof View.OnTouchListener)
			listView.setOnTouchListener((View.OnTouchListener) activity);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		adapter = new SimpleAdapter(activity, items, R.layout.tucao_item,
				new String[] { "title", "hphm", "ctime" },
				new int[] { R.id.tucao_title, R.id.tucao_hphm, R.id.tucao_ctime });
		listView.setAdapter(adapter);
		loadData();
		return rootView;
	}

	@Override
	public void loadData() {
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("code", code);
		httpHandler = TucaoHttpManager.getInstance().get(
				"http://api.carapp.example/car/carhandler1.ashx?exec=gettucao", params, this);
	}

	@Override
	public void onRefresh() {
		// Cleared first so the reloaded first page does not follow the old rows.
		items.clear();
		loadData();
	}

	@Override
	public void onLoadMore() {
		// With no next page, the load-more spinner is simply stopped.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		httpHandler = TucaoHttpManager.getInstance().get(moreUrl, null, this);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (httpHandler != null)
			httpHandler.cancel();
	}

	@Override
	public void onSuccess(String result) {
		JSONObject json = JSON.parseObject(result);
		// An error reply shows the server's message and adds no rows.
		if (json.getBooleanValue("iserror")) {
			Toast.makeText(activity, json.getString("message"), Toast.LENGTH_LONG).show();
			finishLoading();
			return;
		}
		moreUrl = json.getString("more_url");
		JSONArray data = json.getJSONArray("Data");
		for (int i = 0; data != null && i < data.size(); i++)
			items.add(data.getJSONObject(i));
		adapter.notifyDataSetChanged();
		// Load-more stays on only while the reply names a next page.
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
