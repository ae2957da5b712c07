/*
 * Walks through the licence screen Act_MyJsz against the test server. Covers entering a licence in
 * its dialog, the points and violations the query returns, the copy kept in LocalDbManager, the
 * violations list and its detail screen, and the main screen's card. Also covers clearing and
 * syncing through the options menu, and entries that are refused. enter fills and confirms the
 * dialog, get reads a server URL as text, and clickMenu clicks a menu entry by its title.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalnotro.xb.model.ComWFItem;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.JszExtendDao;
import com.dalnotro.xb.net.LocalDbManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The driving licence screen: enter and query a licence, its violations, the local copy and the
 * main screen's card, clearing it, syncing it with the account; refused entries.
 */
public class LicenceTest extends ServerTestBase {

	/**
	 * ID is the 18-digit number typed into the ID field, and DABH goes into the dabh field and is
	 * later looked for in the account's list.
	 */
	static final String ID = "410702198801011234", DABH = "410700123456";

	@Before
	public void freshStores() {
		// the singletons open this test's database
		new LocalDbManager();
		new JszExtendDao();
	}

	/** Fills the edit dialog (the licence number copied from the ID by the check box) and saves. */
	static void enter(Act_MyJsz jsz, String sfzh, String dabh, String xm) {
		((EditText) jsz.dialog.findViewById(R.id.jsz_sfzh_input)).setText(sfzh);
		((CheckBox) jsz.dialog.findViewById(R.id.jsz_same_check)).performClick();
		((EditText) jsz.dialog.findViewById(R.id.jsz_dabh_input)).setText(dabh);
		((EditText) jsz.dialog.findViewById(R.id.jsz_xm_input)).setText(xm);
		// The check box is clicked after the ID is set, so the value it copies is the sfzh given.
		// The positive button then saves and starts the query.
		jsz.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Checked exceptions are wrapped so the method can be called inside the lambdas passed to
	 * idleUntil, as the account check below does.
	 */
	static String get(String url) {
		try {
			return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void clickMenu(Act_MyJsz jsz, String title) {
		// RoboMenu is a fake menu. onCreatePanelMenu with the options panel feature fills it
		// through the activity's own menu setup, and then the item is found by its visible title.
		RoboMenu menu = new RoboMenu(jsz);
		jsz.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		menu.findMenuItem(title).click();
	}

	@Test
	public void enterQueryViolationsAndMainCard() {
		ActivityController<Act_Index> main = Robolectric.buildActivity(Act_Index.class).setup();
		// The main screen's first tile starts the licence screen, and its intent is used to build
		// that screen.
		main.get().findViewById(R.id.view_click1).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		Act_MyJsz jsz = Robolectric.buildActivity(Act_MyJsz.class, intent).setup().get();
		enter(jsz, ID, DABH, "王建国");
		// status and points from the traffic API (6 + 3 points)
		assertTrue(idleUntil(() -> jsz.pointsText.getText().toString().equals("累计记分：9分")));
		// The 18-digit ID is shown masked: the first 7 digits 4107021, then four stars, then the
		// last 4 digits 1234.
		assertEquals("4107021****1234", jsz.noText.getText().toString());
		assertTrue(jsz.detailText.getText().toString().contains("准驾车型：C1  状态：正常"));
		// The dialog closes once a licence has been entered and queried.
		assertTrue(!jsz.dialog.isShowing());
		// kept locally
		JszInfo stored = LocalDbManager.getInstance().findJszInfo();
		assertEquals(ID, stored.getJszh());
		// The stored points, 9, match the 6 + 3 shown on screen.
		assertEquals(9, (int) stored.getLjjf());
		// the violations, and a row opens its details
		assertTrue(idleUntil(() -> jsz.weifaText.getText().toString().equals("违法 2 条，罚款 400 元，记 9 分")));
		ListView list = (ListView) jsz.getSupportFragmentManager().findFragmentById(R.id.jsz_weifa)
				.getView().findViewById(R.id.list_view);
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 4));
		// Position 1 with a null view is enough for the list's click listener. The detail intent
		// carries the item as the serializable extra weifa.
		list.performItemClick(null, 1, 1);
		Intent info = shadowOf(jsz).getNextStartedActivity();
		assertEquals(Act_WeifaInfo.class.getName(), info.getComponent().getClassName());
		ComWFItem item = (ComWFItem) info.getSerializableExtra("weifa");
		// The violation's title holds the same masked licence number.
		assertEquals("4107021****1234", item.getWftitle());
		Act_WeifaInfo detail = Robolectric.buildActivity(Act_WeifaInfo.class, info).setup().get();
		assertEquals("驾驶机动车违反道路交通信号灯通行的", ((TextView) detail.findViewById(R.id.wf_xw)).getText().toString());
		// the main screen's card follows the stored licence
		main.pause().resume();
		TextView card = (TextView) main.get().findViewById(R.id.txtjiazhao);
		assertTrue(idleUntil(() -> card.getText().toString().equals("*建国 ,已扣9分")));
	}

	@Test
	public void secondPageOfViolationsAndRecreatedScreen() throws Exception {
		ActivityController<Act_MyJsz> c = Robolectric.buildActivity(Act_MyJsz.class).setup();
		enter(c.get(), "410702199506060011", "410700111222", "赵六");
		// This second licence has 7 violations in all, and the first page shows only 6 of them.
		String seven = "违法 7 条，罚款 950 元，记 15 分";
		assertTrue(idleUntil(() -> c.get().weifaText.getText().toString().equals(seven)));
		ListView list = (ListView) c.get().getSupportFragmentManager().findFragmentById(R.id.jsz_weifa)
				.getView().findViewById(R.id.list_view);
		assertTrue(idleUntil(() -> list.getAdapter() != null && ArticleTest.rows(list) == 6));
		// the footer reads the second page off the main thread; the list is laid out anew meanwhile
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
		// Idling the main looper alone does not wait for the other thread, so this waits up to
		// 1000 ms of real time. It stops early once the row count leaves 6.
		for (long end = System.currentTimeMillis() + 1000; ArticleTest.rows(list) == 6 && System.currentTimeMillis() < end;)
			Thread.sleep(10);
		// Laying the list out with a different height gives it a new layout pass before the test
		// waits for 7 rows.
		list.layout(0, 0, list.getWidth(), list.getHeight() + 1);
		assertTrue(idleUntil(() -> ArticleTest.rows(list) == 7));
		// recreated (e.g. turned): the screen queries the stored licence again
		c.recreate();
		assertTrue(idleUntil(() -> c.get().weifaText.getText().toString().equals(seven)));
	}

	@Test
	public void clearAndSyncWithTheAccount() {
		// Logs in or registers a user through the server and reads its Data object as an XB_User.
		// That user's name and password are then used to list the licences kept on the account.
		XB_User user = JSON.parseObject(get("http://api.example/com/handler.ashx?exec=loginorregister&mobile=13800000066"))
				.getObject("Data", XB_User.class);
		MyApplication.getInstance().setUser(user);
		Act_MyJsz jsz = Robolectric.buildActivity(Act_MyJsz.class).setup().get();
		enter(jsz, ID, DABH, "王建国");
		// the query uploads the licence to the account
		String kept = "http://api.example/Sys/syshandler.ashx?exec=jszinfolist&username=" + user.getUsername()
				+ "&password=" + user.getPassword();
		// The account's licence list is fetched again and again until it holds DABH, which shows
		// the upload reached the server.
		assertTrue(idleUntil(() -> get(kept).contains(DABH)));
		// the password goes in the form body, not the URL
		assertFalse(server.lastQuery("uploadjszinfo").contains("password="));
		clickMenu(jsz, "清除缓存");
		// Clearing the cache removes the local licence and resets the name text to the empty
		// prompt.
		assertNull(LocalDbManager.getInstance().findJszInfo());
		assertEquals("暂无驾照，点击添加", jsz.nameText.getText().toString());
		// Syncing brings the licence back from the account: the same 9 points, the masked name and
		// the stored DABH.
		clickMenu(jsz, "同步");
		assertTrue(idleUntil(() -> jsz.pointsText.getText().toString().equals("累计记分：9分")));
		assertEquals("*建国", jsz.nameText.getText().toString());
		assertEquals(DABH, LocalDbManager.getInstance().findJszInfo().getDabh());
		assertFalse(server.lastQuery("jszinfolist").contains("password="));
	}

	@Test
	public void emptyIdRefused() {
		Act_MyJsz jsz = Robolectric.buildActivity(Act_MyJsz.class).setup().get();
		// Confirming the dialog with every field empty must show the missing-ID toast.
		jsz.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "请输入身份证号".equals(ShadowToast.getTextOfLatestToast())));
		// No licence is set on the screen.
		assertNull(jsz.jszInfo);
	}

	@Test
	public void unknownLicenceNotKept() {
		Act_MyJsz jsz = Robolectric.buildActivity(Act_MyJsz.class).setup().get();
		// An unknown ID with an empty dabh gets the not-found toast, and nothing is stored or
		// shown.
		enter(jsz, "410702200001010000", "", "张三");
		assertTrue(idleUntil(() -> "未查询到该驾驶证信息".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(LocalDbManager.getInstance().findJszInfo());
		assertEquals("暂无驾照，点击添加", jsz.nameText.getText().toString());
	}
}
