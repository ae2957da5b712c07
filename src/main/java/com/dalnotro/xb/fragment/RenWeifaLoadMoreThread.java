/*
 * Loads the next page on a worker thread: fillAdapter queues it as message 3, then message 2
 * refreshes the list and advances the page.
 */
package com.dalnotro.xb.fragment;

class RenWeifaLoadMoreThread extends Thread {
       final RenWeifaFragment fragment;

     RenWeifaLoadMoreThread(final RenWeifaFragment renWeifaFragment) {
          fragment = renWeifaFragment;
     }

      @Override
      public void run() {
            fragment.fillAdapter();
            fragment.handler.sendEmptyMessage(2);
      }
  }
