/*
 * Builds one TextView tab for each page title of a ViewPager inside a horizontal scroller, and
 * keeps the marked tab in step with the pager. setViewPager must come first, because
 * notifyDataSetChanged and setCurrentItem both read viewPager. It makes this view the pager's
 * listener, so callers register their own listener through setOnPageChangeListener, which gets
 * every event passed on. selectedIndex, set by markTab, is shared with the tab click listener so
 * that taps on the current tab are skipped.
 */
package com.dalnotro.xb.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of the pager; a tap shows that page, the current page's tab is
 * marked. Page changes are passed on to the listener set here.
 */
public class PageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The scroller holds one child. The tabs go into this row, which is as wide as its tabs so
		// it can scroll sideways.
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Taking the pager's listener slot replaces any listener set on the pager before.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		// The tab is marked here directly, so it is marked even when the pager sends no
		// page-selected event.
		markTab(item);
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// With no adapter there are no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			// The tag holds the page index that TabClickListener reads back.
			tab.setTag(i);
			tab.setOnClickListener(new TabClickListener(this));
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// Clamps the pager's current item into the new tab range. For example, current item 4 with
		// 3 tabs marks tab 2. With 0 tabs it marks index 0, which matches no tab.
		markTab(Math.min(viewPager.getCurrentItem(), Math.max(count - 1, 0)));
		requestLayout();
	}

	private void markTab(int item) {
		selectedIndex = item;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == item;
			tab.setSelected(selected);
			tab.setTextColor(selected ? Color.rgb(0x33, 0x99, 0xff) : Color.DKGRAY);
			// The scroll is posted so it runs after layout, when the tab's left edge and width are
			// known.
			if (selected)
				post(new TabScrollRunnable(this, tab));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		markTab(position);
		if (listener != null)
			listener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}

	static class TabClickListener implements View.OnClickListener {
		final PageIndicator indicator;

		TabClickListener(PageIndicator indicator) {
			this.indicator = indicator;
		}

		@Override
		public void onClick(View v) {
			int index = (Integer) v.getTag();
			// A tap on the tab already marked does nothing.
			if (indicator.selectedIndex == index)
				return;
			indicator.setCurrentItem(index);
		}
	}

	static class TabScrollRunnable implements Runnable {
		final PageIndicator indicator;
		final View tab;

		TabScrollRunnable(PageIndicator indicator, View tab) {
			this.indicator = indicator;
			this.tab = tab;
		}

		@Override
		public void run() {
			// Centres the tab. For example, a 400 px indicator with a 100 px tab at left 500
			// scrolls to 500 - (400 - 100) / 2 = 350.
			int x = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
			indicator.smoothScrollTo(x, 0);
		}
	}
}
