package com.dalnotro.xb.fragment;

import android.support.v4.view.ViewPager;

/**
 * Loads a category tab of the find page the first time it is shown, as FragmentPageListener does.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final FindFragment fragment;

	PageChangeListener(FindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// the first tab loads by itself (autoLoad)
		if (position > 0) {
			// pages must hold an ArticleListFragment at every position above 0, or the cast
			// throws.
			ArticleListFragment page = (ArticleListFragment) fragment.pages.get(position);
			// The loaded flag keeps a tab from loading again when it is swiped back to.
			if (!page.loaded)
				page.loadData();
		}
	}
}
