/*
 * Shows one business's detail screen from the BizListItem passed under the "biz" extra: name,
 * scrollable summary, address, image, phone numbers, and a pager holding that business's coupon
 * list. onCreate binds the views first and then calls initPager, which needs bizItem already set
 * because the coupon fragment is built from its id. When the extra is missing, the activity
 * finishes at once without building anything. The parsed phones array is kept in a field so the
 * phone click handler can build its call dialog later.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.CouponListFragment;
import com.dalnotro.xb.model.BizListItem;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.util.PhoneUtil;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class Act_BizInfo extends SherlockFragmentActivity{
	@ViewInject(R.id.branch_image)
	ImageView branchImage;
	@ViewInject(R.id.branch_name)
	TextView  branchName;
	@ViewInject(R.id.branch_desc)
	TextView  branchDesc;
	@ViewInject(R.id.branch_address)
	TextView  branchAddress;
	@ViewInject(R.id.branch_phone)
	TextView  branchPhone;
	MyApplication app;
	BizListItem   bizItem;
	PhoneItem[]  phones;
	FragmentManager fragmentManager;
	@ViewInject(R.id.pager)
	private ViewPagerCompat pager;//实现滑动接口
	private BasePageAdapter pageAdapter;//页适配器
	@ViewInject(R.id.above_indicator)
	private PageIndicator indicator;
	/** 维护Fragment - 每个表示一个Screen */
	
	List<Fragment> fragments;

	static BitmapUtils  imageUtils ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_biz_detail);
		// Injection must follow setContentView because the annotated fields are looked up in the
		// inflated layout, and every later line relies on them being set.
		ViewUtils.inject(this);
		Intent    intent = getIntent();
		app = MyApplication.getInstance();
		fragmentManager = getSupportFragmentManager();
		bizItem = (BizListItem) intent.getSerializableExtra("biz");
		if(bizItem != null) {
			branchName.setText(bizItem.getBname());
			branchDesc.setText(bizItem.getSummary());
			// The scrolling movement method lets a summary longer than the view be scrolled inside
			// it rather than cut off.
			branchDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
			// The raw phone string is parsed once, and the same array feeds both the joined label
			// shown here and the dialog built on click.
			phones = PhoneUtil.parsePhones(bizItem.getPhone());
			branchPhone.setText(PhoneUtil.joinPhones(phones));
			branchPhone.setOnClickListener(new View.OnClickListener() {
	             
	             @Override
	             public void onClick(View v) {
	                 // If parsing gave null, the tap does nothing.
	                 if(phones!=null) {
	                	 AlertDialog.Builder builder = new AlertDialog.Builder(Act_BizInfo.this);  
	                	 builder.setIcon(R.drawable.ic_phone);  
	                	 builder.setTitle("电话对话框");  
	                	 String[] items = PhoneUtil.toDisplayItems(phones);
	                	 builder.setItems(items, new DialogInterface.OnClickListener() {  
	                		 
	                		 @Override  
	                		 public void onClick(DialogInterface dialog, int which) {  
	                			 // The dialed number is the display text of the chosen row.
	                			 // ACTION_CALL places the call directly instead of opening the
	                			 // dialer.
	                			 startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + items[which])));
	                		 }  
	                	 });  
	                	 
	                	 builder.create().show();  
	                 }
	             }  
	         });
			branchAddress.setText(bizItem.getBaddress());
			branchAddress.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    
                }  
            });
			ImageLoader.getInstance().displayImage(bizItem.getImg(), branchImage);
			// The pager is built only after bizItem is known to be non-null.
			initPager();
			getSupportActionBar().hide();
		} else {
			finish();
		}
	}
	private void initPager() {
		pageAdapter = new BasePageAdapter(this);
		// Keeps up to two neighbouring pages alive on each side. With only the single coupon page
		// added below, nothing else is retained.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pageAdapter);
		indicator.setViewPager(pager);

		List<TabTitleEntity> list = new ArrayList<TabTitleEntity>();
		fragments = new ArrayList<Fragment>();
		
		// This is set before any page is added, so the pager starts on the first tab.
		pager.setCurrentItem(0);
		
		list.add(new TabTitleEntity("电子券", ""));
		// The coupon tab is the only page, and its fragment is constructed with this business's
		// id.
		CouponListFragment couponFragment = new CouponListFragment(bizItem.getId());
		fragments.add(couponFragment);

		pageAdapter.addPages(list, fragments);
		pager.setVisibility(View.VISIBLE);

		// The adapter is notified before the indicator so the indicator sees the new page count
		// when it redraws its tabs.
		pageAdapter.notifyDataSetChanged();
		indicator.notifyDataSetChanged();

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	
}
