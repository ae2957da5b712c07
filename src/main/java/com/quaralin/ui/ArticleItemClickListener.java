/*
 * Opens a tapped article from the news list either inside the app or through an external viewer,
 * choosing by the item's clickevent value.
 */
package com.quaralin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnotro.xb.model.ArticleListItem;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final Frag_Main fragment;

    ArticleItemClickListener(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // The in-app intent is built up front but is used only by the first branch.
        Intent intentArticle = new Intent(this.fragment.mainActivity, Act_Article_show.class);
        ArticleListItem articleItem = (ArticleListItem) this.fragment.newsAdapter.getItem(pos);
        // Values below 2, for example 0 or 1, send the serialized article to the in-app screen
        // under the key "article". Values of 2 and above fall through to the external branch.
        if (articleItem.clickevent < 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("article", articleItem);
            intentArticle.putExtras(bundle);
            this.fragment.startActivity(intentArticle);
            return;
        }
        // A generic VIEW intent on jumpurl lets the system pick whichever app handles that URI.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(articleItem.jumpurl));
        this.fragment.startActivity(intent);
    }
}
