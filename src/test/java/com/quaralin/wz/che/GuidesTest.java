/*
 * These tests drive the guide screens under Robolectric against the test server: business guides
 * by category with keyword search, a guide's page and the offices that handle it, the office
 * directory with dialling and sharing, fuel prices, saved cars with their violations, and the
 * complaint list. Before each test, freshStores rebuilds the two database singletons so that
 * nothing from an earlier test's database is used. list reads the adapter under a view id and
 * unwraps a HeaderViewListAdapter only when one is present, and count returns -1 when no adapter
 * exists yet. Each test starts a screen from its Intent and polls with idleUntil until the
 * server's data is shown.
 */
package com.quaralin.wz.che;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnotro.xb.manager.CarManager;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.JGListItem;
import com.dalnotro.xb.model.YewuListItem;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.LocalDbManager;
import com.quaralin.ui.ServerTestBase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The other version's guides, office directory, fuel prices, saved cars and complaints, each from
 * its screen's Intent with the local server answering.
 */
public class GuidesTest extends ServerTestBase {

	@Before
	public void freshStores() {
		// the singletons open this test's database
		new LocalDbManager();
		new CarExtendDao();
	}

	/** the list adapter under fl1 (or any XListView/ListView with the id), without its header */
	private static Adapter list(View root, int id) {
		ListView l = (ListView) root.findViewById(id);
		if (l == null || l.getAdapter() == null)
			return null;
		// A plain ListView's adapter is used as it is. An XListView's adapter is unwrapped so that
		// header and footer rows are not counted.
		return l.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter() : l.getAdapter();
	}

	private static int count(View root, int id) {
		Adapter a = list(root, id);
		return a == null ? -1 : a.getCount();
	}

	@Test
	public void categoryListsItsGuidesAndAGuideShowsItsPageAndOffices() {
		// The cid extra selects the guide category, and cname is its title.
		Intent in = new Intent().putExtra("cid", 1).putExtra("cname", "机动车业务指南");
		Act_YeWu_list guides = Robolectric.buildActivity(Act_YeWu_list.class, in).setup().get();
		View root = guides.getWindow().getDecorView();
		assertTrue(idleUntil(() -> count(root, R.id.list_view) == 2));
		guides.keyEdit.setText("转移");
		// The search runs on the typed keyword and narrows the category's two guides to one.
		guides.searchButton.performClick();
		assertTrue(idleUntil(() -> count(root, R.id.list_view) == 1));
		ListView l = (ListView) root.findViewById(R.id.list_view);
		// Position 1 skips the header, and the started Intent carries the chosen guide as a
		// serializable extra.
		l.performItemClick(null, 1, 0);
		Intent next = shadowOf(guides).getNextStartedActivity();
		assertEquals(Act_YeWu_show.class.getName(), next.getComponent().getClassName());
		assertEquals("机动车转移登记", ((YewuListItem) next.getSerializableExtra("yewu")).getName());

		// a guide asked by id: its header, its page, the offices that handle it (bljg "1,3")
		Act_YeWu_show show = Robolectric.buildActivity(Act_YeWu_show.class, new Intent().putExtra("id", 3)).setup().get();
		// This guide is opened by id alone, so its name appears only after the details load.
		assertTrue(idleUntil(() -> "驾驶证期满换证".equals(((TextView) show.findViewById(R.id.ywitem_name)).getText().toString())));
		// support-v4 wraps a fragment's view in a frame
		WebView page = (WebView) ((android.view.ViewGroup) show.fragments.get(0).getView()).getChildAt(0);
		// The page fragment's WebView loads the guide's page by the same id.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/yewu/show.aspx?id=3"));
		((android.support.v4.view.ViewPager) show.findViewById(R.id.pager)).setCurrentItem(1);
		// The view is read after paging to item 1, and its list is then polled until it is filled.
		View offices = show.fragments.get(1).getView();
		assertTrue(idleUntil(() -> count(offices, R.id.list_view) == 2));
	}

