/*
 * Callbacks for a drag step, a fling's start and velocity, and a scale factor around a focus
 * point.
 */
package com.dalnotro.xb.photoview;

/**
 * What a TouchDetector reports.
 */
public interface OnTouchGestureListener {

	public void onDrag(float dx, float dy);

	public void onFling(float startX, float startY, float velocityX, float velocityY);

	public void onScale(float scaleFactor, float focusX, float focusY);
}
