package com.quaralin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.net.ContentApi;
import com.lidroid.xutils.http.RequestParams;

/**
 * 启动页：显示开屏广告，延时进入首页
 */
public class Act_start extends Activity {

	static final int SPLASH_DELAY = 2000;

	ADListItem adItem;
	ImageView splashImage;
	Intent mainIntent;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_start);
		splashImage = (ImageView) findViewById(R.id.splash_img);
		mainIntent = new Intent(this, Act_Index.class);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("t", "2");
		ContentApi.getInstance().loadAds(
				"http://x.service.example/Sys/syshandler.ashx?exec=getzxfsgg",
				params, new AdBannerCallback(this));
		handler.postDelayed(new StartRunnable(this), SPLASH_DELAY);
	}
}
