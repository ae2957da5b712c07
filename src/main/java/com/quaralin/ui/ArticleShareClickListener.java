/*
 * Forwards a click on the article screen's share control to its share method, with the fixed
 * arguments 1 and null.
 */
package com.quaralin.ui;

import android.view.View;

class ArticleShareClickListener implements View.OnClickListener {
    final Act_Article_show activity;

    ArticleShareClickListener(final Act_Article_show activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.share(1, null);
    }
}
