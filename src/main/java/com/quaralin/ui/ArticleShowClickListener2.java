package com.quaralin.ui;

import android.view.View;

/**
 * Share button on the article screen: it shares with mode 1 and no extra data.
 */
class ArticleShowClickListener2 implements View.OnClickListener {
    final Act_Article_show activity;

    ArticleShowClickListener2(final Act_Article_show activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.share(1, null);
    }
}
