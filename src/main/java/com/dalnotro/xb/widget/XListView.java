/*
 * A ListView with pull-to-refresh through a header whose height follows the finger, and load-more
 * through a footer text. onTouchEvent grows the header on downward moves at the top of the list.
 * On release it either starts a refresh at the header's rest height or collapses it. The footer
 * starts loading when tapped or when a scroll stops on the last row. refreshing and loadingMore
 * stay set until the caller ends them with stopRefresh and stopLoadMore, and a refresh in progress
 * blocks load-more.
 */
package com.dalnotro.xb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down refresh (a header that grows as it is pulled) and load-more (a footer,
 * tapped or scrolled to). The header is always the first row, so item positions start
 * at 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;

	private IXListViewListener listener;
	private final LinearLayout headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	private final LinearLayout footerView;
	private final TextView footerText;
	private final int headerHeight;
	/**
	 * -1 means no touch is being tracked, so the next event takes its own Y as the start.
	 */
	private float lastY = -1;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerReady = false;
	/**
	 * The sum from the last computeScrollY; it is 0 before that call or when there is no adapter.
	 */
	private int listHeight;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// This is both the release threshold and the height the header rests at while refreshing,
		// e.g. 90 px at density 1.5.
		headerHeight = (int) (60 * density);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		headerView.addView(headerHint);
		headerView.addView(headerTime);
		// ListView lays out a 0-high row as wrap-content, so the row holds the header at height 0
		LinearLayout headerRow = new LinearLayout(context);
		headerRow.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// The header is not selectable and is added before any adapter, so it is always row 0.
		addHeaderView(headerRow, null, false);
		// the text sits in a layout, so hiding it leaves no gap
		footerView = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		footerText.setText("查看更多");
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new FooterClickListener(this));
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The list is its own scroll listener, for the load-when-scrolled-to-the-end check.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, after the rows
		if (!footerReady) {
			footerReady = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// Collapses a header that is partly pulled or resting.
		if (!enable)
			setHeaderHeight(0);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// The flag and the text's visibility move together: onScrollStateChanged checks the text,
		// startLoadMore checks the flag.
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		footerText.setText("查看更多");
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerHint.setText("下拉刷新");
		}
		// The header collapses even when no refresh was running.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerText.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最后更新：" + time);
	}

	void startLoadMore() {
		// No second load while one is running, and none during a refresh.
		if (!pullLoadEnable || loadingMore || refreshing)
			return;
		loadingMore = true;
		footerText.setText("正在加载...");
		if (listener != null)
			listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// Heights below 0 are clamped to 0, so pushing the header up past its top just hides it.
		lp.height = Math.max(0, height);
		headerView.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A move that arrives with no down before it starts tracking here.
		if (lastY == -1)
			lastY = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerView.getLayoutParams().height;
			// Acts only at the top of the list, and only when the header is already showing or the
			// finger moves down. An upward drag therefore shrinks a header that is showing.
			// Returning true keeps ListView from scrolling the rows meanwhile.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (visible > 0 || deltaY > 0)) {
				// Example: a header at 40 px with the finger moving down 18 px becomes 40 + 10 =
				// 50 px.
				setHeaderHeight(visible + (int) (deltaY / OFFSET_RATIO));
				headerHint.setText(headerView.getLayoutParams().height > headerHeight ? "松开刷新数据" : "下拉刷新");
				// Keeps the header row at the top while it grows.
				setSelection(0);
				return true;
			}
			break;
		default:
			// Up, cancel and any other action end the gesture.
			lastY = -1;
			if (pullRefreshEnable && !refreshing && headerView.getLayoutParams().height > 0) {
				// Released past the threshold, the header starts a refresh and rests at
				// headerHeight. Otherwise it snaps shut.
				if (headerView.getLayoutParams().height > headerHeight) {
					refreshing = true;
					headerHint.setText("正在加载...");
					setHeaderHeight(headerHeight);
					if (listener != null)
						listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// a scroll that ends on the footer loads the next page
		if (scrollState == SCROLL_STATE_IDLE && footerText.getVisibility() == View.VISIBLE
				&& getLastVisiblePosition() == getCount() - 1)
			startLoadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Measures every row at the list's width and keeps their total height (getListHeight).
	 */
	public void computeScrollY() {
		listHeight = 0;
		ListAdapter adapter = getAdapter();
		if (adapter == null)
			return;
		// Rows are measured at the current width, so call this after layout; before layout the
		// width is 0.
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Each row comes from getView with no recycled view. The count is that of the adapter
		// getAdapter returns, which also holds the header and footer rows once they are added.
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, this);
			row.measure(widthSpec, heightSpec);
			listHeight += row.getMeasuredHeight();
		}
	}

	public int getListHeight() {
		return listHeight;
	}

	static class FooterClickListener implements View.OnClickListener {
		final XListView list;

		FooterClickListener(XListView list) {
			this.list = list;
		}

		@Override
		public void onClick(View v) {
			list.startLoadMore();
		}
	}
}
