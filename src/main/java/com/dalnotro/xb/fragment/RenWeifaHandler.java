package com.dalnotro.xb.fragment;

import android.os.Handler;
import android.os.Message;

import com.dalnotro.xb.model.RenWeiFaItem;

import java.util.List;

/**
 * Runs on the main thread: what 1 means the record is ready, what 3 brings a further page to add
 * to the adapter, and what 2 means a page has been put into the adapter.
 */
class RenWeifaHandler extends Handler {
       final RenWeifaFragment fragment;

     RenWeifaHandler(final RenWeifaFragment renWeifaFragment) {
          fragment = renWeifaFragment;
     }

     @Override
     public void handleMessage(final Message msg) {
          // 1: record saved, rebuild the views; 3: add a further page; 2: a page was put into the
          // adapter
          switch (msg.what) {
              case 1:
                    fragment.setupViews();
                 break;
              case 3:
                    fragment.adapter.addItems((List<RenWeiFaItem>) msg.obj);
                 break;
              case 2:
                    // The adapter is attached only once; later pages just notify it.
                    if (fragment.listView.getAdapter() == null) {
                           fragment.listView.setAdapter(fragment.adapter);
                      } else {
                           fragment.adapter.notifyDataSetChanged();
                      }
                    // On the last page, pull-to-load is turned off; otherwise the next read moves
                    // on one page.
                    if (fragment.currentPage >= fragment.pageCount) {
                           fragment.listView.setPullLoadEnable(false);
                      } else {
                           fragment.currentPage++;
                       }
                    fragment.finishLoading();
                break;
          }
    }
}
