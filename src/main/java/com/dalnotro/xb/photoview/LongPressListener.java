/*
 * Turns a long press seen by a GestureDetector into a long click on the attacher's image view.
 * Nothing happens when the attacher has no long-click listener.
 */
package com.dalnotro.xb.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

    LongPressListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if (this.attacher.longClickListener != null) {
            this.attacher.longClickListener.onLongClick(this.attacher.getImageView());
        }
    }
}
