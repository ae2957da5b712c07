/*
 * Fills the weather area of Act_Index from a weather reply. It stores the reply on the
 * application, takes the first day of the first result, shows its temperature, and picks the day
 * or night icon by the current hour. Empty results and errors both hide weatherLayout.
 */
package com.quaralin.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.jsonentity.WeatherJson;
import com.dalnotro.xb.model.WeatherResult;
import com.dalnotro.xb.model.Weather_Data;
import com.dalnotro.xb.net.ResultCallback;

import java.util.Calendar;

class WeatherCallback implements ResultCallback<WeatherJson> {

	final Act_Index owner;
	WeatherCallback(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onStart() {
	
	}

	@Override
	public void onProgress(long totalSize, long uploadedSize, boolean isUpload) {

	}

	@Override
	public void onSuccess(WeatherJson result) {
		if (result != null) {
			// The reply is saved before the checks below, so even an empty reply replaces the
			// stored weather.
			owner.app.setWeatherJson(result);
			// Only the first result and its first day are used; without them the weather area is
			// hidden.
			if (result.getResults() == null || result.getResults().isEmpty()
					|| result.getResults().get(0).getWeather_data().isEmpty()) {
				// onError is reused with null arguments because it only hides the layout.
				onError(null, null);
				return;
			}
			WeatherResult weatherResult = result.getResults()
					.get(0);
			Weather_Data weather = weatherResult.getWeather_data().get(
					0);
			// A null first day leaves the weather views unchanged rather than hidden.
			if (weather != null) {
				int hour = Calendar.getInstance().get(
						Calendar.HOUR_OF_DAY);
				owner.temperatureText.setText(weather.getTemperature());
				// Hours 0 to 17 use the day picture and 18 to 23 the night one, so 17:59 counts as
				// day and 18:00 as night.
				if (hour < 18) {
					ImageLoader.getInstance().displayImage(weather.getDayPictureUrl(),
							owner.weatherImage);
				} else {
					ImageLoader.getInstance().displayImage(weather.getNightPictureUrl(),
							owner.weatherImage);
				}
			}
		}
	}

	@Override
	public void onError(Exception e, String msg) {
		owner.weatherLayout.setVisibility(View.GONE);
	}
}
