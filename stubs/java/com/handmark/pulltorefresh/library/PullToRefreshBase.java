// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): a vertical layout
// of header, refreshable view and footer. Pulling past the threshold while the refreshable view is
// at its start (or end) and letting go calls the listener; onRefreshComplete() hides the header.
// Children given in layout XML go into the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private static final float FRICTION = 2.0f;

	/**
	 * The library's enum also has MANUAL_REFRESH_ONLY, which this stub lacks.
	 */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final int touchSlop;
	private final int threshold;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private boolean beingDragged;
	private boolean pullFromStart;
	private float initialY;
	private int pullDistance;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Fixed at 60dp here; the library uses the height of the header's content as the pull
		// threshold.
		threshold = Math.round(60 * context.getResources().getDisplayMetrics().density);
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(header, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footer, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		header.setPull(0, null);
		footer.setPull(0, null);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	// children from layout XML go into the refreshable view
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		header.setLastUpdatedLabel(label);
		footer.setLastUpdatedLabel(label);
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Shows the header as refreshing and calls the listener, as a pull from the start does. */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefresh(true);
		}
	}

	public final void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			header.setPull(0, null);
			footer.setPull(0, null);
		}
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		(fromStart ? header : footer).setPull(threshold, "正在载入…");
		(fromStart ? footer : header).setPull(0, null);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (fromStart) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private boolean canPull() {
		return isEnabled() && mode != Mode.DISABLED && !refreshing;
	}

	// starts a drag once the finger has moved past the slop toward a pull the view is ready for
	private void checkDrag(float y) {
		float dy = y - initialY;
		if (Math.abs(dy) <= touchSlop) {
			return;
		}
		if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
			beingDragged = true;
			pullFromStart = true;
		} else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			beingDragged = true;
			pullFromStart = false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!canPull()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				checkDrag(event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!canPull()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			beingDragged = false;
			return (mode.permitsPullFromStart() && isReadyForPullStart())
					|| (mode.permitsPullFromEnd() && isReadyForPullEnd());
		case MotionEvent.ACTION_MOVE:
			if (!beingDragged) {
				checkDrag(event.getY());
			}
			if (beingDragged) {
				float dy = event.getY() - initialY;
				pullDistance = Math.round(Math.max(0, pullFromStart ? dy : -dy) / FRICTION);
				CharSequence status = pullDistance >= threshold ? "放开以刷新…" : pullFromStart ? "下拉刷新…" : "上拉刷新…";
				(pullFromStart ? header : footer).setPull(pullDistance, status);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Heights change at once in this stub; the library scrolls the header in and out with
			// an animation.
			if (beingDragged) {
				beingDragged = false;
				if (event.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= threshold) {
					startRefresh(pullFromStart);
				} else {
					header.setPull(0, null);
					footer.setPull(0, null);
				}
				pullDistance = 0;
				return true;
			}
			break;
		}
		return false;
	}
}
