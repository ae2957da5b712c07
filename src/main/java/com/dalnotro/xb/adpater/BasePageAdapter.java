/*
 * Holds pager tabs as two parallel lists, fragments and titles. addTab, addPages and addErrorPage
 * extend both lists, while addFragment and addFragments extend fragments only. Each added fragment
 * notifies the pager, and because every page reports POSITION_NONE, each notification makes the
 * pager rebuild all its pages.
 */
package com.dalnotro.xb.adpater;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalnotro.xb.fragment.HttpErrorFragment;
import com.dalnotro.xb.model.TabTitleEntity;

import java.util.ArrayList;
import java.util.List;

public class BasePageAdapter extends FragmentStatePagerAdapter {
	
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public List<TabTitleEntity> titles = new ArrayList<TabTitleEntity>();
	private Activity activity;

	public BasePageAdapter(FragmentActivity context) {
		super(context.getSupportFragmentManager());
		activity = context;
	}
	
	/**
	 * All titles are added first, then each fragment is added with its own notification.
	 */
	public void addPages(List<TabTitleEntity> titles, List<Fragment> fragments){
		this.titles.addAll(titles);
		for (int i = 0; i < fragments.size(); i++) {
			addFragment(fragments.get(i));
		}
	}
	
	public void addFragments(List<Fragment> fragments){
		for (int i = 0; i < fragments.size(); i++) {
			addFragment(fragments.get(i));
		}
	}
	
	public void addErrorPage(){
		TabTitleEntity title = new TabTitleEntity();
		title.setName("连接错误");
		titles.add(title);
		addFragment(new HttpErrorFragment());
	}
	
	/**
	 * Empties both lists without notifying the pager itself.
	 */
	public void clearAll(){
		fragments.clear();
		titles.clear();
	}
	
	public void addFragment(Fragment fragment){
		fragments.add(fragment);
		this.notifyDataSetChanged();
	}
	
	public void addTab(TabTitleEntity title, Fragment fragment){
		titles.add(title);
		addFragment(fragment);
	}
	
	@Override  
	public CharSequence  getPageTitle(int position){
		// Requires a title at this position; pages added through addFragment or addFragments alone
		// have none, and the list lookup then throws.
		return titles.get(position).getName();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
	    return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
}
