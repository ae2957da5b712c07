/*
 * Robolectric tests of the saved-car features, run against a server and each test's own local
 * database. Binding a car through the dialog queries its violations and stores the totals in two
 * stores: CheInfo rows through LocalDbManager and CarExtend rows through CarExtendDao. The list
 * screens show a count capped at five; they delete, clear and sync with an account on the server.
 * Refused input and a failed network are checked as well. Helpers click menu items by title,
 * confirm dialogs, fill the bind dialog, read the status line and save cars directly.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.ComWFItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.LocalDbManager;
import com.quaralin.wz.che.Act_WfChe_List;

import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Saved cars: bind a car and query its violations from the traffic API, a violation's detail, the
 * car list (at most five), delete, clear, sync with the account; refused entries.
 */
public class CarsTest extends ServerTestBase {

	@Before
	public void freshStores() {
		// the singletons open this test's database
		new LocalDbManager();
		// Act_Che_List.needsRefresh is static, so it is reset here, or a bind in one test would
		// leave it true for the next.
		new CarExtendDao();
		Act_Che_List.needsRefresh = false;
	}

	static void clickMenu(SherlockFragmentActivity a, String title) {
		// The options menu is built into a RoboMenu through onCreatePanelMenu; the item is then
		// found by its displayed title and clicked.
		RoboMenu menu = new RoboMenu(a);
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		menu.findMenuItem(title).click();
	}

