/*
 * A Gallery that turns every fling into a single step left or right. It also pauses the fragment's
 * auto-scroll task while a finger is down. The pause only happens after both setGalleryFragment
 * and a size above 1 are set. Touches are always passed on to Gallery afterwards.
 */
package com.dalnotro.xb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.dalnotro.xb.fragment.GalleryFragment;

/**
 * The ad gallery: a fling moves one picture, and the fragment's auto-scroll pauses while a finger
 * is down.
 */
public class GuideGallery extends Gallery {

	private GalleryFragment fragment;
	private int size;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGalleryFragment(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The number of pictures (the adapter repeats them endlessly).
	 */
	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A finger moving right (e2 right of e1) shows the previous picture, and missing events
		// count as a move to the next one. Sending a d-pad key moves exactly one item instead of
		// Gallery's free fling.
		boolean toLeft = e1 != null && e2 != null && e2.getX() > e1.getX();
		onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no task or only one picture, there is nothing to pause.
		if (fragment != null && fragment.scrollTask != null && size > 1) {
			GalleryFragment.AutoScrollTask task = fragment.scrollTask;
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				task.running = false;
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Resuming sets the flag and wakes the task under its monitor, because notifyAll
				// needs that lock held. Pausing only clears the flag.
				synchronized (task) {
					task.running = true;
					task.notifyAll();
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
