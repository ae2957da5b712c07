/*
 * Shows one advertisement. onCreate reads the "aid" extra, or finishes if it is absent, then sets
 * up the WebView and asks ComHttpManager to load the ad. AdLoadCallback stores the result in ad
 * and calls showAd, which enables the buttons and opens the article page. The buttons stay
 * disabled until then, so their click paths only run once ad is set. Sharing goes through
 * shareToWeixin, and the order buttons ask for a phone number that submitOrder sends together with
 * the stored vehicle and driver details.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.dalnotro.xb.http.AdHttpManager;
import com.dalnotro.xb.http.ComHttpManager;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.ADJson;
import com.dalnotro.xb.model.ADItem;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.util.BitmapUtil;
import com.dalnotro.xb.util.ImageLoader;
import com.dalnotro.xb.util.PhoneUtil;

public class Act_AD_show extends SherlockFragmentActivity implements OnClickListener {
	String url;
	int adId;
	int state;
	MyApplication app;
	/**
	 * Holds the loaded ad, which stays null until AdLoadCallback.onSuccess gets a result that is
	 * not an error.
	 */
	ADItem ad;
	/**
	 * Holds the numbers parsed when news_btn1 is tapped, because onCreateDialog(0) builds its list
	 * from this field rather than from a parameter.
	 */
	PhoneItem[] phoneItems;
	@ViewInject(R.id.news_btn1)
	Button newsButton1;
	@ViewInject(R.id.news_btn2)
	Button newsButton2;
	@ViewInject(R.id.news_btn3)
	Button newsButton3;
	@ViewInject(R.id.news_btn4)
	Button newsButton4;
	@ViewInject(R.id.addorder_btn)
	Button addOrderButton;
	@ViewInject(R.id.webView1)
	WebView webView;
	
	/**
	 * Opens the "MySetting" preferences, whose "sjhm" key pre-fills the phone prompt in onClick.
	 */
	private SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	
	@ViewInject(R.id.pb1)
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ad_show);
		ViewUtils.inject(this);
		Intent intent=getIntent();
		// getIntExtra falls back to 0 only if the extra cannot be read as an int, since hasExtra
		// has already confirmed that the key exists.
		if(intent.hasExtra("aid")){
			adId=intent.getIntExtra("aid", 0);
			app=(MyApplication)getApplication();
			settings=this.getSharedPreferences("MySetting", Context.MODE_PRIVATE);
			settingsEditor=settings.edit();
	        AdWebViewClient webViewClient = new AdWebViewClient();
	        // Sets the client before any page loads, so the first page and its links already go
	        // through AdWebViewClient.
	        webView.setWebViewClient(webViewClient);
	        //关闭内置缩放控件
	        webView.getSettings().setBuiltInZoomControls(false);  
	        //支持javascript
	        webView.getSettings().setJavaScriptEnabled(true);
	        //加载插件
	        webView.getSettings().setPluginsEnabled(true);
	        webView.getSettings().setAppCacheEnabled(true);
	        // With LOAD_CACHE_ELSE_NETWORK, any cached copy is used even if it is stale, and the
	        // network is used only when nothing is cached.
	        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	        webView.setWebChromeClient(new AdWebChromeClient(this));
			// Loads the ad asynchronously; AdLoadCallback.onStart disables every button before the
			// result arrives.
			ComHttpManager.getInstance().loadAd(adId,new AdLoadCallback());
		}else finish();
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
	/**
	 * Runs only from AdLoadCallback.onSuccess, after ad has been assigned. A button text of
	 * exactly "no" hides both order buttons, and any other value becomes their label.
	 */
	private void showAd(){
		getSupportActionBar().setTitle(ad.getTitle());
		newsButton1.setEnabled(true);
		newsButton2.setEnabled(true);
		newsButton3.setEnabled(true);
		newsButton1.setOnClickListener(this);
		newsButton2.setOnClickListener(this);
		newsButton3.setOnClickListener(this);
		addOrderButton.setOnClickListener(this);
		if(!ad.getBtntxt().equals("no")){
			addOrderButton.setEnabled(true);
			addOrderButton.setText(ad.getBtntxt());
			addOrderButton.setOnClickListener(this);
			newsButton4.setEnabled(true);
			newsButton4.setText(ad.getBtntxt());
			newsButton4.setOnClickListener(this);
		}else{
			addOrderButton.setVisibility(View.GONE);
			newsButton4.setVisibility(View.GONE);
		}
		// Builds the article id by casting the price to int, which truncates: a price of 12.9
		// opens article 12.
		webView.loadUrl("http://www.autohelp.example/?/article/"+(int)ad.getPrice());
	}

    @Override  
    public boolean onCreateOptionsMenu(Menu menu)  
    {  
    	// The submenu offers three WeChat targets, and its own item is always shown in the action
    	// bar.
    	SubMenu sub = menu.addSubMenu("分享到微信");
    	sub.add("微信收藏").setOnMenuItemClickListener(new AdFavoriteListener(this));
    	sub.add("分享给朋友").setOnMenuItemClickListener(new AdShareFriendListener(this));
    	sub.add("分享到朋友圈").setOnMenuItemClickListener(new AdShareMomentsListener(this));
		MenuItem subs = sub.getItem();    
		subs.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	return true;
    } 
    
	/**
	 * Makes each transaction id distinct by appending the current milliseconds, so "webpage" at
	 * 123456 ms becomes "webpage123456"; a null input gives just the number.
	 */
	private String appendTimestamp(String inStr){  
	    return inStr == null ? String.valueOf(System.currentTimeMillis()) : inStr + System.currentTimeMillis(); 
	}
	
	/**
	 * type is a WeChat scene constant, and news_btn3 passes the timeline scene. An empty pic sends
	 * at once with the launcher icon as thumbnail; otherwise the picture is downloaded and
	 * AdShareCallback finishes the same req.
	 */
	void shareToWeixin(final int type){
		final SendMessageToWX.Req req = new SendMessageToWX.Req();  
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.autohelp.example/?/article/"+(int)ad.getPrice();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ad.getTitle();
        msg.description = ad.getTitle();
        if("".equals(ad.getPic()))
        {
        	Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			msg.thumbData = BitmapUtil.toByteArray(thumb, true);
			 
	        req.transaction = appendTimestamp("webpage");
	        req.message = msg;
	        req.scene = type;		

			MyApplication.getInstance().wxApi.sendReq(req);
        }else{
        	String imageUrl= ad.getPic();
        	// Adds the site's upload-folder prefix to a relative picture name before it is
        	// downloaded.
        	if(!imageUrl.toLowerCase().contains("http://"))
        		imageUrl="http://www.autohelp.example/uploads/article/"+imageUrl;
        	new ImageLoader(imageUrl).loadBitmap(new AdShareCallback(this,msg,req,type));
        }

	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back first steps through the WebView history, and only an empty history lets the
    	// activity handle Back and close.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
    		webView.goBack();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.news_btn1:
			// A null parse result shows no dialog. Managed dialogs are created once per id and
			// then reused, so the list is built from phoneItems on the first tap only.
			phoneItems=PhoneUtil.parsePhones(ad.getPhone());
			if(phoneItems!=null)
				showDialog(0);
			break;
		case R.id.news_btn2:
			break;
		case R.id.news_btn3:
			shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
			break;
		case R.id.news_btn4:
		case R.id.addorder_btn:
			// Both order buttons share this prompt. A saved "sjhm" value pre-fills the field, and
			// AdPhoneInputListener receives the field so it can read the entered text.
			final EditText editTextPhone = new EditText(this);
			editTextPhone.setFocusable(true);
			editTextPhone.setInputType(InputType.TYPE_CLASS_PHONE);
			if(settings.contains("sjhm"))editTextPhone.setText(settings.getString("sjhm", ""));
			AlertDialog.Builder dialog=new AlertDialog.Builder(this);
			dialog.setTitle("请输入手机号码");
			dialog.setView(editTextPhone);
			dialog.setPositiveButton("确定提交",new AdPhoneInputListener(this,editTextPhone));
			dialog.setNegativeButton("取消", null);
			dialog.show();
			break;
		}
	}
	/**
	 * Adds plate fields only when the application holds vehicle info, and driver fields only when
	 * it holds driver info. The ad id, title and mobile are always sent, with the mobile passed
	 * exactly as given.
	 */
	final void submitOrder(String mobile){
		RequestParams requestParams = new RequestParams();
		if(app.getCheInfo()!=null){
			requestParams.addQueryStringParameter("hphm", app.getCheInfo().getHphm());
			requestParams.addQueryStringParameter("hpzl", app.getCheInfo().getHpzl());
		}
		if(app.getDriverInfo()!=null){
			requestParams.addQueryStringParameter("xm", app.getDriverInfo().getXm());
			requestParams.addQueryStringParameter("jszh", app.getDriverInfo().getJszh());
		}
		requestParams.addQueryStringParameter("adid", ad.getId()+"");
		requestParams.addQueryStringParameter("adtit", ad.getTitle());
		requestParams.addQueryStringParameter("sjhm", mobile);	
		AdHttpManager.getInstance().addOrder(requestParams,new AdOrderSubmitCallback(this));
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Handles only id 0; any other id returns null.
		Dialog dialog = null;
		AlertDialog.Builder builder = null;
		switch (id) {
		case 0:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_phone);
			builder.setTitle("电话对话框");
			builder.setItems(PhoneUtil.toLabels(phoneItems),new AdPhoneDialogListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}
	
	// Completes the share once the picture is downloaded (inner: it reads the private appendTimestamp).
	class AdShareCallback implements ImageLoader.BitmapCallback{
		final WXMediaMessage msg;
		final SendMessageToWX.Req req;
		final int type;
		/**
		 * As an inner class, the callback reaches getResources and appendTimestamp through the
		 * enclosing activity.
		 */
		AdShareCallback(Act_AD_show activity,WXMediaMessage msg,SendMessageToWX.Req req,int type){
			this.msg=msg;
			this.req=req;
			this.type=type;
		}
		@Override
		public void onBitmapLoaded(Bitmap bitmap) {
			// A failed download falls back to the launcher icon, so the share is still sent.
			if(bitmap==null)
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			// Scales the picture to 100 by 100 before conversion so the thumbnail bytes stay
			// small.
			msg.thumbData = BitmapUtil.toByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
			req.transaction = appendTimestamp("webpage");
			req.message = msg;
			req.scene = type;
			MyApplication.getInstance().wxApi.sendReq(req);
		}
	}
	class AdLoadCallback implements RequestCallback<ADJson>{
		@Override
		public void onStart() {
			// Disables every button, and only showAd turns them back on; a failure or error result
			// leaves them disabled.
			newsButton1.setEnabled(false);
			newsButton2.setEnabled(false);
			newsButton3.setEnabled(false);
			newsButton4.setEnabled(false);
			addOrderButton.setEnabled(false);
		}

		@Override
		public void onProgress(long current, long total, boolean isUploading) {
		}

		@Override
		public void onSuccess(ADJson result) {
			// Ignores a null result without any message, which leaves the screen with disabled
			// buttons.
			if(result==null)return;
			if(!result.isIserror()){
				ad=result.getData();					
				showAd();
				return;
			}
			Toast.makeText(Act_AD_show.this, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onFailure(Exception error, String msg) {
			Toast.makeText(Act_AD_show.this, msg, Toast.LENGTH_SHORT).show();
		}		
	}
	private class AdWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// tel:链接交给拨号程序，其他链接在本webview中加载
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
			// Loads every other URL in this same WebView and returns true, so pages stay in the
			// app and Back can step through them.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shows the bar from the start of each page load, and onPageFinished hides it again.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.INVISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}
}
