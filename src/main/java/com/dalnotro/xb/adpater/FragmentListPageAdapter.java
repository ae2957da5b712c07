/*
 * Pages through a list of fragments given by the caller and kept by reference, so the caller's
 * later changes alter getCount and getItem; destroyItem only defers to the base class.
 */
package com.dalnotro.xb.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPageAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    public FragmentListPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() 
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    @Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}
}
