/*
 * Checks the main screen's weather and the app update flow against the local server. The weather
 * tests read the temperature text, open the forecast list, and feed WeatherCallback empty answers
 * directly. The update tests wait for the offer dialog for version 3.0.0 and press it, then follow
 * the download through its progress dialog to the install intent. They also cover a retry after a
 * failed write, silence when the installed version code is high, and UpdateService stopping itself
 * once the file is written. waitAlert polls the latest dialog until its message holds the given
 * text.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnotro.xb.jsonentity.WeatherJson;
import com.dalnotro.xb.model.WeatherResult;
import com.dalnotro.xb.model.Weather_Data;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The forecast behind the main screen's weather, and the update check, offer and download.
 */
public class WeatherUpdateTest extends ServerTestBase {

	static Act_Index startIndex() {
		return Robolectric.buildActivity(Act_Index.class).setup().get();
	}

	/** Waits for an alert whose message holds text (the latest dialog shown). */
	static AlertDialog waitAlert(String text) {
		// The poll's result is ignored; the assertion below re-reads the latest dialog, so a
		// timeout surfaces as a failed message check rather than a silent pass.
		idleUntil(() -> {
			AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			return d != null && d.isShowing()
					&& String.valueOf(shadowOf(d).getMessage()).contains(text);
		});
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(String.valueOf(shadowOf(d).getMessage()).contains(text));
		return d;
	}

	@Test
	public void weatherOpensForecastOfServerDays() {
		Act_Index index = startIndex();
		idleUntil(() -> index.temperatureText.getText().length() > 0);
		// The temperature text is read once it is non-empty, so the format is checked against the
		// server's forecast.
		assertEquals("18 ~ 6℃", index.temperatureText.getText().toString());
		index.weatherLayout.performClick();
		Intent intent = shadowOf(index).getNextStartedActivity();
		Act_WeatherShow show = Robolectric.buildActivity(Act_WeatherShow.class, intent).setup().get();
		ListView list = (ListView) show.findViewById(R.id.lv_weather);
		String[] days = { "晴", "多云", "小雨", "阴" };
		assertEquals(days.length, list.getAdapter().getCount());
		for (int i = 0; i < days.length; i++) {
			// A null convertView makes the adapter build each row fresh, and the rows must keep
			// the server's day order.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(days[i], ((TextView) row.findViewById(R.id.weather_item_w)).getText().toString());
		}
	}

	@Test
	public void newerVersionOfferedAndDownloadedWithProgress() {
		Act_Index index = startIndex();
		AlertDialog offer = waitAlert("3.0.0");
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Application app = RuntimeEnvironment.getApplication();
		// peek leaves the install intent queued, so getNextStartedActivity below still returns it;
		// by then the progress dialog must be dismissed at 100.
		idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertTrue(shadowOf(index.downloadDialog).hasBeenDismissed());
		assertEquals(100, index.downloadDialog.getProgress());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void latestVersionQuietAtStart() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The version code is raised before the index starts, so the check made at start already
		// sees the installed version as current.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = 30;
		Act_Index index = startIndex();
		// the check at start stays quiet
		idleUntil(() -> !index.autoCheck);
		idleUntil(() -> false, 500);
		assertNull(ShadowToast.getLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void failedDownloadOffersRetry() {
		Application app = RuntimeEnvironment.getApplication();
		// the apk can't be written: a folder stands in its place
		File apk = new File(app.getExternalFilesDir(null), "xiaobang.apk");
		// A folder at the APK's path makes the write fail. It is deleted before the retry, so the
		// second download succeeds and the install intent points at that same path.
		assertTrue(apk.mkdirs());
		Act_Index index = startIndex();
		waitAlert("3.0.0").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog failed = waitAlert(app.getString(R.string.dialog_downfailed_msg));
		assertTrue(apk.delete());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(apk.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getData().getPath());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void emptyForecastHidesWeather() {
		Act_Index index = startIndex();
		idleUntil(() -> index.temperatureText.getText().length() > 0);
		// an answer with no results list, one with an empty list, then one whose city has no days
		WeatherJson json = new WeatherJson();
		// Each case calls onSuccess directly and resets the layout to VISIBLE first, so each GONE
		// shows that the case on its own hides the weather.
		new WeatherCallback(index).onSuccess(json);
		assertEquals(View.GONE, index.weatherLayout.getVisibility());
		index.weatherLayout.setVisibility(View.VISIBLE);
		json.setResults(new ArrayList<WeatherResult>());
		new WeatherCallback(index).onSuccess(json);
		assertEquals(View.GONE, index.weatherLayout.getVisibility());
		index.weatherLayout.setVisibility(View.VISIBLE);
		WeatherResult city = new WeatherResult();
		city.setWeather_data(new ArrayList<Weather_Data>());
		json.getResults().add(city);
		new WeatherCallback(index).onSuccess(json);
		assertEquals(View.GONE, index.weatherLayout.getVisibility());
	}

	@Test
	public void updateServiceStopsItselfAfterDownload() {
		// External storage is reported as mounted so the service can write the file; startCommand
		// passes flags 0 and start id 1.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		UpdateService service = Robolectric.buildService(UpdateService.class, new Intent(app, UpdateService.class))
				.create().startCommand(0, 1).get();
		assertTrue(idleUntil(() -> shadowOf(service).isStoppedBySelf()));
		assertTrue(service.apkFile.length() > 0);
	}
}
