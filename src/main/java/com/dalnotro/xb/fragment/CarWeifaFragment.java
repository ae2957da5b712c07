/*
 * Lists a vehicle's traffic violations. With a network it queries the traffic server through
 * CarApi at the address from the app config, and WeifaQueryCallback handles the reply; without a
 * network or config it falls back to the violation data stored for the vehicle in CarExtendDao,
 * read page by page using pageSize and pageNo. The host activity must implement
 * OnWeifaHandlerListener, which receives the stored vehicle summary, or a message when nothing is
 * stored.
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

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.ViolationAdapter;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.net.CarApi;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.util.NetworkUtils;

import java.util.List;

public class CarWeifaFragment extends BaseListFragment {

    ViolationAdapter adapter;

    MyApplication app;

    Activity activity;
    JMT_APP_Config config;
    HttpHandler<String> httpHandler;
    private String label;

    /**
     * Number of stored violations read per page; also divides the stored count into pageCount.
     */
    int pageSize = 6;

    int pageNo = 1;

    int totalCount = 0;

    int pageCount = 1;

    DbUtils dbUtils;

    CheSimInfo vehicle;

    CarExtend carExtend;

    @SuppressLint("HandlerLeak")
    Handler weifaHandler = new WeifaHandler(this);

    boolean saveDb;

    OnWeifaHandlerListener listener;

    /**
     * Callbacks to the host activity, bound in onAttach.
     */
    public interface OnWeifaHandlerListener {
        public void onMessage(String message);

        public void onCarInfo(CarExtend car);
    }

    public CarWeifaFragment() {
        super();
    }

    public CarWeifaFragment(CheSimInfo info, boolean saveDb) {
        super();
        this.vehicle = info;
        this.saveDb = saveDb;
    }

    public CarWeifaFragment(List<CheWeiFaItem> list) {
        super();
    }

    @Override
    protected void applyLayout() {
        layoutId = R.layout.frag_weifalist;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (httpHandler != null) {
            httpHandler.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        if (activity == null) {
            return this.rootView;
        }
        rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
        listView.setXListViewListener(this);
        listView.setDivider(null);
        app = MyApplication.getInstance();
        config = app.getJmtAppConfig();
        // Looked up before choosing a path, because the offline path in showSummary reads it.
        carExtend = CarExtendDao.getInstance().findCarExtend(vehicle);
        if (listView.getAdapter() == null) {
            // 无网络时显示本地保存的违章信息
            if (!NetworkUtils.isNetworkConnected(activity)) {
                showSummary();
            } else {
                loadData();
            }

        }
        listView.setOnItemClickListener(new WeifaItemClickListener(this));

        return rootView;
    }

    @Override
    public void loadData() {
        if (adapter != null) {
            adapter.clearRecords();
        }
        loadingView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        // Without the app config no server address is known, so the stored data is shown instead.
        if (config == null) { showSummary(); return; }
        JSONObject json = new JSONObject();
        json.put("HPZL", vehicle.getHpzl());
        // The plate is split into issuing authority and number: hphm "a12345" gives FZJG 豫A and
        // HPHM 12345. An empty hphm makes substring throw, so the vehicle needs a plate.
        json.put("FZJG", "豫" + vehicle.getHphm().substring(0, 1).toUpperCase());
        json.put("HPHM", vehicle.getHphm().substring(1).toUpperCase());
        json.put("CLSBDH", vehicle.getSbdh());
        json.put("FDJH", "");
        // The query asks for the first page.
        json.put("pageNo", "1");
        String info = json.toJSONString();
		RequestParams params = new RequestParams();
		// auth is derived from the same info string that is sent alongside it.
		params.addQueryStringParameter("auth", app.buildRequestJson(info));
		params.addQueryStringParameter("info", info);
		httpHandler = CarApi.getInstance().sendGetJsonObject(
        		config.serverAddress + "trafficInfo_selectJDCWZXX",
				params, new WeifaQueryCallback(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Load-more work runs on a separate LoadMoreThread rather than here.
        new LoadMoreThread(this).start();
    }

    /**
     * Pages are rounded up: 13 stored violations at 6 per page give 13/6 + 1 = 3 pages, 12 give
     * exactly 2, and 0 give 0.
     */
    final void showSummary() {
        if (carExtend != null) {
            totalCount = carExtend.getWfsl();
            if (totalCount % pageSize == 0) {
                pageCount = totalCount / pageSize;
            } else {
                pageCount = totalCount / pageSize + 1;
            }
            // The summary reaches the host before the page thread starts.
            listener.onCarInfo(carExtend);
            new WeifaPageThread(this).start();
        } else {
             listener.onMessage("没有查到违章信息，可能是网络不稳定");
        }

    }

    final void refreshPage() {

        // Reads page pageNo of pageSize stored items for this vehicle; a null result leaves the
        // adapter untouched.
        List<CheWeiFaItem> list = CarExtendDao.getInstance().findWeiFaItemsPage(vehicle, pageSize, pageNo);
        if (list == null) {
            return;
        }
        // The first page creates the adapter and later pages are appended; this method does not
        // attach it to listView.
        if (adapter == null) {
            adapter = new ViolationAdapter(activity, list);
        } else {
            adapter.addRecords(list);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time when the host activity can't receive the callbacks that
            // showSummary uses.
            listener = (OnWeifaHandlerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + "must implement OnMyFragHandlerListener");
        }
    }

}