	@Test
	public void directoryFiltersByCategoryAndAnOfficeCallsAndShares() {
		Act_JG_List dir = Robolectric.buildActivity(Act_JG_List.class).setup().get();
		View root = dir.getWindow().getDecorView();
		assertTrue(idleUntil(() -> count(root, R.id.list_view) == 3));
		dir.categoryButton.performClick();
		// Position 2 in the category list picks the category, and no row view is needed. The
		// button label changes, and the list reloads filtered to it.
		dir.listView.performItemClick(null, 2, 0);
		assertEquals("机动车检测站", dir.categoryButton.getText().toString());
		assertTrue(idleUntil(() -> count(root, R.id.list_view) == 1));
		JGListItem office = (JGListItem) list(root, R.id.list_view).getItem(0);
		assertEquals("牧野区机动车检测站", office.getName());
		((ListView) root.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
		Intent next = shadowOf(dir).getNextStartedActivity();
		assertEquals(Act_JGInfo.class.getName(), next.getComponent().getClassName());

		Act_JGInfo info = Robolectric.buildActivity(Act_JGInfo.class, next).setup().get();
		assertEquals("牧野区机动车检测站", info.nameView.getText().toString());
		assertTrue(idleUntil(() -> info.businessView.getText().toString().contains("机动车年检")));
		assertTrue(info.timeView.getText().toString().contains("8:00-18:00"));
		info.phoneView.performClick();
		// Row 0 of the phone dialog is the first number. ACTION_DIAL opens the dialer with the
		// number, without placing the call.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0373-5551002", dial.getDataString());
		RoboMenu menu = new RoboMenu(info);
		// Calling onCreatePanelMenu with a RoboMenu fills the options menu without rendering an
		// action bar, so the share item can be clicked directly.
		info.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, menu);
		menu.findMenuItem("分享给好友").click();
		// The share is started as a chooser, and the real share Intent sits in its EXTRA_INTENT.
		Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("新乡市牧野区示例路2号"));
	}

	@Test
	public void fuelPricesFillTheFourTypes() {
		Act_Youjia prices = Robolectric.buildActivity(Act_Youjia.class).setup().get();
		// The test waits until the fourth field has text before checking the first and fourth
		// prices.
		assertTrue(idleUntil(() -> prices.priceFour.getText().length() > 0));
		assertEquals("6.98元/升", prices.priceOne.getText().toString());
		assertEquals("7.21元/升", prices.priceFour.getText().toString());
	}

	@Test
	public void savedCarsShowTheirViolationsFromTheTrafficApi() {
		// a car saved by an earlier query, before its violations were found
		CarManager.getInstance().saveCar(new CheSimInfo("豫G12345", "02", "184512"), true, new ArrayList<CheWeiFaItem>());
		Act_WfChe_List cars = Robolectric.buildActivity(Act_WfChe_List.class).setup().get();
		// carAdapter is null until the list is built. The count becomes 3 only after the
		// violations are fetched.
		assertTrue(idleUntil(() -> cars.carAdapter != null && ((CarExtend) cars.carAdapter.getItem(0)).getWfsl() == 3));
		assertEquals("常用机动车【1】辆,最多可设置5辆", cars.tipText.getText().toString());
		View row = cars.carAdapter.getView(0, null, cars.listView);
		assertEquals("豫G*2345【小型汽车】", ((TextView) row.findViewById(com.quaralin.ui.R.id.car_num)).getText().toString());
		assertEquals("500【仅供参考】", ((TextView) row.findViewById(com.quaralin.ui.R.id.illegal_money)).getText().toString());
		// The same count of 3 is written back to the stored car extension, not only displayed.
		assertEquals(3, CarExtendDao.getInstance().findAllCarExtends().get(0).getWfsl());
	}

	/**
	 * Saves a car in the local database first, then opens the complaint list for the given code
	 * and violation number.
	 */
	private Act_wftucaoList complaints(String code) {
		CheInfo car = new CheInfo();
		car.setHphm("G12345");
		car.setHpzl("02");
		car.setSbdh("LSVAM4187C2184512");
		LocalDbManager.getInstance().saveCheInfo(car);
		Intent in = new Intent().putExtra("code", code).putExtra("wfbh", "4107001600123456");
		return Robolectric.buildActivity(Act_wftucaoList.class, in).setup().get();
	}

	@Test
	public void aPostedComplaintIsListedFirst() {
		Act_wftucaoList a = complaints("1625");
		View root = a.getWindow().getDecorView();
		// The list already holds one complaint before anything is posted.
		assertTrue(idleUntil(() -> count(root, R.id.msg_listView) == 1));
		a.msgEdit.setText("路口标志不清楚");
		a.sendButton.performClick();
		assertTrue(idleUntil(() -> count(root, R.id.msg_listView) == 2));
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		// The input is cleared after a successful send.
		assertEquals("", a.msgEdit.getText().toString());
		// The new complaint is listed at index 0, ahead of the older one, with the plate shown
		// masked.
		assertEquals("路口标志不清楚", ((java.util.Map<?, ?>) list(root, R.id.msg_listView).getItem(0)).get("title"));
		assertEquals("豫G*2345", ((java.util.Map<?, ?>) list(root, R.id.msg_listView).getItem(0)).get("hphm"));
	}

	@Test
	public void anEmptyComplaintIsRefused() {
		Act_wftucaoList a = complaints("1039");
		View root = a.getWindow().getDecorView();
		assertTrue(idleUntil(() -> count(root, R.id.msg_listView) == 1));
		a.sendButton.performClick();
		assertTrue(idleUntil(() -> "请输入吐槽内容".equals(ShadowToast.getTextOfLatestToast())));
		// After the empty send is refused, the list still holds its single complaint.
		assertEquals(1, count(root, R.id.msg_listView));
	}
}
