/*
 * Shows a pull-to-refresh grid of coupons fetched from a remote list endpoint, filtered by
 * category, area and sort order picked from one shared drop-down popup. onCreateView wires the
 * views, builds the popup and sends the first request. loadCoupons restarts from the first page
 * with the current filter ids, while a pull-up follows the next-page URL saved from the last
 * successful response. Each request reports back through this fragment's Callback methods, which
 * create the adapter on the first success, append to it afterwards and end the refresh animation.
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.Act_Coupon_Info;
import com.quaralin.wz.che.R;
import com.umeng.comm.core.listeners.Listeners;
import com.dalnotro.xb.adpater.CouponAdapter;
import com.dalnotro.xb.jsonentity.CouponListJson;
import com.dalnotro.xb.net.Callback;
import com.dalnotro.xb.net.CouponRequestManager;

/**
 * Serves as the click listener for the three filter buttons and as the callback for every coupon
 * request, so all results arrive in onSuccess or onFailure.
 */
public class QuanFragment extends SherlockFragment implements View.OnClickListener,
		Callback<CouponListJson> {
	MyApplication app;
	FragmentActivity activity;
	@ViewInject(R.id.refreshImg)
	ImageView refreshImage;
	@ViewInject(R.id.local_locationTv)
	TextView locationText;
	@ViewInject(R.id.btn_category)
	Button categoryButton;
	@ViewInject(R.id.btn_area)
	Button areaButton;
	@ViewInject(R.id.btn_sort)
	Button sortButton;
	PopupWindow popupWindow;
	ListView popupList;
	ArrayAdapter<String> categoryAdapter;
	/**
	 * Category ids sent to the server, matched to the CouponType strings by position; filled on
	 * the first opening of the category popup.
	 */
	int[] categoryTypeIds;
	ArrayAdapter<String> areaAdapter;
	ArrayAdapter<String> sortAdapter;
	Listeners.SimpleFetchListener<Location> locationListener;
	PullToRefreshGridView pullRefreshGrid;
	Location lastLocation;

	CouponAdapter couponAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_quan_list, null);
		// Fills the @ViewInject fields from this view; the listener calls on the buttons and
		// refreshImage below need it to have run first.
		ViewUtils.inject(this, view);
		app = MyApplication.getInstance();
		activity = getActivity();

		this.pullRefreshGrid = (PullToRefreshGridView) view
				.findViewById(R.id.pull_refresh_grid);
		// The inner GridView of the pull-to-refresh wrapper; item clicks and setAdapter go to it,
		// not to the wrapper.
		gridView = pullRefreshGrid.getRefreshableView();
		categoryButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		// OnRefreshListener2 reports the two directions separately: pulling down reloads the first
		// page, pulling up asks for the next page.
		pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadCoupons();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadMoreCoupons();
			}
		});
		// The address is looked up only when the app already holds a location; otherwise the text
		// keeps its layout value.
		if (app.getLocation() != null) {
			loadAddress();
		}
		locationListener = new Listeners.SimpleFetchListener<Location>() {
			@Override
			public void onComplete(Location location) {

				if (location != null) {
					lastLocation = location;
					loadCoupons();
				}
			}
		};

		RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater()
				.inflate(R.layout.popup_buy, null);
		// Width is a third of the screen width plus 50 px, so a 720 px wide display gives 290 px;
		// height follows the list content.
		popupWindow = new PopupWindow(layout, activity.getWindowManager()
				.getDefaultDisplay().getWidth() / 3 + 50,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.loading_bg));
		// One ListView serves all three filters; onClick swaps in the matching adapter and item
		// listener before showing the popup.
		popupList = (ListView) layout.findViewById(R.id.list);

		refreshImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				QuanFragment.this.loadCoupons();
				// Scrolls to the top so the reloaded first page is visible.
				QuanFragment.this.pullRefreshGrid.getRefreshableView().smoothScrollToPosition(0);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity, Act_Coupon_Info.class);
				// the tapped coupon, as the coupon list sends it
				intent.putExtra("coupon", couponAdapter.getCoupon(position));
				startActivity(intent);
			}
		});
		// First load, with all three filter ids still 0.
		loadCoupons();
		return view;
	}

	void loadAddress() {
		// The lookup answers asynchronously; a null address leaves the shown text unchanged.
		app.locationSdk.getLocationAddr(app.getLocation(), new Listeners.SimpleFetchListener<String>() {

			@Override
			public void onComplete(String address) {
				if (address != null)
					locationText.setText(address);
			}
		});
	}
	String keyword;

	/**
	 * Restarts the list from the first page with the current filters. The old items are cleared
	 * first because onSuccess appends to an existing adapter, so without this the new results
	 * would be added below the old ones.
	 */
	void loadCoupons() {
		if (couponAdapter != null)
			couponAdapter.clearCoupons();
		// a: area, c: category (as the coupon list sends them), o: sort order; x/y: current
		// coordinates
		RequestParams params = new RequestParams();
		// Area and sort are sent as the tapped row position, category as the id mapped through
		// categoryTypeIds.
		params.addQueryStringParameter("a", String.valueOf(areaId));
		params.addQueryStringParameter("c", String.valueOf(categoryId));
		params.addQueryStringParameter("o", String.valueOf(sortId));
		// Without a known location the request goes out with no x and y parameters.
		if (app.getLocation() != null) {
			params.addQueryStringParameter("x", String.valueOf(app.getLocation().getLatitude()));
			params.addQueryStringParameter("y", String.valueOf(app.getLocation().getLongitude()));
		}
		CouponRequestManager.getInstance().request(
				"http://x.example/coupon/couponshandler.ashx?exec=getlist",
				params, this);
	}

	final void loadMoreCoupons() {
		// Pages only when the last successful response gave a non-empty more_url, sent with null
		// params so the URL is used as given; otherwise the pull-up indicator is ended at once so
		// it does not keep spinning.
		if (this.moreUrl != null && (!this.moreUrl.equals(""))) {
			CouponRequestManager.getInstance().request(this.moreUrl, null,
					this);
			return;
		}
		this.pullRefreshGrid.onRefreshComplete();
	}
	/**
	 * Next-page URL from the most recent successful response; each success replaces it, so a null
	 * or empty value stops paging.
	 */
	private String moreUrl;
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {

	}

	@Override
	public void onSuccess(CouponListJson json) {
		// A null response or one flagged as an error only ends the refresh, leaving the list and
		// moreUrl as they were.
		if (json != null && !json.isIserror()) {
			this.moreUrl = json.getMore_url();
			// The first success builds the adapter from the whole response; later ones append its
			// data, which loadCoupons has emptied beforehand when restarting from the first page.
			if (couponAdapter == null) {
				couponAdapter = new CouponAdapter(activity, json);
				gridView.setAdapter(couponAdapter);
			} else {
				couponAdapter.addCoupons(json.getData());
				couponAdapter.notifyDataSetChanged();
			}
			if ((this.moreUrl == null) || this.moreUrl.equals(""))
				;
			this.pullRefreshGrid.onRefreshComplete();
		} else {
			this.pullRefreshGrid.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(Exception e, String errorMsg) {
		// moreUrl is left unchanged here, so the next pull-up requests the same page again.
		pullRefreshGrid.onRefreshComplete();
	}

	/**
	 * Current filter values read by loadCoupons; each starts at 0 until the user picks a row.
	 */
	int areaId = 0;
	int categoryId = 0;
	int sortId = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_category:
			// Adapters are built on the first opening of each filter and reused afterwards.
			if (categoryAdapter == null) {
				categoryAdapter = new ArrayAdapter<String>(activity,
						R.layout.simlist1, activity.getResources()
								.getStringArray(R.array.CouponType));
				categoryTypeIds = this.getResources().getIntArray(
						R.array.CouponTypeid);
			}
			popupList.setAdapter(categoryAdapter);
			popupWindow.showAsDropDown(categoryButton, 0, 0);
			popupList.setOnItemClickListener(categoryClickListener);
			break;
		case R.id.btn_area:
			if (areaAdapter == null) {
				areaAdapter = new ArrayAdapter<String>(activity,
						R.layout.simlist1, activity.getResources()
								.getStringArray(R.array.ArrArea));
			}
			popupList.setAdapter(areaAdapter);
			popupWindow.showAsDropDown(areaButton, 0, 0);
			popupList.setOnItemClickListener(areaClickListener);
			break;
		case R.id.btn_sort:
			if (sortAdapter == null) {
				sortAdapter = new ArrayAdapter<String>(activity,
						R.layout.simlist1, activity.getResources()
								.getStringArray(R.array.ArrSort));
			}
			popupList.setAdapter(sortAdapter);
			popupWindow.showAsDropDown(sortButton, 0, 0);
			popupList.setOnItemClickListener(sortClickListener);
			break;
		default:
			break;
		}
	}

	private GridView gridView;
	private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			// The tapped row's text becomes the button label, and the row position picks the id,
			// so position 2 sends c as categoryTypeIds[2] and reloads from the first page.
			if (position < QuanFragment.this.categoryTypeIds.length)
				QuanFragment.this.categoryButton
						.setText(((TextView) view).getText());
			QuanFragment.this.categoryId = QuanFragment.this.categoryTypeIds[position];
			QuanFragment.this.loadCoupons();
			QuanFragment.this.popupWindow.dismiss();
		}
	};
	private AdapterView.OnItemClickListener areaClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			if (position < QuanFragment.this.areaAdapter.getCount())
				QuanFragment.this.areaButton
						.setText(((TextView) view).getText());
			// The row position itself is sent as a, so choosing the first row sends 0, the same as
			// the starting value.
			QuanFragment.this.areaId = position;
			QuanFragment.this.loadCoupons();
			QuanFragment.this.popupWindow.dismiss();
		}
	};
	private AdapterView.OnItemClickListener sortClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			if (position < QuanFragment.this.sortAdapter.getCount())
				QuanFragment.this.sortButton.setText(((TextView) view)
						.getText());
			// As for area, the row position is sent directly as o, then the list reloads from the
			// first page and the popup closes.
			QuanFragment.this.sortId = position;
			QuanFragment.this.loadCoupons();
			QuanFragment.this.popupWindow.dismiss();
		}
	};
}
