/*
 * Binds daily weather entries to rows with a date, wind, temperature, weather text, and day and
 * night icons. The entries are the weather data of the first result in the JSON object, and
 * appendWeather adds more and refreshes the list. Icons load through the BitmapUtils from
 * BitmapUtilsHolder, which the constructor configures and stores in a static field.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.quaralin.ui.R;
import com.dalnotro.xb.jsonentity.WeatherJson;
import com.dalnotro.xb.model.WeatherResult;
import com.dalnotro.xb.model.Weather_Data;

import java.util.List;

public class WeatherAdapter extends BaseAdapter
{
	private final List<Weather_Data> weatherData;
	private final String className = this.getClass().getSimpleName();
	private Context context;
	private WeatherJson weatherJson;
	LayoutInflater inflater;
	/**
	 * Static and set by every constructor call; because the holder hands back one shared instance,
	 * it is the same object each time.
	 */
	public static BitmapUtils bitmapUtils;

	public WeatherAdapter(Context context, WeatherJson weatherJson)
	{
		this.context = context;
		// Only the first result is used, and it must be a WeatherResult; an empty results list
		// throws here.
		this.weatherData = ((WeatherResult) weatherJson.getResults().get(0)).getWeather_data();
		this.weatherJson = weatherJson;
		// These defaults change the shared instance, so they also affect every other user of the
		// holder. They set a placeholder while loading, another image on failure, RGB_565 pixels
		// at two bytes each, and a bitmap size limit of 50 by 50.
		bitmapUtils = BitmapUtilsHolder.getInstance(context.getApplicationContext());
		bitmapUtils.configDefaultLoadingImage(R.drawable.xbwater);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_null);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultBitmapMaxSize(new BitmapSize(50, 50));
		// The inflater is fetched once here and reused for each new row.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void appendWeather(List<Weather_Data> list)
	{
		if (list != null)
		{
			weatherData.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return weatherData.size();
	}

	public Weather_Data getWeather(int position)
	{
		return weatherData.get(position);
	}

	@Override
	public Object getItem(int position)
	{
		return weatherData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		Weather_Data weatherItem;
		weatherItem = weatherData.get(position);
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.row_main_weather_item, null);
			holder.date = (TextView) convertView.findViewById(R.id.weather_item_date);
			holder.descAndWind = (TextView) convertView.findViewById(R.id.weather_descandwind);
			holder.temperature = (TextView) convertView.findViewById(R.id.weather_temp);
			holder.weather = (TextView) convertView.findViewById(R.id.weather_item_w);
			holder.dayIcon = (ImageView) convertView.findViewById(R.id.weather_item_icon1);
			holder.nightIcon = (ImageView) convertView.findViewById(R.id.weather_item_icon2);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapUtils.display(holder.dayIcon, weatherItem.getDayPictureUrl());
		bitmapUtils.display(holder.nightIcon, weatherItem.getNightPictureUrl());
		holder.date.setText(weatherItem.getDate());
		// The descAndWind view gets only the wind text.
		holder.descAndWind.setText(weatherItem.getWind());
		holder.temperature.setText(weatherItem.getTemperature());
		holder.weather.setText(weatherItem.getWeather());
		return convertView;
	}

	static class ViewHolder
	{
		public TextView date;
		public TextView descAndWind;
		public TextView temperature;
		public TextView weather;
		public TextView wind;
		public ImageView dayIcon;
		public ImageView nightIcon;
	}
}