	static void clickPositive() {
		// Presses the positive button of the latest dialog and idles the main looper, so work
		// posted by the click runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the bind dialog (plate without the province, frame tail; type stays 小型汽车). */
	static void bind(Act_MyCar car, String hphm, String sbdh) {
		((EditText) car.dialog.findViewById(R.id.txt_hphm)).setText(hphm);
		((EditText) car.dialog.findViewById(R.id.txt_sbdh)).setText(sbdh);
		// The positive button starts the bind; idling runs only what was posted to the main
		// thread, so callers still wait on network results with idleUntil.
		car.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The query's status line in the violation list's head. */
	static String status(Act_MyCar car) {
		// A missing list reads as an empty string so idleUntil can keep polling; row 1 is read
		// because the status line is the second header row.
		ListView rows = (ListView) car.findViewById(R.id.list_view);
		return rows == null ? "" : ((TextView) rows.getAdapter().getView(1, null, rows)
				.findViewById(R.id.txtwztitle1)).getText().toString();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Stores a car directly with type 02 and a frame number made from a fixed prefix, the plate
	 * minus its first character and a trailing 0. For example, "G66666" gives the prefix + "66666"
	 * + "0", whose last six characters are "666660".
	 */
	static CheInfo saved(String hphm) {
		CheInfo c = new CheInfo();
		c.setHphm(hphm);
		c.setHpzl("02");
		c.setSbdh("LSVAM4187C2" + hphm.substring(1) + "0");
		LocalDbManager.getInstance().saveCheInfo(c);
		return c;
	}

	/**
	 * Waits for the summary to show the count; the cap of 5 is always part of the text.
	 * idleUntil's result is asserted, so a timeout fails the test.
	 */
	static Act_Che_List openList(int cars) {
		Act_Che_List list = Robolectric.buildActivity(Act_Che_List.class).setup().get();
		assertTrue(idleUntil(() -> list.summaryText.getText().toString().equals("常用机动车【" + cars + "】辆,最多可设置5辆")));
		return list;
	}

	@Test
	public void bindFromMainCardQueryViolationsAndOpenOne() {
		ActivityController<Act_Index> main = Robolectric.buildActivity(Act_Index.class).setup();
		// The main screen's second tile starts the car screen; its intent is replayed into a built
		// Act_MyCar.
		main.get().findViewById(R.id.view_click2).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		Act_MyCar car = Robolectric.buildActivity(Act_MyCar.class, intent).setup().get();
		// A lower-case plate is accepted.
		bind(car, "g12345", "184512");
		assertTrue(idleUntil(() -> status(car).startsWith("未处理违章")));
		// Three violations, with the points and the fine summed as the server reports them.
		assertEquals("未处理违章3条，共扣9分；罚款500元(罚金仅供参考)", status(car));
		// A successful bind sets the static flag on the list screen.
		assertTrue(Act_Che_List.needsRefresh);
		// kept with its totals; the list shows the rows (two headers before them)
		assertEquals(3, LocalDbManager.getInstance().findByPlate("g12345", "02").getWfsl());
		assertEquals(3, CarExtendDao.getInstance().findCarExtend(new CheSimInfo("豫G12345", "02", null)).getWfsl());
		ListView rows = (ListView) car.findViewById(R.id.list_view);
		// 2 header rows + 3 violations + 1 trailing row = 6.
		assertTrue(idleUntil(() -> rows.getAdapter().getCount() == 2 + 3 + 1));
		// Position 3 is the second violation; its title carries the type and a partly masked plate
		// with the province.
		rows.performItemClick(null, 3, 0);
		Intent detail = shadowOf(car).getNextStartedActivity();
		assertEquals("【小型汽车】豫G*2345", ((ComWFItem) detail.getSerializableExtra("weifa")).getWftitle());
		Act_WeifaInfo info = Robolectric.buildActivity(Act_WeifaInfo.class, detail).setup().get();
		assertEquals("违法地点：新乡市人民路中段", text(info, R.id.wf_dz));
		assertEquals("罚款：100元(仅供参考)", text(info, R.id.wf_fkje));
		// the refresh icon queries again into a new list
		car.refreshImage.performClick();
		// The refresh builds a new ListView, so the wait checks for a different view instance that
		// again has 6 rows.
		assertTrue(idleUntil(() -> car.findViewById(R.id.list_view) != rows
				&& ((ListView) car.findViewById(R.id.list_view)).getAdapter().getCount() == 6));
		// the main screen's card follows
		main.pause().resume();
		// After pause and resume, the main screen's card shows the masked plate and the count.
		assertTrue(idleUntil(() -> text(main.get(), R.id.txtjdc).equals("G*2345,3条违章")));
	}

	@Test
	public void recreatedCarScreenQueriesAgain() {
		// A car passed as "che" in the Intent: the screen queries at once, without the bind
		// dialog.
		CheInfo che = new CheInfo();
		che.setHphm("G12345");
		che.setHpzl("02");
		che.setSbdh("LSVAM4187C2184512");
		ActivityController<Act_MyCar> car = Robolectric.buildActivity(Act_MyCar.class, new Intent().putExtra("che", che)).setup();
		assertTrue(idleUntil(() -> status(car.get()).startsWith("未处理违章")));
		// recreate destroys and rebuilds the activity; the new instance must query again and reach
		// the same status.
		car.recreate();
		assertTrue(idleUntil(() -> status(car.get()).equals("未处理违章3条，共扣9分；罚款500元(罚金仅供参考)")));
	}

	@Test
	public void carWithoutViolationsIsKeptToo() {
		// from the other version's car list, 增加
		ActivityController<Act_WfChe_List> list = Robolectric.buildActivity(Act_WfChe_List.class).setup();
		// This list shows its count in delivery_tip and starts at 0.
		assertTrue(idleUntil(() -> text(list.get(), R.id.delivery_tip).equals("常用机动车【0】辆,最多可设置5辆")));
		// The "增加" item starts Act_MyCar, whose intent is replayed here.
		clickMenu(list.get(), "增加");
		Act_MyCar car = Robolectric.buildActivity(Act_MyCar.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
		bind(car, "G88888", "012345");
		// A car with no violations is still stored, with a total of 0, and the dialog field is
		// cleared to null.
		assertTrue(idleUntil(() -> status(car).equals("恭喜您，没有查到未处理违章")));
		assertEquals(0, LocalDbManager.getInstance().findByPlate("G88888", "02").getWfsl());
		assertNull(car.dialog);
		// back on the list, with zero totals
		list.pause().resume();
		// After resume, the list reads the stores again and counts 1.
		assertTrue(idleUntil(() -> text(list.get(), R.id.delivery_tip).equals("常用机动车【1】辆,最多可设置5辆")));
		assertEquals(0, CarExtendDao.getInstance().findAllCarExtends().get(0).getWfsl());
	}

	@Test
	public void failedViolationQueryKeepsTheStoredTotals() throws Exception {
		Act_MyCar car = Robolectric.buildActivity(Act_MyCar.class).setup().get();
		bind(car, "g12345", "184512");
		assertTrue(idleUntil(() -> status(car).startsWith("未处理违章")));
		// no network: the other version's car list asks again for the car's violations
		String port = System.getProperty("http.proxyPort");
		// A socket opened and closed at once yields a port with nothing listening; pointing the
		// proxy there makes every HTTP request from the list fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			Act_WfChe_List list = Robolectric.buildActivity(Act_WfChe_List.class).setup().get();
			assertTrue(idleUntil(() -> text(list, R.id.delivery_tip).equals("常用机动车【1】辆,最多可设置5辆")));
		} finally {
			// The proxy port is restored in finally, so later tests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
		// The failed query leaves the stored total of 3 in place.
		assertEquals(3, CarExtendDao.getInstance().findCarExtend(new CheSimInfo("豫G12345", "02", null)).getWfsl());
	}

	@Test
	public void refusedEntries() {
		Act_MyCar car = Robolectric.buildActivity(Act_MyCar.class).setup().get();
		bind(car, "G1234", "184512");
		// A five-character plate is refused with a toast.
		assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
		// a frame number the traffic API does not know: its message, nothing kept
		car.showBindDialog();
		bind(car, "G12345", "999999");
		// A frame tail the server rejects: its message appears both as the status and as a toast,
		// and nothing is saved.
		assertTrue(idleUntil(() -> status(car).equals("车辆识别代号不正确，请核对后再查")));
		assertEquals("车辆识别代号不正确，请核对后再查", ShadowToast.getTextOfLatestToast());
		assertEquals(0, LocalDbManager.getInstance().countCheInfo());
		// a car already in the garage
		saved("G66666");
		car.showBindDialog();
		// The tail matches the one saved() built for G66666, so this is a duplicate and is
		// refused.
		bind(car, "G66666", "666660");
		assertEquals("车库里已经有该车辆信息了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listOpensACarAndHoldsFive() {
		// Five cars, the cap named in the summary.
		for (String p : new String[] { "G11111", "G22222", "G33333", "G44444", "G55555" })
			saved(p);
		Act_Che_List list = openList(5);
		assertEquals(5, list.listView.getAdapter().getCount());
		// Position 1 opens the second car in Act_MyCar, with savedb set.
		list.listView.performItemClick(null, 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(Act_MyCar.class.getName(), open.getComponent().getClassName());
		assertEquals("G22222", ((CheInfo) open.getSerializableExtra("che")).getHphm());
		assertTrue(open.getBooleanExtra("savedb", false));
		// With five cars, "添加" shows a dialog instead of starting a screen.
		clickMenu(list, "添加");
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您已经添加了5辆，可长按常用车辆列表项进行删除", shadowOf(full).getMessage().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	/** Registers a user on the server as the login screen does (username = mobile). */
	static XB_User serverUser(String mobile) throws Exception {
		String json = new String(new URL("http://api.example/com/handler.ashx?exec=loginorregister&mobile=" + mobile)
				.openStream().readAllBytes(), StandardCharsets.UTF_8);
		// The reply's Data object holds the account's username and password.
		JSONObject d = JSON.parseObject(json).getJSONObject("Data");
		XB_User u = new XB_User();
		u.setUsername(d.getString("username"));
		u.setPassword(d.getString("password"));
		return u;
	}

	@Test
	public void deleteUploadsClearAndSyncBringsBack() throws Exception {
		// A signed-in user makes list changes go to the account.
		MyApplication.getInstance().setUser(serverUser("13900000051"));
		saved("G11111");
		saved("G22222");
		Act_Che_List list = openList(2);
		// long press on the first row, 确定删除: the rest goes up to the account
		RoboMenuItem delete = new RoboMenuItem(0);
		// Item 0 in group 0 is delete for the row at position 0, so the first saved car, G11111,
		// goes.
		delete.setGroupId(0);
		list.onContextItemSelected(delete);
		// After the delete, the remaining car is uploaded; the toast reports 1.
		assertTrue(idleUntil(() -> "同步成功，共1辆车".equals(ShadowToast.getTextOfLatestToast())));
		// the password goes in the form body, not the URL
		assertFalse(server.lastQuery("uploadcarinfo").contains("password="));
		assertEquals(1, list.listView.getAdapter().getCount());
		clickMenu(list, "清空");
		clickPositive();
		// After the confirmed clear, both the count and the adapter drop to 0, and so does the
		// local store.
		assertTrue(idleUntil(() -> list.carCount == 0 && list.listView.getAdapter().getCount() == 0));
		assertEquals(0, LocalDbManager.getInstance().countCheInfo());
		// back down from the account
		clickMenu(list, "同步");
		// Only G22222 was uploaded, so the sync brings back just that car, into the list and into
		// the local store.
		assertTrue(idleUntil(() -> list.carCount == 1));
		assertEquals("G22222", ((CheInfo) list.carAdapter.getItem(0)).getHphm());
		assertEquals("G22222", LocalDbManager.getInstance().findFirstCheInfo().getHphm());
		assertFalse(server.lastQuery("carinfolist").contains("password="));
	}

	@Test
	public void syncLoggedOutGoesToLogin() {
		// No user is set, so the sync opens the login screen and finishes the list.
		Act_Che_List list = openList(0);
		clickMenu(list, "同步");
		assertEquals(Act_login.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}

	/** The older car screen on CarExtend, from its Intent. */
	@Test
	public void cheInfoBindsAndShowsViolations() {
		// An empty Intent makes this screen open its bind dialog itself.
		Act_CheInfo che = Robolectric.buildActivity(Act_CheInfo.class, new Intent()).setup().get();
		((EditText) che.dialog.findViewById(R.id.txt_hphm)).setText("g12345");
		((EditText) che.dialog.findViewById(R.id.txt_sbdh)).setText("184512");
		che.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> text(che, R.id.txt_wz).startsWith("未处理违章")));
		// This screen writes its status into txt_wz.
		assertEquals("未处理违章3条，共扣9分；罚款500元(罚金仅供参考)", text(che, R.id.txt_wz));
		ListView rows = (ListView) che.findViewById(R.id.list_view);
		// 1 header row + 3 violations + 1 trailing row = 5.
		assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 + 3 + 1));
		// The CarExtend is stored under the upper-cased plate without a province, and the frame
		// tail is kept in syr.
		CarExtend kept = CarExtendDao.getInstance().findCarExtend(new CheSimInfo("G12345", "02", null));
		assertEquals(3, kept.getWfsl());
		assertEquals("184512", kept.getSyr());
		assertNull(che.dialog);
	}

	/** A violation the traffic API sends without its time still shows, without the date parts. */
	@Test
	public void cheInfoShowsAViolationWithoutATime() {
		Act_CheInfo che = Robolectric.buildActivity(Act_CheInfo.class, new Intent()).setup().get();
		((EditText) che.dialog.findViewById(R.id.txt_hphm)).setText("g23456");
		((EditText) che.dialog.findViewById(R.id.txt_sbdh)).setText("186789");
		// This plate and tail get one violation from the server, with no time.
		che.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> text(che, R.id.txt_wz).startsWith("未处理违章")));
		ListView rows = (ListView) che.findViewById(R.id.list_view);
		// 1 header + 1 violation + 1 trailing row.
		assertTrue(idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 + 1 + 1));
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("新乡市金穗大道", ((TextView) row.findViewById(R.id.illegal_place)).getText().toString());
		// The missing time leaves the year field empty rather than failing the row.
		assertEquals("", ((TextView) row.findViewById(R.id.jsitem_year)).getText().toString());
	}
}
