/*
 * Turns one-finger touch events into drag and fling reports to the listener, which must be set
 * before events arrive. ACTION_DOWN starts a VelocityTracker and records the point. Moves are
 * ignored until the finger has gone touchSlop from that point; after that, each move reports its
 * step as a drag. On ACTION_UP after a drag, the release velocity is measured and, if fast enough,
 * reported as a fling. getActiveX and getActiveY are what subclasses override to follow another
 * pointer.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Single-finger drag and fling.
 */
public class CupcakeTouchDetector implements TouchDetector {

	OnTouchGestureListener listener;
	final float touchSlop;
	final float minimumVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	float lastTouchX;
	float lastTouchY;

	public CupcakeTouchDetector(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public void setOnGestureListener(OnTouchGestureListener listener) {
		this.listener = listener;
	}

	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	@Override
	public boolean isScaling() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
			lastTouchX = getActiveX(ev);
			lastTouchY = getActiveY(ev);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			float x = getActiveX(ev);
			float y = getActiveY(ev);
			// Until dragging starts, lastTouch stays at the down point, so the distance is
			// measured from there; afterwards each step is measured from the last reported move.
			float dx = x - lastTouchX, dy = y - lastTouchY;
			if (!dragging)
				dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			if (dragging) {
				listener.onDrag(dx, dy);
				lastTouchX = x;
				lastTouchY = y;
				if (velocityTracker != null)
					velocityTracker.addMovement(ev);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			recycle();
			break;
		case MotionEvent.ACTION_UP:
			if (dragging && velocityTracker != null) {
				lastTouchX = getActiveX(ev);
				lastTouchY = getActiveY(ev);
				velocityTracker.addMovement(ev);
				velocityTracker.computeCurrentVelocity(1000);
				float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
				// computeCurrentVelocity(1000) gives pixels per second, and the sign is flipped
				// for onFling, so a swipe to the left gives a positive velocityX.
				if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity)
					listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
			}
			recycle();
			break;
		}
		// Every event is consumed, so the whole touch stream keeps coming to this detector.
		return true;
	}

	private void recycle() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
