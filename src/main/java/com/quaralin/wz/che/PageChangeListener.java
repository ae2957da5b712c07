/*
 * Loads an office list tab the first time it is selected. When the pager shows a page, a
 * JGListFragment not yet marked loaded is asked to load its data; fragments of any other type are
 * left alone.
 */
package com.quaralin.wz.che;

import android.support.v4.view.ViewPager;

import com.dalnotro.xb.fragment.JGListFragment;

/**
 * The offices tab loads its list when first shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final Act_YeWu_show activity;

	PageChangeListener(Act_YeWu_show activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		Object fragment = activity.fragments.get(position);
		// instanceof is false for a null entry, so an empty slot is skipped too.
		if (fragment instanceof JGListFragment && !((JGListFragment) fragment).loaded)
			((JGListFragment) fragment).loadData();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
