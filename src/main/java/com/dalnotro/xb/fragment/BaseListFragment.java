/*
 * Base for the list fragments: onCreateView inflates the layout chosen by applyLayout, looks up
 * the list, loading and failure views, wires the refresh button and sets default pull modes, after
 * which subclasses add their own listeners and data. finishLoading is the shared way to end any
 * request, whether it succeeded or not.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.R;
import com.dalnotro.xb.widget.XListView;

import org.codehaus.jackson.map.ObjectMapper;

public abstract class BaseListFragment extends Fragment implements
        XListView.IXListViewListener {

	LayoutInflater inflater;
	protected View rootView;
	protected XListView listView;

	protected LinearLayout loadingView;

	protected LinearLayout failView;
	Button refreshButton;

	protected BaseAdapter adapter;

	protected int layoutId;

	protected boolean loading = false;

	protected boolean dataLoaded = false;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	ObjectMapper mapper = new ObjectMapper();

	public boolean enabled = false;

	/**
	 * Subclasses override this to pick their layout; it runs before inflation, so it must set
	 * layoutId, and that layout must contain list_view, view_loading, view_load_fail and
	 * bn_refresh.
	 */
	protected void applyLayout() {
		layoutId = R.layout.main;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		applyLayout();
		rootView = inflater.inflate(layoutId, null);
		listView = (XListView) rootView.findViewById(R.id.list_view);
		loadingView = (LinearLayout) rootView.findViewById(R.id.view_loading);
		failView = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
		refreshButton = (Button)rootView.findViewById(R.id.bn_refresh);
		setupViews();

		// Defaults are pull-up loading on and pull-down refresh off; subclasses may change both
		// after this returns.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void setupViews() {

	}

	/**
	 * Stops both pull indicators, stamps the refresh time and hides the loading and failure views,
	 * leaving only the list visible.
	 */
	protected void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
	}

	protected abstract void loadData();

	/**
	 * A list that is also a request's ResultCallback gets the request's start here too; the request
	 * may start after the screen took the fragment off, with no activity to start with.
	 */
	@Override
	public void onStart() {
		if (getActivity() != null) {
			super.onStart();
		}
	}

}
