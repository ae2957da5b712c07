/*
 * Fills Frag_Main's article grid from a list response and ignores error, progress and start
 * events.
 */
package com.quaralin.ui;

import com.dalnotro.xb.adpater.NewsTitleAdapter;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.ArticleListJson;

class ArticleListCallback implements ResultCallback<ArticleListJson> {
    final Frag_Main fragment;

    ArticleListCallback(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e, String msg) {
    }

    @Override
    public void onProgress(long total, long bytesWritten, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ArticleListJson result) {
        // Each success builds a fresh adapter from the returned data, replacing what was shown
        // rather than appending to it.
        this.fragment.newsAdapter = new NewsTitleAdapter(this.fragment.mainActivity, result.getData());
        this.fragment.articleGrid.setAdapter(this.fragment.newsAdapter);
        // The grid is made unfocusable so it does not take focus once it is filled.
        this.fragment.articleGrid.setFocusable(false);
        // The page counter advances only after a successful load.
        this.fragment.pageIndex++;
    }
}
