/*
 * Fills the adapter off the main thread, then sends message 2 so the handler attaches the adapter
 * or refreshes it.
 */
package com.dalnotro.xb.fragment;

class RenWeifaInitThread extends Thread {
         final RenWeifaFragment fragment;

        RenWeifaInitThread(final RenWeifaFragment renWeifaFragment) {
                fragment = renWeifaFragment;
        }

        @Override
         public void run() {
                 fragment.fillAdapter();
                 fragment.handler.sendEmptyMessage(2);
         }
   }
