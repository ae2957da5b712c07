/*
 * Shows one branch record passed as the serializable "jg" extra, and finishes if it is absent.
 * onCreate fills the name, summary, address and phone views from that record. loadInfo then asks
 * YewuHttpManager for more detail by the record's id, and BranchInfoCallback handles the reply.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.adpater.BitmapUtilsHolder;
import com.dalnotro.xb.http.YewuHttpManager;
import com.dalnotro.xb.model.JGListItem;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.util.PhoneUtil;

import java.util.List;

public class Act_JGInfo extends SherlockFragmentActivity {
	static BitmapUtils bitmapUtils ;
	MyApplication app;
	@ViewInject(R.id.branch_image)
	ImageView branchImage;
	@ViewInject(R.id.branch_name)
	TextView nameView;
	@ViewInject(R.id.branch_desc)
	TextView descView;
	@ViewInject(R.id.branch_address)
	TextView addressView;
	@ViewInject(R.id.branch_phone)
	TextView phoneView;
	@ViewInject(R.id.branch_ywfw)
	TextView businessView;
	@ViewInject(R.id.branch_content)
	TextView contentView;
	@ViewInject(R.id.item_txt_time)
	TextView timeView;
	JGListItem item;
	FragmentManager fragmentManager;
	PhoneItem[] phones;
	List<Fragment> fragments;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_jg_detail);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		app=(MyApplication)getApplication();
		fragmentManager=getSupportFragmentManager();
		item=(JGListItem)intent.getSerializableExtra("jg");
		if(item!=null){
			// These defaults apply to later loads through this instance: a placeholder while
			// loading, another image on failure, and decoding capped at 144 by 88.
			bitmapUtils = BitmapUtilsHolder.getInstance(getApplicationContext());
			bitmapUtils.configDefaultLoadingImage(R.drawable.xbwater);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_null);
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
			bitmapUtils.configDefaultBitmapMaxSize(144, 88);
			nameView.setText(item.getName());
			descView.setText(item.getSummary());
			// Lets a long summary scroll inside its own TextView.
			descView.setMovementMethod(ScrollingMovementMethod.getInstance());
			// Keeps the parsed numbers in phones as well as joining them for display, and the
			// click listener is given this activity.
			phones=PhoneUtil.parsePhones(item.getPhone());
			phoneView.setText(PhoneUtil.joinPhones(phones));
			phoneView.setOnClickListener(new BranchPhoneClickListener(this));
			addressView.setText(item.getAddress());
			
			app=(MyApplication)getApplication();
			loadInfo();
			getSupportActionBar().setTitle("车驾管业务办理机构");
			getSupportActionBar().setHomeButtonEnabled(true);
		}else finish();
	}

	private void loadInfo(){
		RequestParams requestParams = new RequestParams();
		// Sends the id as text, so 42 becomes "42".
		requestParams.addQueryStringParameter("id", item.getId()+"");
		YewuHttpManager.getInstance().loadJgInfo("http://x.autohelp.example/yewu/handler.ashx?exec=getjginfo",requestParams,new BranchInfoCallback(this));
	}
	@Override  
    public boolean onCreateOptionsMenu(Menu menu)  
    {  
		// Adds a single share action, shown in the action bar when there is room.
		MenuItem shareItem=menu.add("Text").setTitle("分享给好友").setOnMenuItemClickListener(new BranchShareListener(this));  
		shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	return true;
    } 

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
