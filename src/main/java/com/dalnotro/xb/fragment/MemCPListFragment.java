/*
 * Lists coupons page by page in a pull-to-refresh list. The activity-only and no-argument
 * constructors use the plain coupon list, while the filtered constructor requests a page using
 * type, city and sort order. loadData clears the adapter and starts the first request, and
 * onSuccess creates the adapter once and appends later pages. The more URL from each response is
 * what onLoadMore follows until it is empty.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.adpater.CouponAdapter;
import com.dalnotro.xb.net.CouponApi;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.CouponListJson;

public class MemCPListFragment extends BaseListFragment implements ResultCallback<CouponListJson> {
	
	CouponAdapter adapter;
	private String moreUrl;
	
	private int typeId;
	private int cityId; 
	private String sortOrder;
	private boolean localMode;
	
	Activity activity;
	public MemCPListFragment(Activity activity){
		this.activity = activity;
		this.localMode = true;
	}
	
	public MemCPListFragment() {
		// The fragment is not attached yet, so getActivity() returns null here; onCreateView sets
		// activity again.
		this.activity = getActivity();
		this.localMode = true;
	}
	
	public MemCPListFragment(Activity activity, int typeId, int cityId, String sortOrder) {
		this.activity = activity;
		this.typeId = typeId;
		this.cityId = cityId;
		this.sortOrder = sortOrder;
		this.localMode = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		if(activity == null){
			return null;
		}
		listView.setXListViewListener(this);
		listView.setDivider(null);
		
		if (listView.getAdapter() == null) {
			loadData();
		}
		listView.setOnItemClickListener(new MemCPItemClickListener(this));
		return rootView;
	}

	@Override
	protected void loadData() {
		// Clearing first makes a refresh replace the list, since onSuccess appends to an existing
		// adapter.
		if(adapter != null){
			adapter.clearCoupons();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		if(localMode){
			CouponApi.getInstance().loadCouponList(this);
		} else {
			String urlString = "http://x.couponservice.example/coupon/couponshandler.ashx?exec=getlist";
			RequestParams requestParams = new RequestParams();
			requestParams.addQueryStringParameter("a", typeId+"");
			requestParams.addQueryStringParameter("c", cityId+"");
			requestParams.addQueryStringParameter("o", sortOrder);
			CouponApi.getInstance().loadCouponPage(urlString,requestParams,this);
		}
		
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onLoadMore() {
		// An empty or null more URL means there is no further page, so loading just ends.
		if(moreUrl != null && !moreUrl.equals("")){
			failView.setVisibility(View.GONE);
			CouponApi.getInstance().loadCouponPage(moreUrl,null,this);
		} else {
			finishLoading();
		}
		
	}

	@Override
	public void onProgress(long count, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(CouponListJson result) {
		if (result == null) {
			finishLoading();
		} else {				
			// A null result or a server error flag ends loading without touching the list; only
			// the error case shows its message.
			if (result.isIserror()) {
				Toast.makeText(activity,
						result.getMessage(),
						Toast.LENGTH_LONG).show();
				finishLoading();
			} else {
				moreUrl = result.getMore_url();
				if (adapter == null) {
					adapter = new CouponAdapter(activity,
							result);
					listView.setAdapter(adapter);
				} else {
					adapter.addCoupons(result.getData());
					adapter.notifyDataSetChanged();
				}
				finishLoading();
			}
		}
	}

	@Override
	public void onError(Exception exception, String result) {
		// Each failure adds another header row with the exception text, and the fail view replaces
		// the loading view.
		TextView tvError = new TextView(activity);
		tvError.setText(exception.toString());
		listView.addHeaderView(tvError);
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
	}
}
