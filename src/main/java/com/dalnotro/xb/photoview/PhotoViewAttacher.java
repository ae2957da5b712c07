/*
 * Makes an ImageView zoomable by driving its image matrix. baseMatrix fits the drawable into the
 * view, suppMatrix holds the user's scale and pan, and drawMatrix, their product, is handed to the
 * view. Touches go to a GestureDetector for taps and long press, and to a TouchDetector for drag,
 * fling and pinch; those callbacks change suppMatrix. Every change passes through checkAndDisplay,
 * which keeps the picture on screen before showing it. A fling runs as a FlingRunnable that is
 * reposted on each animation frame until its scroller ends.
 */
package com.dalnotro.xb.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch and double tap to scale, drag and fling to move, a tap on the
 * picture reported with its relative position, a long press to longClickListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnTouchGestureListener,
		GestureDetector.OnDoubleTapListener, ViewTreeObserver.OnGlobalLayoutListener {

	public interface OnPhotoTapListener {
		/**
		 * x and y run from 0 to 1 across the shown picture.
		 */
		void onPhotoTap(View view, float x, float y);
	}

	/**
	 * Scales are relative to the fitted size, with 1 meaning fitted; a double tap steps through
	 * these three values.
	 */
	static final float MIN_SCALE = 1.0f;
	static final float MID_SCALE = 1.75f;
	static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	private final TouchDetector touchDetector;
	private final GestureDetector gestureDetector;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Reused by getDisplayRect, so a returned rect changes on the next call.
	 */
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private OnPhotoTapListener photoTapListener;
	private Drawable lastDrawable;
	/**
	 * The drawable and size baseMatrix was last fitted to; onGlobalLayout compares against them.
	 */
	private int lastWidth, lastHeight;
	private FlingRunnable currentFling;
	View.OnLongClickListener longClickListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		// setImageMatrix only takes effect while the scale type is MATRIX.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		touchDetector = TouchDetectorFactory.create(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(), new LongPressListener(this));
		gestureDetector.setOnDoubleTapListener(this);
		// If the view is not laid out yet (size 0), baseMatrix stays identity until onGlobalLayout
		// sees the real size.
		update();
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * Sets the listener of taps on the picture.
	 */
	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		longClickListener = listener;
	}

	public float getScale() {
		suppMatrix.getValues(values);
		// Reads only the user's scale, without baseMatrix's fit, so 1 means fitted.
		return values[Matrix.MSCALE_X];
	}

	public void setScale(float scale, float focusX, float focusY) {
		// Scales by the ratio needed to reach the absolute value: going from 1.75 to 3 multiplies
		// by about 1.71 around the focus point.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		checkAndDisplay();
	}

	/**
	 * Fits the picture in the view again (after the drawable or the view size changed).
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		lastDrawable = d;
		lastWidth = imageView.getWidth();
		lastHeight = imageView.getHeight();
		baseMatrix.reset();
		// Without a drawable, a laid-out view and a positive intrinsic size, baseMatrix stays
		// identity.
		if (d != null && lastWidth > 0 && lastHeight > 0 && d.getIntrinsicWidth() > 0
				&& d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, lastWidth, lastHeight);
			// CENTER keeps the aspect ratio: a 200x100 picture in a 400x400 view scales by 2 to
			// 400x200 and sits 100 down.
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		// The user's zoom and pan are dropped whenever the picture is refitted.
		suppMatrix.reset();
		checkAndDisplay();
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null)
			return null;
		// Maps the drawable's bounds through base and then supp, giving where the picture sits in
		// view coordinates.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * Keeps the picture on screen (centred when smaller than the view) and shows it.
	 */
	private void checkAndDisplay() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			int viewW = imageView.getWidth(), viewH = imageView.getHeight();
			float dx = 0, dy = 0;
			// A 300-tall picture at top 50 in a 500-tall view gets dy = (500-300)/2 - 50 = 50,
			// which centres it; a taller picture is pulled so that no gap shows above or below.
			if (rect.height() <= viewH)
				dy = (viewH - rect.height()) / 2 - rect.top;
			else if (rect.top > 0)
				dy = -rect.top;
			else if (rect.bottom < viewH)
				dy = viewH - rect.bottom;
			if (rect.width() <= viewW)
				dx = (viewW - rect.width()) / 2 - rect.left;
			else if (rect.left > 0)
				dx = -rect.left;
			else if (rect.right < viewW)
				dx = viewW - rect.right;
			// The correction is stored in suppMatrix, so later gestures start from the corrected
			// place.
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null)
			return false;
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Keeps parents such as a pager from taking the gesture; onDrag hands it back at the
			// picture's edge.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			cancelFling();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP
				|| ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// scaled below the fitted size: back to it
			if (getScale() < MIN_SCALE)
				setScale(MIN_SCALE, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
		}
		// Both detectors see every event: taps and long press go to the first, drag, fling and
		// pinch to the second.
		gestureDetector.onTouchEvent(ev);
		touchDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Drag steps reported while a pinch is in progress are ignored.
		if (touchDetector.isScaling())
			return;
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplay();
		// at the edge, let a pager take the swipe
		RectF rect = getDisplayRect();
		// Uses the rect after checkAndDisplay has corrected it: dragging right with the left edge
		// at 0, or left with the right edge at the view's width, releases the gesture.
		if (rect != null && (rect.left >= 0 && dx > 0 || rect.right <= imageView.getWidth() && dx < 0))
			imageView.getParent().requestDisallowInterceptTouchEvent(false);
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// Only one fling runs at a time; starting a new one stops the last.
		cancelFling();
		currentFling = new FlingRunnable(this, new FlingScroller(imageView.getContext()));
		currentFling.fling((int) velocityX, (int) velocityY);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Growing stops once the scale reaches MAX_SCALE, while shrinking is always applied; a
		// scale below MIN_SCALE is undone in onTouch when the finger lifts.
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			checkAndDisplay();
		}
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = getScale();
		// Below 1.75 goes to 1.75, below 3 goes to 3, otherwise back to 1; a scale of 2.0 goes to
		// 3.0.
		float next = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
		setScale(next, e.getX(), e.getY());
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		RectF rect = getDisplayRect();
		// Taps outside the picture's shown rect are neither reported nor consumed.
		if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
			// On a rect spanning x from 100 to 500, a tap at x=300 gives 0.5.
			photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
					(e.getY() - rect.top) / rect.height());
			return true;
		}
		return false;
	}

	@Override
	public void onGlobalLayout() {
		// Refits only when the drawable or the size changed, because update also clears the user's
		// zoom.
		if (imageView.getDrawable() != lastDrawable || imageView.getWidth() != lastWidth
				|| imageView.getHeight() != lastHeight)
			update();
	}

	private void cancelFling() {
		if (currentFling != null) {
			currentFling.cancel();
			currentFling = null;
		}
	}

	/**
	 * Moves the picture along a fling, one frame at a time.
	 */
	static class FlingRunnable implements Runnable {
		final PhotoViewAttacher attacher;
		private final ScrollerProxy scroller;
		private int currentX, currentY;

		FlingRunnable(PhotoViewAttacher attacher, ScrollerProxy scroller) {
			this.attacher = attacher;
			this.scroller = scroller;
		}

		void fling(int velocityX, int velocityY) {
			RectF rect = attacher.getDisplayRect();
			if (rect == null)
				return;
			int viewW = attacher.imageView.getWidth(), viewH = attacher.imageView.getHeight();
			// The scroller works in offsets, meaning how far the picture's left and top lie beyond
			// the view's, from 0 up to the overflow maxX or maxY.
			int startX = Math.round(-rect.left), startY = Math.round(-rect.top);
			int maxX = Math.max(0, Math.round(rect.width() - viewW));
			int maxY = Math.max(0, Math.round(rect.height() - viewH));
			currentX = startX;
			currentY = startY;
			// A picture no larger than the view on both axes has nothing to scroll, so no frame is
			// posted.
			if (maxX == 0 && maxY == 0)
				return;
			scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
			attacher.imageView.postOnAnimation(this);
		}

		void cancel() {
			scroller.forceFinished(true);
		}

		@Override
		public void run() {
			// Reposting stops once the scroller has finished or been cancelled, which ends the
			// fling.
			if (scroller.isFinished() || !scroller.computeScrollOffset())
				return;
			int newX = scroller.getCurrX(), newY = scroller.getCurrY();
			// Offsets grow as the picture moves left or up, so the translation is the negated
			// change: an offset going from 100 to 120 moves the picture 20 left.
			attacher.suppMatrix.postTranslate(currentX - newX, currentY - newY);
			attacher.checkAndDisplay();
			currentX = newX;
			currentY = newY;
			attacher.imageView.postOnAnimation(this);
		}
	}
}
