/*
 * Tracks vertical finger movement over the web view. A down event stores the start Y. Each move
 * stores the current Y, sets scrollUp from the sign of the change and forwards all three values to
 * the activity.
 */
package com.dalnotro.xb.fragment;

import android.view.MotionEvent;
import android.view.View;

class WebShopTouchListener implements View.OnTouchListener {
    final WebShopFragment fragment;

    WebShopTouchListener(WebShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            fragment.touchDownY = (int) event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            fragment.touchMoveY = (int) event.getY();

            // Direction is measured from the down point: a move from Y 300 to Y 350 gives +50, so
            // scrollUp becomes true. When the two values are equal, the previous value stays.
            if ((fragment.touchMoveY - fragment.touchDownY) > 0) {
                // 屏幕向上滑动
                fragment.scrollUp = true;
            } else if ((fragment.touchDownY - fragment.touchMoveY) > 0) {
                // 屏幕向下滑动
                fragment.scrollUp = false;
            }
                fragment.activity.onWebViewScroll(fragment.scrollUp, fragment.touchDownY,
                        fragment.touchMoveY);
            break;
        }
        // Returning false leaves the event to the web view, so its own scrolling still works.
        return false;
    }

}
