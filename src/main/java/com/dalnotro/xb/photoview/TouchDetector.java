package com.dalnotro.xb.photoview;

import android.view.MotionEvent;

/**
 * Turns touches into drags, flings and scales for an OnTouchGestureListener.
 */
public interface TouchDetector {

	public boolean onTouchEvent(MotionEvent ev);

	/**
	 * True while a pinch is in progress; PhotoViewAttacher ignores drags then.
	 */
	public boolean isScaling();

	public void setOnGestureListener(OnTouchGestureListener listener);
}
