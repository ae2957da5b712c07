package com.quaralin.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.adpater.WeatherAdapter;
import com.dalnotro.xb.jsonentity.WeatherJson;

/**
 * 天气预报：首页取到的天气，逐日列出
 */
public class Act_WeatherShow extends SherlockFragmentActivity {

	MyApplication app;
	WeatherJson weatherJson;
	ListView weatherList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApplication.getInstance();
		weatherJson = app.getWeatherJson();
		// 天气还没取到
		if (weatherJson == null || weatherJson.getResults() == null
				|| weatherJson.getResults().isEmpty()) {
			finish();
			return;
		}
		setContentView(R.layout.act_weathershow);
		setTitle("天气预报");
		weatherList = (ListView) findViewById(R.id.lv_weather);
		weatherList.setAdapter(new WeatherAdapter(this, weatherJson));
	}

	/**
	 * 标题栏显示当前城市
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (weatherJson == null)
			return false;
		String city = weatherJson.getResults().get(0).getCurrentcity();
		menu.add(city == null ? "" : city)
				.setOnMenuItemClickListener(new WeatherShowMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
}
