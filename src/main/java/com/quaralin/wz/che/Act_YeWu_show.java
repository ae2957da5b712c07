/*
 * Shows one business-guide entry: its name, description and picture, and two tabs below them. The
 * entry comes from the serialized "yewu" extra, or is requested by its "id" extra, with the
 * response passed to YewuLoadCallback along with this activity. With neither extra the activity
 * closes. onCreate must wire the pager, adapter and indicator before showItem runs, because
 * showItem fills the views and then adds the tab pages to that adapter.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.adpater.BitmapUtilsHolder;
import com.dalnotro.xb.fragment.JGListFragment;
import com.dalnotro.xb.fragment.YewuShowFrag;
import com.dalnotro.xb.http.YewuHttpManager;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.model.YewuListItem;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class Act_YeWu_show extends SherlockFragmentActivity {

	/**
	 * Injected by ViewUtils.inject in onCreate, so these view fields are null before that call.
	 */
	@ViewInject(R.id.pager) private ViewPagerCompat pager;
	private BasePageAdapter pageAdapter;
	@ViewInject(R.id.above_indicator) private PageIndicator indicator;
	@ViewInject(R.id.ywitem_name) private TextView nameView;
	@ViewInject(R.id.ywitem_desc) private TextView descView;
	@ViewInject(R.id.ywitem_img) private ImageView picView;
	
	YewuListItem item;
	List<Fragment> fragments;
	BitmapUtils bitmapUtils;
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_yewushow);
		
		ViewUtils.inject(this);
		
		Intent intent = getIntent();
		
		app = (MyApplication)this.getApplication();
		pageAdapter = new BasePageAdapter(this);	
		// There are only two tabs, so a limit of 2 keeps both pages alive while the user swipes
		// between them.
		pager.setOffscreenPageLimit(2);		
		pager.setAdapter(pageAdapter);
		indicator.setViewPager(pager);	
		
		// The "yewu" extra wins when both extras are present, and no request is made in that case.
		if(intent.hasExtra("yewu")){
			item = (YewuListItem) intent.getSerializableExtra("yewu");
			showItem();
		}else if(intent.hasExtra("id")){
			int id = intent.getIntExtra("id", 0);
			// An id of 0 or less, including the default when the extra holds no int, sends no
			// request but leaves the activity open with its views unfilled.
			if(id>0){
				RequestParams params = new RequestParams();
				params.addQueryStringParameter("id", String.valueOf(id));
				YewuHttpManager.getInstance().request("http://api.carapp.example/yewu/handler.ashx?exec=getyw",
						params, new YewuLoadCallback(this));
			}
		}else{
			finish();
		}	
	}
	
	/**
	 * Returns at once when no item is set, leaving the views as they are.
	 */
	final void showItem(){
		if(item==null){
			return;
		}
		
		bitmapUtils = BitmapUtilsHolder.getInstance(this.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.xbwater);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_null);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		// Pictures are decoded no larger than 144 by 88, which is enough for the item thumbnail.
		bitmapUtils.configDefaultBitmapMaxSize(144, 88);		
		
		nameView.setText(item.getName());
		descView.setText(item.getDescription());
		bitmapUtils.display(picView,item.getPic());
		loadTabs();
		getSupportActionBar().setTitle(item.getName());
	}

	/**
	 * Builds two parallel lists: a title at index i belongs to the fragment at index i. Index 0 is
	 * the guide, built from the item id, and index 1 is the institutions list, built from getBljg.
	 */
	private void loadTabs() {
		List<TabTitleEntity> list = new ArrayList<TabTitleEntity>();
		fragments=new ArrayList<Fragment>();
		list.add(new TabTitleEntity("办理指南",""));
		YewuShowFrag fragment = new YewuShowFrag(item.getId());		
		fragments.add(fragment);
		
		list.add(new TabTitleEntity("办理机构",""));
		JGListFragment jgfrag = new JGListFragment(item.getBljg());
		fragments.add(jgfrag);
		
		pageAdapter.addPages(list, fragments);
		pager.setVisibility(View.VISIBLE);
		// The adapter is told first so that the indicator, refreshed next, reads the new page
		// count.
		pageAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();	
		// The listener is set on the indicator, which is already bound to the pager.
		indicator.setOnPageChangeListener(new PageChangeListener(this));		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page statistics pause and resume are paired with the activity lifecycle.
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);		
	}
}
