/*
 * Extends drag and fling to several fingers by choosing which pointer's coordinates the base class
 * reads. Before each event is passed on, onTouchEvent updates the active pointer id. It then turns
 * that id into activePointerIndex for getActiveX and getActiveY.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Drag and fling that follow one finger while others come and go.
 */
public class EclairTouchDetector extends CupcakeTouchDetector {

	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	public EclairTouchDetector(Context context) {
		super(context);
	}

	@Override
	float getActiveX(MotionEvent ev) {
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	@Override
	float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = MotionEvent.INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// the active finger left: follow another one
			int pointerIndex = ev.getActionIndex();
			if (ev.getPointerId(pointerIndex) == activePointerId) {
				// When pointer 0 leaves, pointer 1 becomes active, otherwise pointer 0 does.
				// lastTouch moves to the new finger, so the next move does not report the jump
				// between fingers as a drag.
				int newIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newIndex);
				lastTouchX = ev.getX(newIndex);
				lastTouchY = ev.getY(newIndex);
			}
			break;
		}
		activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
		// findPointerIndex gives -1 when the id is not in this event; index 0 is used instead.
		if (activePointerIndex < 0)
			activePointerIndex = 0;
		return super.onTouchEvent(ev);
	}
}
