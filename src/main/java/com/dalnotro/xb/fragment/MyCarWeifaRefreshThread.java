package com.dalnotro.xb.fragment;

/**
 * Runs loadList off the main thread.
 */
class MyCarWeifaRefreshThread extends Thread {
       final MyCarWeifaFragment fragment;

     MyCarWeifaRefreshThread(final MyCarWeifaFragment myCarWeifaFragment) {
          fragment = myCarWeifaFragment;
      }

     @Override
     public void run() {
           fragment.loadList();
       }
 }
