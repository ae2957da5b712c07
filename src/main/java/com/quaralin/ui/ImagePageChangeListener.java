/*
 * Keeps ImagePagerActivity's page indicator text in step with the selected pager page and ignores
 * scroll events.
 */
package com.quaralin.ui;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting page 0 of 5 formats the indicator string with 1
        // and 5.
        this.activity.pageIndicator.setText(this.activity.getString(R.string.viewpager_indicator, position + 1, this.activity.viewPager.getAdapter().getCount()));
    }
}
