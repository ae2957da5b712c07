/*
 * Covers a car's fuel log in Act_YouHao. Records are added through the add dialog opened from the
 * menu, and the test waits until the activity's youhaoItems list reaches the expected size. The
 * totals, averages and list rows are checked against worked numbers, and a reading below the
 * previous odometer is refused. It also deletes through the context menu, clears all records
 * through the menu and a confirmation, and reopens the log to confirm the clear was stored.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.LocalDbManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A car's fuel log: records added through the dialog, the list with totals and averages, the
 * odometer rule, deleting the newest record, clearing all.
 */
public class YouHaoTest extends ServerTestBase {

	@Before
	public void freshStores() {
		new LocalDbManager();
		new CarExtendDao();
	}

	static CheInfo car(String hphm) {
		CheInfo c = new CheInfo();
		c.setHphm(hphm);
		c.setHpzl("02");
		c.setSbdh("LFV2A21K8D3012345");
		return c;
	}

	static Act_YouHao open(CheInfo car) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Act_YouHao.class).putExtra("che", car);
		Act_YouHao a = Robolectric.buildActivity(Act_YouHao.class, i).setup().get();
		// youhaoItems stays null until the records have loaded, so a non-null list means the
		// screen is ready for adds.
		assertTrue(idleUntil(() -> a.youhaoItems != null));
		return a;
	}

	/** Fills the add dialog (full tank, today) and saves. */
	static void add(Act_YouHao a, String money, String price, String km) {
		// The "加油" item opens the add dialog, which is then taken as the latest alert, so no other
		// dialog may open in between.
		CarsTest.clickMenu(a, "加油");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.edit_yh_money)).setText(money);
		((EditText) d.findViewById(R.id.edit_yh_price)).setText(price);
		((EditText) d.findViewById(R.id.edit_yh_licheng)).setText(km);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the save posted to the main looper; callers that need the stored
		// record wait on the count through addAndWait.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addAndWait(Act_YouHao a, String money, String price, String km, int count) {
		add(a, money, price, km);
		assertTrue(idleUntil(() -> a.youhaoItems.size() == count));
	}

	@Test
	public void fromCarScreenAddTwoSeeAveragesLowerOdometerRefused() {
		// the car screen's menu opens the log for its car
		Act_MyCar my = Robolectric.buildActivity(Act_MyCar.class,
				new Intent(RuntimeEnvironment.getApplication(), Act_MyCar.class).putExtra("che", car("G12345"))).setup().get();
		CarsTest.clickMenu(my, "油耗");
		Act_YouHao a = Robolectric.buildActivity(Act_YouHao.class, shadowOf(my).getNextStartedActivity()).setup().get();
		assertTrue(idleUntil(() -> a.youhaoItems != null && a.youhaoItems.isEmpty()));
		// The first record is added to an empty log (count 1), the second brings it to 2; each
		// waits until the list reflects its save.
		addAndWait(a, "300", "7.5", "10000", 1);
		addAndWait(a, "280", "7", "10500", 2);
		// 80 L, 580 yuan; over 500 km the newer fill's 40 L and 280 yuan (the first fill's went before)
		assertEquals("80.00升", a.totalText.getText().toString());
		assertEquals("580.0元", a.moneyText.getText().toString());
		assertEquals("8.00升/百公里", a.avgYouhaoText.getText().toString());
		assertEquals("0.56元/公里", a.avgPriceText.getText().toString());
		assertEquals("连续2条加满记录", a.youhaoText.getText().toString());
		// header + two rows; the newest on top with its distance and consumption
		assertEquals(3, a.listView.getAdapter().getCount());
		assertEquals("500公里", ((java.util.Map<?, ?>) a.listView.getAdapter().getItem(1)).get("licheng"));
		assertEquals("8.00升/百公里", ((java.util.Map<?, ?>) a.listView.getAdapter().getItem(1)).get("youhao"));
		add(a, "100", "7", "10400");
		// 10400 is below the last reading of 10500, so the add is refused with a toast. The 300 ms
		// wait lets a late save show up before the count is checked.
		assertEquals("里程表读数不能小于之前的读数", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> false, 300);
		assertEquals(2, a.youhaoItems.size());
	}

	@Test
	public void deleteNewestThenClearAll() {
		Act_YouHao a = open(car("G88888"));
		addAndWait(a, "200", "8", "5000", 1);
		addAndWait(a, "160", "8", "5200", 2);
		// long press on the newest row, 确定删除
		a.onContextItemSelected(new RoboMenuItem(0));
		assertTrue(idleUntil(() -> a.youhaoItems.size() == 1));
		assertEquals(5000, a.youhaoItems.get(0).getLicheng());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		CarsTest.clickMenu(a, "清空");
		CarsTest.clickPositive();
		// Only one record is left after the delete, so the clear reports a count of 1, and the
		// list's wrapped adapter is null afterwards.
		assertTrue(idleUntil(() -> "已清空1条加油记录".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(((android.widget.HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter());
		// Reopening for the same plate reads the store again, so an empty list shows the clear was
		// persisted, not only removed from the screen.
		Act_YouHao again = open(car("G88888"));
		assertEquals(0, again.youhaoItems.size());
	}
}
