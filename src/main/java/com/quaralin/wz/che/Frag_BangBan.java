/*
 * Shows a grid of items loaded from the server, under an ad gallery. onCreateView inflates the
 * layout, hides the section it does not use, and starts the list request with this fragment as
 * callback. It then sizes the gallery from the screen width and requests ads through AdCallback.
 * showGallery swaps the placeholder image for a GalleryFragment when ads arrive. Tapping a grid
 * item opens Act_BanDetail with that item.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.adpater.BanAdapter;
import com.dalnotro.xb.fragment.GalleryFragment;
import com.dalnotro.xb.http.ComHttpManager;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.BanListJson;
import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.model.BanListItem;
import com.dalnotro.xb.util.DateUtils;

import java.util.Date;
import java.util.List;

public class Frag_BangBan extends SherlockFragment implements
	RequestCallback<BanListJson>{

	@ViewInject(R.id.gridView1) GridView gridView;
	
	@ViewInject(R.id.view_loading) LinearLayout loadingView;
	@ViewInject(R.id.view_load_fail) LinearLayout loadFailView;
	@ViewInject(R.id.gallaryimg) ImageView galleryImg;
	@ViewInject(R.id.linergallery2) FrameLayout galleryLayout;
	
	BanAdapter adapter;
	Activity activity;
	MyApplication app;
	/**
	 * Set in onCreateView and later passed to GalleryFragment, so it must be known before any ads
	 * are shown.
	 */
	int screenWidth;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		activity = getActivity();
		app = (MyApplication) activity.getApplication();
		View v = inflater.inflate(R.layout.act_ban, null);
		ViewUtils.inject(this,v);
		// the four entries and the topic spinner belong to the community copy
		((View) v.findViewById(R.id.view_click1).getParent()).setVisibility(View.GONE);
		// pb2 is hidden here as well.
		v.findViewById(R.id.pb2).setVisibility(View.GONE);
		
		loadBanList();
		
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// Keeps a 640:268 aspect. For a 720 px wide screen, 720*268 = 192960, and dividing by 640
		// gives 301 in integer division. Multiplying before dividing avoids losing precision.
		int galleryHeight = screenWidth*268/640;
		// Changing the height in place works because the view has not been laid out yet.
		galleryLayout.getLayoutParams().height = galleryHeight;		
		
		// Ads are requested only after screenWidth is set, since showGallery passes it to the
		// gallery.
		loadAds();
		
		return v;
	}

	public void loadAds(){
		ComHttpManager.getInstance().request("http://api.carapp.example/ban/handler.ashx?exec=getadlist", null, new AdCallback(this));	
	}
	
	public void showGallery(List<ADListItem> ads){
		// With an empty list nothing is replaced and the placeholder image stays visible.
		if(ads.size()>0){
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			transaction.replace(R.id.linergallery2,new GalleryFragment(activity,ads,screenWidth));
			transaction.commitAllowingStateLoss();
			galleryImg.setVisibility(View.GONE);
		}
	}
	
	void loadBanList(){
		HttpManager.getInstance().request("http://api.carapp.example/ban/handler.ashx?exec=getlist", null,
				this);
		// The click listener is set right after the request starts, whether or not the list has
		// loaded.
		gridView.setOnItemClickListener(new BanItemClickListener(this));
	}
	
	void openDetail(BanListItem item){
		// A null item is ignored and no screen opens.
		if(item != null){
			Intent i = new Intent(activity, Act_BanDetail.class);
			Bundle b = new Bundle();
			b.putSerializable("ban", item);
			i.putExtras(b);
			startActivity(i);
		}
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {
		// Each progress report shows the loading view and hides the failure view.
		loadingView.setVisibility(View.VISIBLE);
		loadFailView.setVisibility(View.GONE);		
	}

	@Override
	public void onSuccess(BanListJson result) {
		// A null result keeps any earlier adapter, but both status views are still hidden.
		if(result != null){
			// The server time (24-hour) arrives in the name field.
			Date date = DateUtils.parseDate(result.getName(), "yyyy-MM-dd HH:mm:ss");
			adapter = new BanAdapter(activity, date, result.getData());
			gridView.setAdapter(adapter);
		}
		loadingView.setVisibility(View.GONE);
		loadFailView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(Exception e, String msg) {
		// Both status views are hidden and the grid is left as it was.
		loadingView.setVisibility(View.GONE);
		loadFailView.setVisibility(View.GONE);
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
