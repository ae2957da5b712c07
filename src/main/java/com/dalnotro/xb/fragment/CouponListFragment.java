package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.quaralin.wz.che.Act_Coupon_Info;
import com.quaralin.ui.MyApplication;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.location.Locateable;
import com.umeng.comm.core.sdkmanager.LocationSDKManager;
import com.dalnotro.xb.adpater.CouponAdapter;
import com.dalnotro.xb.jsonentity.CouponListJson;
import com.dalnotro.xb.model.CouponListItem;
import com.dalnotro.xb.net.Callback;
import com.dalnotro.xb.net.CouponRequestManager;

import java.net.URLEncoder;

public class CouponListFragment extends BaseListFragment {
	CouponAdapter adapter;
	String moreUrl;
	/**
	 * Filter values sent on every list request; a constructor that leaves one unset sends 0 for
	 * it.
	 */
	private int areaId = 0;
	private int categoryId = 0;
	private int orderType = 0;
	private int bizType = 0;
	
	MyApplication app;
	@Override
	public void onResume() {
		super.onResume();
	}
	String tag;
	/**
	 * When true, onCreateView starts the first load unless data is already loaded.
	 */
	private boolean autoLoad;
	/**
	 * Search text; it is URL-encoded and sent as "k" only when non-empty.
	 */
	private String keyword;
	public CouponListFragment(Activity activity) {
		super();
		this.activity = activity;
		this.autoLoad = true;
	}

	public CouponListFragment(Activity activity, int areaId, int cateId,
			int orderType) {
		super();
		this.activity = activity;
		this.areaId = areaId;
		this.categoryId = cateId;
		this.orderType = orderType;
		this.autoLoad = true;
	}

	public CouponListFragment(Activity activity, int areaId, int cateId,
			int orderType, String keyword) {
		super();
		this.activity = activity;
		this.areaId = areaId;
		this.categoryId = cateId;
		this.orderType = orderType;
		this.keyword = keyword;
		this.autoLoad = true;
	}
	public CouponListFragment(int cateId,boolean auto) {
		super();
		this.activity = getActivity();
		this.autoLoad=auto;
		this.categoryId = cateId;
	}
	public CouponListFragment(String tag,boolean auto) {
		super();
		this.activity = getActivity();
		this.autoLoad=auto;
		this.tag = tag;
		this.autoLoad = true;
	}
	public CouponListFragment(int type) {
		super();
		this.activity = getActivity();
		this.autoLoad = true;
		this.bizType=type;
	}	
	Activity activity;
	public CouponListFragment() {
		super();
		this.activity = getActivity();
		this.autoLoad = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containter,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, containter, savedInstanceState);
		activity = getActivity();
		if (activity == null) {
			return rootView;
		}
		listView.setXListViewListener(this);
		listView.setDivider(null);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);

		app = MyApplication.getInstance();
		// dataLoaded and the adapter check keep a recreated view from reloading rows it already
		// has.
		if (autoLoad && !dataLoaded) {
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
					CouponListItem coupon=(CouponListItem) adapter.getItem(position-1);
					if(coupon!=null){
						Intent intent=new Intent(getActivity(), Act_Coupon_Info.class);
						intent.putExtra("coupon", coupon);
						startActivity(intent);
					}
				}				
			
			}
		});
		// The fix only updates the application's stored location. A load already started without
		// coordinates is not repeated, so they reach the server from the next load on.
		locationListener=new Listeners.SimpleFetchListener<Location>(){	
			@Override
			public void onComplete(Location info) {
				app.setLocation(info);
			}
		};
		// 向定位模块中添加回调函数
		((Locateable) LocationSDKManager.getInstance().getCurrentSDK())
				.requestLocation(activity, locationListener);
		return rootView;
	}
	Listeners.SimpleFetchListener<Location> locationListener;
	
	/**
	 * Held as a field instead of being implemented by the fragment; loadData and onLoadMore both
	 * pass this same instance.
	 */
	Callback<CouponListJson> callback=new Callback<CouponListJson>(){
		@Override
		public void onSuccess(CouponListJson result) {
			if (activity != null) {
				if (result == null) {
					finishLoading();
					return;
				}
				moreUrl = result.getMore_url();

				// The first success creates the adapter; later ones, including a reload after
				// clearCoupons, append to it.
				if (adapter == null) {
					adapter = new CouponAdapter(activity, result);
					listView.setAdapter(adapter);
				} else {
					adapter.addCoupons(result.getData());
					adapter.notifyDataSetChanged();
				}
				// This callback only switches load-more off; it is switched on again only when
				// onCreateView runs.
				if (moreUrl == null || moreUrl.equals("")) {
					listView.setPullLoadEnable(false);
				}
				// Marks the data as present, so a recreated view does not auto-load again.
				dataLoaded = true;
				finishLoading();
			}
		}

		@Override
		public void onFailure(Exception e, String errorMsg) {
			// Existing rows stay; the fail view and a short toast report the error.
			if (activity != null) {
				listView.stopRefresh();
				listView.stopLoadMore();
				loadingView.setVisibility(View.GONE);
				failView.setVisibility(View.VISIBLE);
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onProgress(long current, long total, boolean isUploading) {
			
		}
		
	};

	@Override
	public void loadData() {
		if (adapter != null) {
			adapter.clearCoupons();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("a", this.areaId + "");
		params.addQueryStringParameter("c", this.categoryId + "");
		params.addQueryStringParameter("o", this.orderType + "");
		params.addQueryStringParameter("b", this.bizType + "");
		if(keyword!=null && !keyword.equals("")){
			params.addQueryStringParameter("k", URLEncoder.encode(keyword));
		}
		if(tag!=null && !tag.equals("")){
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
		CouponRequestManager.getInstance().loadCouponList(
				"http://api.service.example/coupon/couponshandler.ashx?exec=getlist"
				, params, callback);
	}

	@Override
	public void onRefresh() {
		// loadData also clears the adapter, so the list is empty until the first page returns
		// either way.
		if (adapter != null) {
			adapter.clearCoupons();
		}
		this.loadData();
	}

	@Override
	public void onLoadMore() {
		// With no next-page URL, the spinner is stopped and no request is sent.
		if (moreUrl == null || moreUrl.equals("")) {
			finishLoading();
			return;
		}
		failView.setVisibility(View.GONE);
		// The next-page URL carries its own query, so no params are passed.
		CouponRequestManager.getInstance().loadCouponList(moreUrl, null, callback);
	}
}
