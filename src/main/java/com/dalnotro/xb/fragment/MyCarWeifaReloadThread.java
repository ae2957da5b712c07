package com.dalnotro.xb.fragment;

/**
 * Runs loadList off the main thread.
 */
class MyCarWeifaReloadThread extends Thread {
       final MyCarWeifaFragment fragment;

      MyCarWeifaReloadThread(final MyCarWeifaFragment myCarWeifaFragment) {
           fragment = myCarWeifaFragment;
       }

      @Override
       public void run() {
           fragment.loadList();
      }
  }
