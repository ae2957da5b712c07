/*
 * Shows a pull-to-refresh list of articles from the content API and pages through it. loadData
 * requests the first page by category, optional type and device location; onSuccess builds or
 * extends the adapter and keeps the server's more_url, which onLoadMore requests for the next page
 * until that address comes back empty. The same object is the callback for every request, so
 * onSuccess and onError handle first and later pages alike. httpHandler holds the latest request
 * so onDestroyView can cancel it.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.dalnotro.xb.adpater.ArticleListAdapter;
import com.dalnotro.xb.jsonentity.ArticleListJson;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.net.ContentApi;
import com.dalnotro.xb.net.ResultCallback;

public class ArticleListFragment extends BaseListFragment implements
        ResultCallback<ArticleListJson> {

    /**
     * Set when a page arrives; with autoLoad it keeps a rebuilt view from requesting again.
     */
    public boolean loaded = false;

    public boolean autoLoad = false;

    int categoryId;

    ArticleListAdapter adapter;

    /**
     * Next-page address from the last response; null or empty means there are no further pages.
     */
    private String moreUrl;

    MyApplication app;

    CheInfo cheInfo;

    HttpHandler<String> httpHandler;

    String keyword;

    Activity activity;
    private String type;

    public ArticleListFragment() {
        super();
    }

    public ArticleListFragment(int categoryId) {
        super();
        this.categoryId = categoryId;
    }

    public ArticleListFragment(int categoryId, boolean autoLoad) {
        super();
        this.categoryId = categoryId;
        this.autoLoad = autoLoad;
    }

    public ArticleListFragment(String keyword) {
        super();
    }

    public ArticleListFragment(String type, boolean autoLoad) {
        super();
        this.autoLoad = autoLoad;
        this.type = type;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpHandler != null) {
            httpHandler.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class inflates rootView and finds listView, loadingView and failView, which
        // everything below uses.
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        // Without an activity the listeners and app stay unset, and the view comes back bare.
        if (activity == null) {
            return this.rootView;
        }
        app = (MyApplication) activity.getApplication();
        rootView.setBackgroundColor(Color.parseColor("#fff1f1f2"));
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setDivider(null);

        // Only an autoLoad page with no data yet and no adapter starts a request as its view is
        // built; other pages load only when loadData or onRefresh is invoked.
        if (autoLoad && !loaded) {
            if (listView.getAdapter() == null) {
                loadData();
            }
        }
        listView.setOnItemClickListener(new ArticleItemClickListener(this));

        return rootView;
    }

    void setupViews() {
    }

    @Override
    public void loadData() {
        // Refresh clears existing items first because onSuccess appends to an existing adapter
        // instead of replacing it.
        if (adapter != null) {
            adapter.clearItems();
        }
        loadingView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        // Category goes as c; t is sent only for a non-empty type, and x/y carry latitude and
        // longitude only when the app has a location.
        params.addQueryStringParameter("c", categoryId + "");
        if (type != null && !type.equals("")) {
            params.addQueryStringParameter("t", type);
        }

        if (app.getLocation() != null) {
            params.addQueryStringParameter("x",
                    app.getLocation().getLatitude() + "");
            params.addQueryStringParameter("y",
                    app.getLocation().getLongitude() + "");
        }
        httpHandler = ContentApi.getInstance().loadArticleList(
                "http://api.example/article/articlehandler.ashx?exec=getlist", params,
                this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        // With no next-page address the pull-up indicator is stopped and no request is made.
        if (moreUrl == null || moreUrl.equals("")) {
            finishLoading();
            return;
        }
        // Unlike loadData, the loading view is not shown and the list is not cleared, so the new
        // page lands below the current one.
        failView.setVisibility(View.GONE);
        httpHandler = ContentApi.getInstance().loadArticleList(moreUrl, null,
                this);
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {

    }

    @Override
    public void onSuccess(ArticleListJson json) {
        // A response that arrives after the view lost its activity is dropped.
        if (activity == null) {
            return;
        }
        if (json == null) {
            finishLoading();
            return;
        }

        // A server-side error is shown as a long toast and leaves the list as it was.
        if (json.isIserror()) {
            Toast.makeText(activity, json.getMessage(), Toast.LENGTH_LONG)
                    .show();
            finishLoading();
            return;
        }
        // 保存more url
        moreUrl = json.getMore_url();
        loaded = true;
        // The first page creates the adapter; later pages, including a refresh after clearItems,
        // are appended to it.
        if (adapter == null) {
            adapter = new ArticleListAdapter(activity, json.getData());
            listView.setAdapter(adapter);
        } else {
            adapter.addItems(json.getData());
            adapter.notifyDataSetChanged();
        }
        // The last page turns off pull-to-load so no request goes past the end.
        if (moreUrl == null || moreUrl.equals("")) {
            listView.setPullLoadEnable(false);
        }
        finishLoading();

    }

    @Override
    public void onError(Exception exception, String message) {
        // The failure view replaces the loading view and the message is toasted; nothing happens
        // once the activity is gone.
        if (activity != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
            loadingView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

}
