/*
 * Hosts the article tabs: a pager of ArticleListFragment pages with a PageIndicator above it.
 * onCreateView injects the annotated pager and indicator from the layout, then setupPages builds
 * four fixed categories and setupTabs turns them into tab titles and pages for BasePageAdapter.
 * Pause and resume are reported to StatService.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.model.ArticleCateItem;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends SherlockFragment {

    MyApplication app;

    SherlockFragmentActivity activity;

    FrameLayout container;

    FragmentManager fragmentManager;

    FragmentTransaction transaction;

    @ViewInject(R.id.pager)
    private ViewPagerCompat pager;

    @ViewInject(R.id.above_indicator)
    private PageIndicator indicator;

    private BasePageAdapter pageAdapter;

    List<TabTitleEntity> tabTitles;

    List<Fragment> pages;

    int categoryId;

    String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.act_article_list1, null);
        // Fills the @ViewInject fields; setupPages uses pager and indicator, so it must come after
        // this.
        ViewUtils.inject(this, view);
        activity = (SherlockFragmentActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();

        setupPages();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    private void setupPages() {

        tabTitles = new ArrayList<TabTitleEntity>();
        pages = new ArrayList<Fragment>();

        List<ArticleCateItem> catlist = new ArrayList<ArticleCateItem>();

        // Category ids paired with tab titles; id 0 is the first tab.
        catlist.add(new ArticleCateItem(0, "最新", 0));
        catlist.add(new ArticleCateItem(13, "活动", 0));
        catlist.add(new ArticleCateItem(14, "资讯", 0));
        catlist.add(new ArticleCateItem(15, "知识", 0));
        pageAdapter = new BasePageAdapter(activity);
        pager.setAdapter(pageAdapter);

        indicator.setViewPager(pager);

        indicator.setOnPageChangeListener(new PageChangeListener(this));

        setupTabs(catlist);

    }

    private void setupTabs(List<ArticleCateItem> catelist) {

        if (catelist.size() > 1) {
            // Keeping every page alive, with the limit equal to the category count, stops the
            // pager from destroying and rebuilding list pages on tab switches.
            pager.setOffscreenPageLimit(catelist.size());
            for (int i = 0; i < catelist.size(); i++) {
                ArticleCateItem item = catelist.get(i);
                tabTitles.add(new TabTitleEntity(item.getCatname(), ""));
                // Only the first page loads by itself when its view is built; the others are built
                // with autoLoad off.
                if (i == 0) {
                    pages.add(new ArticleListFragment(item.getCatid(), true));
                } else {
                    pages.add(new ArticleListFragment(item.getCatid(), false));
                }
            }
        } else {
            // A single category gets one page titled by title and loaded with categoryId, and it
            // does not load on its own.
            pager.setOffscreenPageLimit(0);
            tabTitles.add(new TabTitleEntity(this.title, ""));
            ArticleListFragment fragment = new ArticleListFragment(categoryId);
            fragment.autoLoad = false;
            pages.add(fragment);
        }

        // Adapter and indicator are both notified after the pages are added, and onPageSelected(0)
        // then marks the first tab as current.
        pageAdapter.addPages(tabTitles, pages);
        pager.setVisibility(View.VISIBLE);
        pageAdapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
        indicator.onPageSelected(0);

    }

}
