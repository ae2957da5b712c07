// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): pull-to-refresh
// around a GridView, which takes the layout's grid attributes (numColumns etc.).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// The library gives the grid its own fixed resource id rather than a generated one.
		GridView gridView = new GridView(context, attrs);
		// not the id of this layout, which the attributes carry
		gridView.setId(View.generateViewId());
		return gridView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView grid = getRefreshableView();
		Adapter adapter = grid.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		View first = grid.getChildAt(0);
		return grid.getFirstVisiblePosition() <= 0 && (first == null || first.getTop() >= 0);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView grid = getRefreshableView();
		Adapter adapter = grid.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int last = grid.getLastVisiblePosition();
		if (last < adapter.getCount() - 1) {
			return false;
		}
		View lastChild = grid.getChildAt(last - grid.getFirstVisiblePosition());
		return lastChild == null || lastChild.getBottom() <= grid.getHeight();
	}
}
