/*
 * Shows a paged violation list for the record held in jszExtend. On first creation it either reads
 * the stored record when offline or posts a query. A successful reply goes to RenWeifaSaveThread,
 * which saves the record and its items and sends message 1, so the handler calls setupViews.
 * setupViews works out the page count and starts RenWeifaInitThread, which fills the adapter and
 * sends message 2 to show it. Load-more repeats this for further pages. The host activity must
 * implement OnMyFragHandlerListener, which receives status text and the ready record.
 */
package com.dalnotro.xb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.LicenseViolationAdapter;
import com.dalnotro.xb.net.JszApi;
import com.dalnotro.xb.net.JszExtendDao;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.util.NetworkUtils;
import com.dalnotro.xb.jsonentity.RenWeiFaItemJson;
import com.dalnotro.xb.model.JszExtend;
import com.dalnotro.xb.model.RenWeiFaItem;

import java.util.List;

public class RenWeifaFragment extends BaseListFragment implements
		ResultCallback<RenWeiFaItemJson> {

	/**
	 * Callbacks the host activity must provide, as onAttach checks: onMessage receives status text
	 * for the user, and onExtendReady receives the record once its counts are known.
	 */
	public interface OnMyFragHandlerListener {
		public void onMessage(String msg);

		public void onExtendReady(JszExtend extend);
	}

	Activity activity;
	LicenseViolationAdapter adapter;
	JszExtend jszExtend;
	/**
	 * pageSize is the number of rows per page. currentPage is the page fillAdapter reads next; the
	 * handler advances it after each page is shown.
	 */
	int pageSize = 6, currentPage = 1;
	private String extraText;
	/**
	 * totalCount is the stored violation count from getWfsl, and pageCount is the number of pages
	 * it fills; setupViews sets both.
	 */
	int totalCount = 0, pageCount = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new RenWeifaHandler(this);
	/**
	 * Forwarded to saveExtendWithItems when a reply is stored.
	 */
	boolean refresh;
	MyApplication app;
	DbUtils dbUtils;
	/**
	 * RenWeifaSaveThread copies this into the record's gxsj before saving.
	 */
	String updateTime;
	OnMyFragHandlerListener listener;

	public RenWeifaFragment(List<RenWeiFaItem> list) {
	}

	public RenWeifaFragment() {
		super();
	}

	public RenWeifaFragment(JszExtend jszExtend, boolean refresh) {
		this.jszExtend = jszExtend;
		this.refresh = refresh;
	}

	@Override
	protected void applyLayout() {
		layoutId = R.layout.frag_weifalist;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = this.getActivity();
		// With no host activity, the base view is returned without listeners or any loading.
		if (activity == null) {
			return rootView;
		}
		this.rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
		listView.setXListViewListener(this);
		listView.setDivider(null);
		// The cast requires the application class to be MyApplication.
		app = (MyApplication) activity.getApplication();

		// Only the first creation fetches; a recreated view that still has an adapter keeps its
		// rows. A fragment the system recreated has no record and fetches nothing: its host adds a
		// new one.
		if (listView.getAdapter() == null && jszExtend != null) {
			// offline: show the locally stored record instead of querying
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				jszExtend = JszExtendDao.getInstance().findExtend(jszExtend);
				setupViews();
			} else {
				loadData();
			}
		}
		listView.setOnItemClickListener(new RenWeifaItemClickListener(this));
		return rootView;
	}

	/**
	 * Called from handler message 1, or directly when offline. A null record, meaning none was
	 * found locally or none came back from the save, only reports a message.
	 */
	final void setupViews() {
		if (jszExtend == null) {
			listener.onMessage("没有查到违章信息，可能是网络不稳定");
			return;
		}
		totalCount = jszExtend.getWfsl();
		// This is ceiling division. With pageSize 6, 13 violations give 13/6 = 2, plus 1, which
		// makes 3 pages, and 12 give exactly 2. With 0 violations pageCount is 0, so the handler's
		// check currentPage >= pageCount turns load-more off after the first pass.
		if (totalCount % pageSize == 0) {
			pageCount = totalCount / pageSize;
		} else {
			pageCount = totalCount / pageSize + 1;
		}
		listener.onExtendReady(jszExtend);
		new RenWeifaInitThread(this).start();
	}

	/**
	 * Called off the main thread; it makes the adapter from the first page, or hands a further
	 * page to the handler (message 3) to add to the shown adapter on the main thread. The handler
	 * then attaches it or notifies it on the main thread.
	 */
	final void fillAdapter() {
		List<RenWeiFaItem> list = JszExtendDao.getInstance().findItems(
				jszExtend, pageSize, currentPage);
		// A null page adds nothing, but the calling thread still sends message 2, so the handler
		// still advances currentPage and ends loading.
		if (list != null) {
			if (adapter == null) {
				adapter = new LicenseViolationAdapter(activity, list);
			} else {
				// Message 3 is queued on the same handler before the caller's message 2, so the
				// items are added before notifyDataSetChanged runs.
				handler.obtainMessage(3, list).sendToTarget();
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more reuses fillAdapter with currentPage, which the handler has already advanced.
		new RenWeifaLoadMoreThread(this).start();
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
	}

	@Override
	public void loadData() {
		// The rows are cleared but the adapter object is kept, so the next fillAdapter adds to it
		// through message 3 instead of building a new one.
		if (adapter != null) {
			adapter.clearItems();
		}
		loadingView.setVisibility(View.VISIBLE);
		failView.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		// Requires a non-null jszExtend; its jszh and dabh are the query keys.
		params.addQueryStringParameter("jszh", jszExtend.getJszh());
		params.addQueryStringParameter("dabh", jszExtend.getDabh());
		// The reply comes back through this fragment's ResultCallback methods.
		JszApi.getInstance().postForRenWeiFa(
				"https://x.carquery.example/com/datahanderl35.ashx?exec=getjszwf",
				params, this);
	}

	@Override
	public void onError(Exception ex, String result) {
		// Both pull states are stopped and both the loading and failure views are hidden; the
		// error reaches the user through the listener and a toast.
		listView.stopRefresh();
		listView.stopLoadMore();
		loadingView.setVisibility(View.GONE);
		failView.setVisibility(View.GONE);
		listener.onMessage(activity.getString(R.string.dialog_error_msg));
		Toast.makeText(activity, R.string.dialog_error_msg, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that doesn't implement the interface fails here with a ClassCastException
			// that names it, rather than at the first callback.
			listener = (OnMyFragHandlerListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnMyFragHandlerListener");
		}
	}

	@Override
	public void onSuccess(RenWeiFaItemJson response) {
		// A null reply, a reply flagged iserror and a reply without data all end loading and send
		// the same status text; only the iserror case also toasts the server's message.
		if (response == null) {
			finishLoading();
			listener.onMessage("没有查到违章信息，可能是网络不稳定");
			return;
		}
		if (response.isIserror()) {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG)
					.show();
			finishLoading();
			listener.onMessage("没有查到违章信息，可能是网络不稳定");
			return;
		}
		List<RenWeiFaItem> list = response.getData();
		if (list == null) {
			finishLoading();
			listener.onMessage("没有查到违章信息，可能是网络不稳定");
			return;
		}
		// Saving runs off the main thread; when it finishes, RenWeifaSaveThread sends message 1,
		// which leads to setupViews.
		new RenWeifaSaveThread(this, list).start();
	}
}
