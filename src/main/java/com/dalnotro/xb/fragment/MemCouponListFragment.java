/*
 * Lists the logged-in member's coupons for one state in a pull-to-refresh list. onCreateView takes
 * the user from the application and starts the first load. loadData sends the state, user name,
 * password and, when known, the device location, and onSuccess builds or extends the adapter.
 * Follow-up pages come from the more URL of each response, and pull-to-load is turned off once a
 * response has none.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.adpater.MemCouponAdapter;
import com.dalnotro.xb.net.CouponApi;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.MemCouponJson;
import com.dalnotro.xb.model.XB_User;

/**
 * 我的优惠券列表 用户的列表
 */
public class MemCouponListFragment extends BaseListFragment implements ResultCallback<MemCouponJson> {
	
	MemCouponAdapter adapter;
	private String moreUrl;
	Activity activity;
	private boolean enabled;
	
	private boolean initialized;
	
	XB_User user;
	MyApplication app;
	Location location;

	private int state = 0;
	public MemCouponListFragment(){
		
	}
	
	/**
	 * state is sent as the s parameter; the no-argument constructor leaves it 0.
	 */
	public MemCouponListFragment(int state){
		super();
		this.state = state;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		// Without a host, the view is not built and null is returned. The user is read only here,
		// so loadData and onLoadMore depend on this running first.
		if (null != activity) {
			listView.setXListViewListener(this);
			listView.setDivider(null);
			
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(true);
			app = MyApplication.getInstance();
			this.user = app.getLoginUser();
		} else {
			return null;
		}
		
		listView.setDivider(null);
		if (listView.getAdapter() == null) {
			loadData();
		}
		listView.setOnItemClickListener(new MemCouponItemClickListener(this));
		return rootView;
	}

	@Override
	protected void loadData() {
		if(adapter != null){
			adapter.clearCoupons();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		
		String urlString = "http://x.couponservice.example/coupon/couponshandler.ashx?exec=getmylist";
		
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("s", state+"");
		requestParams.addQueryStringParameter("username", user.getUsername());
		// The password goes in the body, while the name and state go in the query string.
		requestParams.addBodyParameter("password", user.getPassword());
		// Location is optional: x carries latitude and y longitude, and both are omitted when the
		// application has no location.
		if(app.getLocation() != null){
			requestParams.addQueryStringParameter("x", app.getLocation().getLatitude()+"");
			requestParams.addQueryStringParameter("y", app.getLocation().getLongitude()+"");
		}
		
		CouponApi.getInstance().loadMemberCoupons(urlString,requestParams,this);

	}

	@Override
	public void onRefresh() {
		loadData();
		
	}

	@Override
	public void onLoadMore() {
		if(moreUrl != null && !moreUrl.equals("")){
			failView.setVisibility(View.GONE);
			RequestParams requestParams = new RequestParams();
			// Only the password is added to the next-page request; state, name and location are
			// not repeated.
			requestParams.addBodyParameter("password", user.getPassword());
			CouponApi.getInstance().loadMemberCoupons(moreUrl,requestParams,this);
		} else {
			finishLoading();
		}
		
	}

	@Override
	public void onProgress(long count, long current, boolean isUploading) {
		
	}

	@Override
	public void onSuccess(MemCouponJson result) {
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
				if (adapter == null) {
					adapter = new MemCouponAdapter(activity,
							result, inflater);
					listView.setAdapter(adapter);
				} else {
					adapter.addCoupons(result.getData());
					adapter.notifyDataSetChanged();
				}
				// No more URL means the last page arrived, so pull-to-load is switched off.
				if(moreUrl == null || moreUrl.equals("")){
					listView.setPullLoadEnable(false);
				}
				finishLoading();
			}
		}
	}

	@Override
	public void onError(Exception exception, String result) {
		// The exception message is shown, and the fail view replaces the loading view.
		Toast.makeText(activity,
				exception.getMessage(),
				Toast.LENGTH_LONG).show();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.VISIBLE);
	}

}
