/*
 * Sets up a two-tab news screen, where each tab pairs a title with a NewsListFragment for one
 * category index. The pager, indicator and adapter are linked before the pages are added. The
 * indicator is therefore rebuilt afterwards with notifyDataSetChanged so the tabs appear.
 */
package com.quaralin.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.NewsListFragment;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表：每个分类一页，第一页创建时加载，其余页第一次显示时加载
 */
public class Act_Artilc_list extends SherlockFragmentActivity {

	List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_article_list1);
		ViewPagerCompat pager = (ViewPagerCompat) findViewById(R.id.pager);
		PageIndicator indicator = (PageIndicator) findViewById(R.id.above_indicator);

		List<TabTitleEntity> titles = new ArrayList<TabTitleEntity>();
		titles.add(new TabTitleEntity("最新", ""));
		fragments.add(new NewsListFragment(0, true));
		titles.add(new TabTitleEntity("上牌", ""));
		fragments.add(new NewsListFragment(1));

		BasePageAdapter adapter = new BasePageAdapter(this);
		// An offscreen limit equal to the page count keeps every page alive once it is created.
		pager.setOffscreenPageLimit(fragments.size());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		// Set after setViewPager, because the indicator takes the pager's listener slot itself and
		// passes events on to this listener.
		indicator.setOnPageChangeListener(new FragmentPageListener(this));
		adapter.addPages(titles, fragments);
		indicator.notifyDataSetChanged();
	}
}
