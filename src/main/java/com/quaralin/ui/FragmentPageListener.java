/*
 * Loads news pages lazily: when a page after the first is selected, its NewsListFragment fetches
 * data only if it has not loaded yet.
 */
package com.quaralin.ui;

import android.support.v4.view.ViewPager;

import com.dalnotro.xb.fragment.NewsListFragment;

class FragmentPageListener implements ViewPager.OnPageChangeListener {
	final Act_Artilc_list activity;

	FragmentPageListener(Act_Artilc_list activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position 0 is never loaded from here, and every other entry in fragments is cast to
		// NewsListFragment.
		if (position > 0) {
			NewsListFragment fragment = (NewsListFragment) this.activity.fragments
					.get(position);
			if (!fragment.loaded)
				fragment.loadData();
		}
	}
}
