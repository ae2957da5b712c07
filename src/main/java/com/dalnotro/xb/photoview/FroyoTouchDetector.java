/*
 * Adds pinch scaling: every event goes to a ScaleGestureDetector first, then to the drag and fling
 * handling. ScaleListener reports each finite scale factor and its focus point to the same
 * listener. isScaling lets the listener ignore drags during a pinch.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Adds pinch scaling to the drag and fling.
 */
public class FroyoTouchDetector extends EclairTouchDetector {

	private final ScaleGestureDetector scaleDetector;

	public FroyoTouchDetector(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		scaleDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	static class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		final FroyoTouchDetector detector;

		ScaleListener(FroyoTouchDetector detector) {
			this.detector = detector;
		}

		@Override
		public boolean onScale(ScaleGestureDetector d) {
			float factor = d.getScaleFactor();
			// A NaN or infinite factor is dropped; returning false makes the detector keep
			// accumulating the movement instead of starting a new step.
			if (Float.isNaN(factor) || Float.isInfinite(factor))
				return false;
			detector.listener.onScale(factor, d.getFocusX(), d.getFocusY());
			return true;
		}
	}
}
