/*
 * Runs MyCarWeifaFragment.loadList on a new thread rather than on the calling thread.
 */
package com.dalnotro.xb.fragment;

class MyCarWeifaPageThread extends Thread {
       final MyCarWeifaFragment fragment;

     MyCarWeifaPageThread(final MyCarWeifaFragment myCarWeifaFragment) {
          fragment = myCarWeifaFragment;
      }

     @Override
     public void run() {
           fragment.loadList();
       }
 }
