/*
 * Receives a fetched page of community feeds and rebuilds Frag_Main's feed list from it. It saves
 * the next-page URL, installs a new adapter holding the results, and wires item and comment click
 * listeners that reach the fragment through this listener. It then schedules the end of the
 * refresh animation, gated by the fragment's shared loading flag.
 */
package com.quaralin.ui;

import android.os.Handler;

import com.umeng.comm.core.constants.Constants;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.simplify.ui.adapters.FeedAdapter;

import java.util.List;

class FeedFetchListener implements Listeners.FetchListener {
    final Frag_Main fragment;

    FeedFetchListener(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object response) {
        showFeeds((FeedsResponse) response);
    }

    @Override
    public void onStart() {
    }

    public void showFeeds(FeedsResponse feedsResponse) {
        // Sets the SDK's static page size for every later fetch, not just this one.
        Constants.COUNT = 20;
        // The next page's url is kept for loading the following page.
        this.fragment.nextPageUrl = feedsResponse.nextPageUrl;
        this.fragment.feedAdapter = new FeedAdapter(this.fragment.mainActivity);
        this.fragment.feedAdapter.addData((List) feedsResponse.result);
        this.fragment.feedList.setAdapter(this.fragment.feedAdapter);
        this.fragment.feedList.setOnItemClickListener(new FeedItemClickListener(this));
        this.fragment.feedAdapter.setCommentClickListener(new FeedCommentClickListener(this));
        // The delayed completion is posted only while loading is false. The flag is then set, so
        // later calls skip the post until something clears it.
        if (!this.fragment.loading) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000);
            this.fragment.loading = true;
        }
    }
}
