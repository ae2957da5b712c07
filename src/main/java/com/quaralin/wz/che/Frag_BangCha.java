/*
 * Builds a menu screen whose entries each open a screen or run an action. onCreateView injects the
 * views, registers this fragment as the click handler for every entry, and writes the app version.
 * onResume reads the application's car info again each time to show the points balance. The
 * points-center entry also reads that car info to build its page address. onClick handles each
 * entry by its view id.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.Act_web_show;
import com.quaralin.ui.Act_MyCar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.update.UmengUpdateAgent;
import com.dalnotro.xb.adpater.BitmapUtilsHolder;
import com.dalnotro.xb.http.ConfigHelper;

public class Frag_BangCha extends SherlockFragment implements View.OnClickListener{
	
	Activity activity;
	MyApplication app;
	@ViewInject(R.id.view_click1) View myCarView;
	@ViewInject(R.id.view_click01) View myOrdersView;
	@ViewInject(R.id.view_click02) View pointsCenterView;
	@ViewInject(R.id.view_click2) View moreServicesView;
	@ViewInject(R.id.view_click3) View violationsView;
	@ViewInject(R.id.view_click4) View violationCodesView;
	@ViewInject(R.id.view_click7) View licenceGuideView;
	@ViewInject(R.id.view_click8) View vehicleGuideView;
	@ViewInject(R.id.view_click9) View officesView;
	@ViewInject(R.id.view_click19) View oilPriceView;
	@ViewInject(R.id.txt_ad) TextView adText;
	@ViewInject(R.id.txt_about) TextView aboutText;
	@ViewInject(R.id.txt_cache) TextView cacheText;
	@ViewInject(R.id.txt_ver) TextView versionText;
	@ViewInject(R.id.txt_tui) TextView recommendText;
	@ViewInject(R.id.txt_jifen) TextView pointsText;
	private ConfigHelper helper;
	private ProgressDialog progressDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity = getActivity();
		app = (MyApplication)activity.getApplication();
		
		View v = inflater.inflate(R.layout.act_cha, null);
		ViewUtils.inject(this, v);
		
		myOrdersView.setOnClickListener(this);
		pointsCenterView.setOnClickListener(this);
		myCarView.setOnClickListener(this);
		moreServicesView.setOnClickListener(this);
		violationsView.setOnClickListener(this);
		violationCodesView.setOnClickListener(this);
		licenceGuideView.setOnClickListener(this);
		vehicleGuideView.setOnClickListener(this);
		officesView.setOnClickListener(this);
		oilPriceView.setOnClickListener(this);
		aboutText.setOnClickListener(this);
		cacheText.setOnClickListener(this);
		versionText.setOnClickListener(this);
		adText.setOnClickListener(this);
		recommendText.setOnClickListener(this);
		
		// The version text is set once, when the view is created.
		this.showVersion();
		
		return v;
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
		// Checked on every resume so the balance updates after returning from other screens. With
		// no car info the text keeps its earlier value.
		if(app.getCheInfo()!=null){
			pointsText.setText("帮币："+app.getCheInfo().getJifen());
		}
	}
	
	private void showVersion(){
		PackageInfo pi;
		try {
			// Asks for this app's own package. If the lookup fails, the empty catch leaves the
			// version text unchanged.
			pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionText.setText("检测版本(当前："+"V"+pi.versionName+",内部版本："+pi.versionCode+")");
		} catch (PackageManager.NameNotFoundException e) {}
	}
	
	@Override
	public void onClick(View v) {
		// Set only by the cases that start an activity.
		Intent i = null;
		switch(v.getId()){
		case R.id.txt_about:
			i = new Intent(activity,Act_AD_show.class);
			// Act_AD_show gets aid 1 here and aid 3 from the txt_ad entry.
			i.putExtra("aid", 1);
			startActivity(i);
			break;
		case R.id.txt_cache:
			try{
				// Any exception while clearing the cache is swallowed, and the user sees no
				// message either way.
				BitmapUtils bitmapUtils = BitmapUtilsHolder.getInstance(activity);
				bitmapUtils.clearCache();
			}catch(Exception e){}
			break;
		case R.id.view_click1:
			i = new Intent(activity,Act_MyCar.class);
			startActivity(i);
			break;
		case R.id.view_click2:
			// This entry only shows a toast.
			Toast.makeText(activity, "小帮正在努力升级，敬请期待", Toast.LENGTH_LONG).show();
			break;
		case R.id.view_click01:
			i = new Intent(activity,Act_MyOrder_List.class);
			startActivity(i);
			break;
		case R.id.view_click02:
			i = new Intent(activity,Act_web_show.class);
			String url = "http://api.carapp.example/com/jifen.aspx";
			if(app.getCheInfo()!=null){
				// The query is added only when car info exists, with the values put in as
				// returned. Otherwise the bare page address is opened.
				url+="?hphm="+app.getCheInfo().getHphm()+"&hpzl="+app.getCheInfo().getHpzl()
						+"&sbdh="+app.getCheInfo().getSubSBDH()+"";
			}
			i.putExtra("url", url);
			i.putExtra("title", "帮币中心");
			startActivity(i);			
			break;
		case R.id.view_click3:
			i=new Intent(activity,Act_WfChe_List.class);
			startActivity(i);
			break;
		case R.id.view_click4:
			i=new Intent(activity,Act_WFDM.class);
			startActivity(i);
			break;
		case R.id.view_click7:
			i=new Intent(activity,Act_YeWu_list.class);
			// cid 2 with this title opens the list for one guide category. The next entry uses cid
			// 1 for the other.
			i.putExtra("cid", 2);
			i.putExtra("cname", "驾驶证业务指南");
			startActivity(i);
			break;
		case R.id.view_click8:
			i=new Intent(activity,Act_YeWu_list.class);
			i.putExtra("cid", 1);
			i.putExtra("cname", "机动车业务指南");
			startActivity(i);
			break;
		case R.id.view_click9:
			i=new Intent(activity,Act_JG_List.class);
			startActivity(i);
			break;
		case R.id.view_click19:
			i=new Intent(activity,Act_Youjia.class);
			startActivity(i);
			break;
		case R.id.txt_ad:
			i = new Intent(activity,Act_AD_show.class);
			i.putExtra("aid", 3);
			startActivity(i);
			break;
		case R.id.txt_ver:
			// Auto-popup and delta updates are turned off, so the check result reaches only
			// UpdateCheckListener. forceUpdate then starts the check at once.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setDeltaUpdate(false);
			UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
			UmengUpdateAgent.forceUpdate(activity);	
			
			break;
		case R.id.txt_tui:
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
			sendIntent.putExtra(Intent.EXTRA_TEXT,getResources().getString(R.string.smscontent));
			// The new-task flag is set on the send intent, which is then wrapped in a chooser with
			// an empty title.
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(sendIntent, ""));
			break;
		}
	}
}
