/*
 * Full-screen image viewer. It reads a list of image URLs and a start index from the intent, and
 * gives each URL its own page fragment through a state-saving pager adapter. The bottom indicator
 * is kept current by ImagePageChangeListener. That listener is called once by hand after the jump
 * to the start page, because ViewPager does not report the initial selection.
 */
package com.quaralin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalnotro.xb.fragment.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：全屏左右翻页，底部显示"第几张 / 共几张"
 */
public class ImagePagerActivity extends FragmentActivity {
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	ViewPager viewPager;
	TextView pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(),
				urls != null ? urls : new ArrayList<String>()));
		pageIndicator = (TextView) findViewById(R.id.indicator);
		ImagePageChangeListener pageListener = new ImagePageChangeListener(this);
		viewPager.setOnPageChangeListener(pageListener);
		// ViewPager clamps an index that is out of range, so asking for 7 with 3 URLs shows page
		// 2.
		viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0));
		// 首页不回调onPageSelected，先显示一次
		pageListener.onPageSelected(viewPager.getCurrentItem());
	}

	/** 每页一张图片 */
	static class ImagePagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The same list the activity built, not a copy.
		 */
		final List<String> urls;

		ImagePagerAdapter(FragmentManager fm, List<String> urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentStatePagerAdapter may destroy off-screen pages and call getItem again later,
			// so each page must be rebuildable from its URL alone.
			return ImageDetailFragment.newInstance(urls.get(position));
		}
	}
}
