/*
 * On each global layout pass, stores the content view's height in the fragment, asks the list to
 * recompute its scroll offset, then stores the list's height as well.
 */
package com.dalnotro.xb.fragment;

import android.view.ViewTreeObserver;

class AnimationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
       final AnimationFragment fragment;

      AnimationLayoutListener(final AnimationFragment animationFragment) {
          fragment = animationFragment;
      }

         @Override
         public void onGlobalLayout() {
                  int height = fragment.contentView.getHeight();
                  fragment.contentHeight = height;
                  fragment.listView.computeScrollY();
                  fragment.listHeight = fragment.listView.getListHeight();
            }
     }
