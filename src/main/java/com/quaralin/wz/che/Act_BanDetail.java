/*
 * Shows one service item passed as the serializable "ban" extra, and finishes if it is missing.
 * onCreate fills the header views, builds two web-page tabs and records a view. With a bound
 * vehicle it looks up that vehicle's order for this service, and OrderQueryCallback then turns the
 * button into a progress link to Act_OrderStep or a submit button. Without a vehicle the button
 * asks the user to bind one. showSubmitButton is reached only through OrderQueryCallback, which is
 * created only when car is set.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.BanWebViewFragment;
import com.dalnotro.xb.http.ComHttpManager;
import com.dalnotro.xb.http.HttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.BanOrderItemJson;
import com.dalnotro.xb.model.BanListItem;
import com.dalnotro.xb.model.BanOrderItem;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.TabTitleEntity;
import com.dalnotro.xb.util.ImageLoader;
import com.dalnotro.xb.widget.PageIndicator;
import com.dalnotro.xb.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

public class Act_BanDetail extends SherlockFragmentActivity {
	static BitmapUtils bitmapUtils ;
	MyApplication app;
	/**
	 * Holds the vehicle bound in the application, read once in onCreate; null means no vehicle is
	 * bound.
	 */
	CheInfo car;
	@ViewInject(R.id.banitem_img)
	ImageView banImage;
	@ViewInject(R.id.pager)
	private ViewPagerCompat mViewPager;
	private BasePageAdapter mPageAdpter;
	@ViewInject(value = R.id.above_indicator)
	private PageIndicator mIndicator;
	BanListItem item;
	int index=0;
	@ViewInject(R.id.banitem_name)
	TextView nameView;
	@ViewInject(R.id.banitem_sq)
	TextView appliedView;
	@ViewInject(R.id.banitem_yb)
	TextView servedView;
	@ViewInject(R.id.banitem_view)
	TextView interestView;
	@ViewInject(R.id.banitem_bz)
	TextView remarkView;
	@ViewInject(R.id.btnaddorder)
	Button addOrderButton;
	@ViewInject(R.id.btnaddask)
	Button askButton;
	@ViewInject(R.id.banitem_ll)
	LinearLayout bannerLayout;
	/**
	 * Holds the tab fragments in page order: introduction first, then process.
	 */
	List<Fragment> fragments;
	
	SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	FragmentManager fragmentManager;
	String sessionId="YOUR_SESSION_ID";
	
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ban_detail);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		app=(MyApplication)getApplication();
		fragmentManager=getSupportFragmentManager();
		settings=this.getSharedPreferences("MySetting", Context.MODE_PRIVATE);
		settingsEditor=settings.edit();
		car=app.getCheInfo();
		item=(BanListItem)intent.getSerializableExtra("ban");
		if(item!=null){
			nameView.setText(item.getYwmc());
			appliedView.setText("已申请："+ item.getSqsl());
			servedView.setText("已服务："+ item.getBlsl());
			interestView.setText("感兴趣："+ item.getClick());
			remarkView.setText(item.getBz());
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getImg(), banImage);
			app=(MyApplication)getApplication();
			initPages();
			// getBackground must be a colour string such as "#RRGGBB", because Color.parseColor
			// throws on anything it cannot parse.
			bannerLayout.setBackgroundColor(Color.parseColor(item.getBackground()));
			getSupportActionBar().setTitle("【服务】"+item.getYwfl());
			getSupportActionBar().setHomeButtonEnabled(true);
			askButton.setOnClickListener(new BanAskListener(this));
			if(car!=null){
				RequestParams requestParams = new RequestParams();
				requestParams.addQueryStringParameter("hphm", car.getHphm());
				requestParams.addQueryStringParameter("hpzl", car.getHpzl());
				requestParams.addQueryStringParameter("ywbh", item.getBh());
				// Sends the plate and service number, and the callback picks the button label from
				// the order it gets back.
				HttpManager.getInstance().loadOrder("http://x.autohelp.example/ban/handler.ashx?exec=getorder",requestParams,new OrderQueryCallback());
			}else{
				addOrderButton.setText("请先绑定车辆");
				addOrderButton.setOnClickListener(new BanBindCarListener(this));
			}

			// Records a view on every onCreate, including when the activity is recreated.
			ComHttpManager.getInstance().recordView("ban", item.getBh());
		}else finish();
	}
	/**
	 * 显示提交按钮
	 */
	void showSubmitButton(){
		addOrderButton.setText("一键提交需求");
		addOrderButton.setOnClickListener(new BanAddOrderListener(this));
	}
	void addOrder(String sjhm){
		// Accepts only exactly 11 characters. For example, a 10-digit entry just shows the toast
		// and sends nothing.
		if(sjhm.equals("")||sjhm.length()!=11){
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
		}else{
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("ywbh", item.getBh());
			params.addQueryStringParameter("sjhm", sjhm);
			params.addQueryStringParameter("hphm", car.getHphm());
			params.addQueryStringParameter("hpzl", car.getHpzl());
			// Sends the licence field empty, because this screen has no driver data.
			params.addQueryStringParameter("jszh", "");
			HttpManager.getInstance().submitOrder("http://x.autohelp.example/ban/handler.ashx?exec=addorder", params, new BanAddOrderCallback(this));
		}
	}
	/**
	 * Gives Act_OrderStep the order as a serializable extra and the service name as "ywmc".
	 */
	public void openOrderStep(BanOrderItem order){
		Intent intent = new Intent(this,Act_OrderStep.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order",order);
		intent.putExtras(bundle);
		intent.putExtra("ywmc", item.getYwmc());
		startActivity(intent);
	}
	/**
	 * The adapter is attached before any pages are added, so both the adapter and the indicator
	 * need notifyDataSetChanged for the two tabs to appear. An off-screen limit of 2 keeps both
	 * tab fragments alive.
	 */
	private void initPages(){
		mPageAdpter = new BasePageAdapter(this);
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mPageAdpter);
		mIndicator.setViewPager(mViewPager);

		List<TabTitleEntity> list = new ArrayList<TabTitleEntity>();
		this.fragments=new ArrayList<Fragment>();

		list.add(new TabTitleEntity("服务介绍", "") );
		BanWebViewFragment fragment=new BanWebViewFragment(item.getBh(),"zblc",false);
		fragment.defaultlist=true;
		this.fragments.add(fragment);
		list.add(new TabTitleEntity("服务流程", "") );
		this.fragments.add(new BanWebViewFragment(item.getBh(),"bblc",true));
		mPageAdpter.addPages(list, this.fragments);
		mViewPager.setVisibility(View.VISIBLE);
		mPageAdpter.notifyDataSetChanged();
		mViewPager.setCurrentItem(0);
		mIndicator.notifyDataSetChanged();
		
		mIndicator.setOnPageChangeListener(new BanPageChangeListener(this));

	}
    @Override  
    public boolean onCreateOptionsMenu(Menu menu)  
    {  
    	SubMenu sub = menu.addSubMenu("分享到微信");
    	sub.add("微信收藏").setOnMenuItemClickListener(new BanFavoriteListener(this));
    	sub.add("分享给朋友").setOnMenuItemClickListener(new BanShareFriendListener(this));
    	sub.add("分享到朋友圈").setOnMenuItemClickListener(new BanShareMomentsListener(this));
		MenuItem subs = sub.getItem();    
		subs.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	return true;
    } 
    
	/**
	 * Always downloads the item image, and BanShareCallback sends the request once the image is
	 * ready. The shared link points at the item's page by its number.
	 */
	void shareToWeixin(final int type){
		final SendMessageToWX.Req req = new SendMessageToWX.Req();  
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://x.autohelp.example/ban/show.aspx?bh="+item.getBh();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = item.getYwmc();
        msg.description = "安途助手，帮您养车！新乡首家上门养车平台，带给您极致的服务体验！";
        	String imageUrl= item.getImg();
        	// Adds the upload-folder prefix to a relative image name.
        	if(!imageUrl.toLowerCase().contains("http://"))
        		imageUrl="http://www.autohelp.example/uploads/article/"+imageUrl;
        	new ImageLoader(imageUrl).loadBitmap(new BanShareCallback(this,msg,req,type));

	}
	/**
	 * Appends the current milliseconds so each transaction id is distinct; "webpage" at 123456 ms
	 * gives "webpage123456".
	 */
	final String appendTimestamp(String inStr){  
	    return inStr == null ? String.valueOf(System.currentTimeMillis()) : inStr + System.currentTimeMillis(); 
	}
	// The open order's button: shows its progress (built by OrderQueryCallback).
	class BanOrderDetailListener implements View.OnClickListener{
		final BanOrderItem order;
		BanOrderDetailListener(OrderQueryCallback callback,BanOrderItem order){
			this.order=order;
		}
		@Override
		public void onClick(View v) {
			openOrderStep(order);
		}
	}
	class OrderQueryCallback implements RequestCallback<BanOrderItemJson>{
		@Override
		public void onStart() {
			addOrderButton.setEnabled(false);
			addOrderButton.setText("正在查找订单");
		}

		@Override
		public void onProgress(long current, long total, boolean isUploading) {
		}

		@Override
		public void onSuccess(BanOrderItemJson result) {
			if(!result.isIserror()){
				BanOrderItem order=result.getData();
				// States 0 and 1 count as an open order. The button then shows progress, for
				// example "已提交(进度：40%)", and opens the step view. Any other state, or an error
				// result, offers a new submission.
				if(order.getState().intValue()==0||order.getState().intValue()==1){
					addOrderButton.setText("已提交(进度："+order.getProgess()+"%)");
					addOrderButton.setOnClickListener(new BanOrderDetailListener(this,order));
				}else
					showSubmitButton();
			}else
				showSubmitButton();
			// Re-enables the button on every success path, so whichever listener was attached can
			// fire.
			addOrderButton.setEnabled(true);
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A failure leaves the button disabled with a retry hint, and no retry happens
			// automatically.
			addOrderButton.setEnabled(false);
			addOrderButton.setText("加载错误，请稍候重试");
		}		
	}
}
