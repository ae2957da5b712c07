/*
 * Opens the article screen for a tapped news row and passes the NewsItem as a serializable extra
 * under the key "news".
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_Article_show;
import com.dalnotro.xb.model.NewsItem;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
       final NewsListFragment fragment;

      NewsItemClickListener(final NewsListFragment newsListFragment) {
          fragment = newsListFragment;
      }

     @Override
     public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                final long id) {
            Intent intent = new Intent(fragment.activity, Act_Article_show.class);
           // The adapter index is one less than the list position, so a tap at position 1 reads
           // adapter item 0.
           final NewsItem news = (NewsItem) fragment.adapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("news", news);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
       }
 }
