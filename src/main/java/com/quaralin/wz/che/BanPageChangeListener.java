/*
 * Loads each tab of the service detail only once. When the pager selects a page, the activity's
 * index is updated and that page's web fragment loads, unless its IsLoad flag is already set.
 */
package com.quaralin.wz.che;

import android.support.v4.view.ViewPager;

import com.dalnotro.xb.fragment.BanWebViewFragment;

/**
 * A tab of the service detail loads its page the first time it is shown.
 */
class BanPageChangeListener implements ViewPager.OnPageChangeListener {
	final Act_BanDetail activity;

	BanPageChangeListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The index is recorded before the load check, so it follows the visible page even when
		// nothing needs loading.
		activity.index = position;
		BanWebViewFragment fragment = (BanWebViewFragment) activity.fragments.get(position);
		// A fragment whose view is not created yet is skipped with IsLoad still false, so a later
		// selection can load it.
		if (!fragment.IsLoad && fragment.getView() != null) {
			fragment.IsLoad = true;
			fragment.viewload();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
