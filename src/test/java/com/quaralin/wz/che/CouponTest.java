/*
 * These tests drive the coupon screens under Robolectric against ServerTestBase's server: the
 * coupon centre and its category filter, a coupon's page and claiming, the user's unused and used
 * coupons, a merchant's page, the topic page and the coupon grid. Most tests start with login,
 * which fetches a user over HTTP with get and sets it on MyApplication, so screens built
 * afterwards act as that user. Lists are read through items and count, which strip the XListView
 * wrapper. Two tests change the http.proxyPort system property so that requests fail or hang, and
 * each restores it in a finally block.
 */
package com.quaralin.wz.che;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alibaba.fastjson.JSON;
import com.dalnotro.xb.fragment.BizListFragment;
import com.dalnotro.xb.fragment.MemCPListFragment;
import com.dalnotro.xb.fragment.QuanFragment;
import com.dalnotro.xb.model.BizListItem;
import com.dalnotro.xb.model.CouponListItem;
import com.dalnotro.xb.model.MemCouponListItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.util.DateUtils;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.ServerTestBase;
import com.umeng.comm.core.beans.Topic;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Coupons (the centre, a coupon's page, claiming, the user's coupons), merchants and the topic page.
 */
public class CouponTest extends ServerTestBase {

	/**
	 * Reads the whole response body of a GET and decodes it as UTF-8. Any I/O failure propagates
	 * as the test's exception. readAllBytes needs Java 9 or later.
	 */
	static String get(String url) throws Exception {
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Registers a user on the server (username = mobile) and logs the app in as them. */
	static XB_User login(String mobile) throws Exception {
		// The handler's JSON answer carries the user under "Data", and getObject maps it onto
		// XB_User. Each test passes its own mobile number, so coupons claimed in one test do not
		// show up in another test's lists or count against its per-user limits.
		XB_User u = JSON.parseObject(get("http://api.example/com/handler.ashx?exec=loginorregister&mobile=" + mobile))
				.getObject("Data", XB_User.class);
		// This runs before any activity is built, so screens that read the current user when they
		// are created see this one.
		MyApplication.getInstance().setUser(u);
		return u;
	}

	/** The list's items without the XListView's header and footer. */
	static ListAdapter items(View root) {
		ListView list = (ListView) root.findViewById(R.id.list_view);
		// XListView adds header and footer rows, so the ListView's adapter is a
		// HeaderViewListAdapter, and the cast depends on that. The method returns null while the
		// view or its adapter is not there yet, for example while a fragment is still loading.
		return list == null || list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static int count(View root) {
		ListAdapter a = items(root);
		// -1 means "no list yet" and is distinct from an empty list (0), so a poll for == 0 cannot
		// pass before the list exists.
		return a == null ? -1 : a.getCount();
	}

	static Intent couponIntent(int id) {
		CouponListItem c = new CouponListItem();
		c.setId(id);
		// Only the id is filled in, so the detail page has to load the rest of the coupon from the
		// server itself.
		return new Intent().putExtra("coupon", c);
	}

	@Test
	public void centreCategoryFilterThenOpenCoupon() {
		// before and after bracket the moment the row's countdown is rendered. The shown text must
		// match formatInterval taken from one of these two instants, which avoids a false failure
		// when a time unit rolls over in between.
		Date before = new Date();
		Act_CouponList centre = Robolectric.buildActivity(Act_CouponList.class).setup().get();
		View root = centre.getWindow().getDecorView();
		assertTrue(idleUntil(() -> count(root) == 6)); // first page of 7
		// 302 ends at noon: the row counts down to 12:00, not to midnight
		Date after = new Date();
		String end = ((CouponListItem) items(root).getItem(1)).getEndtime();
		assertTrue(end.endsWith(" 12:00:00"));
		Date noon = DateUtils.parseDate(end, "yyyy-MM-dd HH:mm:ss");
		ListView rows = (ListView) root.findViewById(R.id.list_view);
		// Passing a null convertView makes the adapter build a fresh row for item 1, whose timeout
		// text is what the user would see.
		String left = ((TextView) items(root).getView(1, null, rows).findViewById(R.id.item_text_timeout)).getText().toString();
		assertTrue(left, left.equals(DateUtils.formatInterval(before, noon) + "结束")
				|| left.equals(DateUtils.formatInterval(after, noon) + "结束"));
		centre.categoryButton.performClick();
		// 汽车用品 (id 3)
		centre.listView.performItemClick(centre.categoryAdapter.getView(3, null, centre.listView), 3, 3);
		assertEquals("汽车用品", centre.categoryButton.getText().toString());
		assertTrue(idleUntil(() -> count(root) == 1));
		assertEquals("赠送玻璃水一瓶", ((CouponListItem) items(root).getItem(0)).getName());
		ListView list = (ListView) root.findViewById(R.id.list_view);
		// Position 1 skips the XListView header at position 0, so this opens the first wrapped
		// item.
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals(Act_Coupon_Info.class.getName(), open.getComponent().getClassName());
		// 307 is the id of the only item left after filtering, the one named at the assertion
		// above.
		assertEquals(307, ((CouponListItem) open.getSerializableExtra("coupon")).getId());
	}

	@Test
	public void claimFromCouponPageAndFindItAmongMine() throws Exception {
		login("13700000141");
		// open returns only once the buy button is enabled, that is, once the coupon's details
		// have loaded.
		Act_Coupon_Info page = open(301);
		assertEquals("已领取60个，还剩40个", text(page, R.id.sales));
		assertEquals("领取后，请在30日内使用", text(page, R.id.remaining_time));
		assertEquals("小帮汽车美容中心", text(page, R.id.branch_name));
		assertEquals("恭喜，您抢到了！", claim(page));
		// the password went in the form body, not the URL
		assertFalse(server.lastQuery("lingcoupon").contains("password="));

		Act_MyCoupons mine = Robolectric.buildActivity(Act_MyCoupons.class).setup().get();
		// Per the assertions here and later in this class, fragments index 0 is the unused tab and
		// index 1 is the used tab.
		View unused = mine.fragments.get(0).getView();
		assertTrue(idleUntil(() -> count(unused) == 1));
		assertEquals("洗车代金券20元", ((MemCouponListItem) items(unused).getItem(0)).getName());
		// The used tab must settle at 0 rather than -1, which proves its list actually loaded and
		// is empty.
		assertTrue(idleUntil(() -> count(mine.fragments.get(1).getView()) == 0));
	}

	@Test
	public void claimRefusedBeyondTheLimitAndWhenSoldOut() throws Exception {
		login("13700000142");
		// This page is built directly instead of through open, because open waits for an enabled
		// button and a sold-out coupon never gets one. Instead the test waits for the sales view
		// to appear.
		Act_Coupon_Info soldOut = Robolectric.buildActivity(Act_Coupon_Info.class, couponIntent(306)).setup().get();
		assertTrue(idleUntil(() -> soldOut.findViewById(R.id.sales) != null));
		assertEquals("已经领完了", soldOut.buyButton.getText().toString());
		assertFalse(soldOut.buyButton.isEnabled());
		// 303: one per user
		assertEquals("恭喜，您抢到了！", claim(open(303)));
		// A second page for the same coupon and the same user. The server refuses the claim, and
		// the page shows the per-user limit tip.
		Act_Coupon_Info again = open(303);
		assertEquals("抱歉，没有抢到哦", claim(again));
		assertEquals("每人最多领取1张", text(again, R.id.delivery_tip));
	}

	static String text(Act_Coupon_Info page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Coupon id's page, once its details are in. */
	static Act_Coupon_Info open(int id) {
		Act_Coupon_Info page = Robolectric.buildActivity(Act_Coupon_Info.class, couponIntent(id)).setup().get();
		// This is the precondition that claim relies on: clicking a disabled button would start no
		// request.
		assertTrue(idleUntil(() -> page.buyButton.isEnabled()));
		return page;
	}

	/** Taps 立即领取 and answers the result line. */
	static String claim(Act_Coupon_Info page) {
		page.buyButton.performClick();
		// txtresult is null until the result layout appears, and it can be empty until the answer
		// arrives. Checking both keeps text() from throwing a NullPointerException and stops the
		// poll from passing early.
		assertTrue(idleUntil(() -> page.findViewById(R.id.txtresult) != null && text(page, R.id.txtresult).length() > 0));
		return text(page, R.id.txtresult);
	}

	@Test
	public void useWithMerchantCodeThenDelete() throws Exception {
		XB_User u = login("13700000143");
		// Claims coupon 304 straight over HTTP with the credentials in the query, so the app's
		// list starts with exactly one unused coupon without going through the coupon page.
		assertTrue(get("http://api.example/coupon/couponshandler.ashx?exec=lingcoupon&couponid=304&username=" + u.getUsername()
				+ "&password=" + u.getPassword()).contains("\"iserror\":false"));
		Act_MyCoupons mine = Robolectric.buildActivity(Act_MyCoupons.class).setup().get();
		View unused = mine.fragments.get(0).getView();
		assertTrue(idleUntil(() -> count(unused) == 1));
		ListView list = (ListView) unused.findViewById(R.id.list_view);
		// In the unused tab, the row's button with id item_btn_del is the "use" button, as its
		// label checked next confirms.
		Button use = (Button) items(unused).getView(0, null, list).findViewById(R.id.item_btn_del);
		assertEquals("使用该券", use.getText().toString());
		// A wrong merchant code. The error toast and the unchanged count of 1 show that nothing
		// was used.
		enterCode(use, "0000");
		assertTrue(idleUntil(() -> "商家验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, count(unused));
		enterCode(use, "5678");
		// With the right code, the toast shows success and the row leaves the unused list.
		assertTrue(idleUntil(() -> "使用成功".equals(ShadowToast.getTextOfLatestToast()) && count(unused) == 0));
		// the password went in the form body, not in the address
		assertFalse(server.lastQuery("usecoupon").contains("password"));

		// opened again, the used tab holds it; a tap offers to delete it
		View used = Robolectric.buildActivity(Act_MyCoupons.class).setup().get().fragments.get(1).getView();
		assertTrue(idleUntil(() -> count(used) == 1));
		ListView usedList = (ListView) used.findViewById(R.id.list_view);
		// Position 1 skips the header row and targets the single used coupon. The confirmation
		// dialog it opens is accepted on the next line.
		usedList.performItemClick(null, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(used) == 0));
		// Like the earlier checks, the delete request must not carry the password parameter in its
		// query.
		assertFalse(server.lastQuery("delmycp").contains("upass="));
	}

	@Test
	public void unknownCouponPageSaysSo() {
		// 399 is an id the server does not know. Only the resulting toast is checked.
		Robolectric.buildActivity(Act_Coupon_Info.class, couponIntent(399)).setup();
		assertTrue(idleUntil(() -> "电子券不存在".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void myCouponsAskedWithPasswordOutsideUrl() throws Exception {
		XB_User u = login("13700000144");
		get("http://api.example/coupon/couponshandler.ashx?exec=lingcoupon&couponid=301&username=" + u.getUsername()
				+ "&password=" + u.getPassword());
		// The coupon was claimed over HTTP just above, so the unused tab must list one item,
		// loaded through the getmylist request checked next.
		View unused = Robolectric.buildActivity(Act_MyCoupons.class).setup().get().fragments.get(0).getView();
		assertTrue(idleUntil(() -> count(unused) == 1));
		assertFalse(server.lastQuery("getmylist").contains("password="));
	}

	@Test
	public void claimedPageTurnedComesBackAsCouponPage() throws Exception {
		login("13700000145");
		// The controller is kept so that recreate can run the configuration-change path on this
		// same activity.
		ActivityController<Act_Coupon_Info> controller = Robolectric.buildActivity(Act_Coupon_Info.class, couponIntent(301)).setup();
		assertTrue(idleUntil(() -> controller.get().buyButton.isEnabled()));
		assertEquals("恭喜，您抢到了！", claim(controller.get()));
		// recreate destroys the activity and rebuilds it from saved state. The rebuilt page must
		// load its details and enable the button again, instead of coming back in its
		// claimed-result state.
		Act_Coupon_Info page = controller.recreate().get();
		assertTrue(idleUntil(() -> page.buyButton.isEnabled()));
	}

	@Test
	public void claimAnsweredAfterLeavingIsDropped() throws Exception {
		login("13700000146");
		ActivityController<Act_Coupon_Info> controller = Robolectric.buildActivity(Act_Coupon_Info.class, couponIntent(301)).setup();
		assertTrue(idleUntil(() -> controller.get().buyButton.isEnabled()));
		// the claim waits unanswered while the user leaves; then its connection drops
		String port = System.getProperty("http.proxyPort");
		// Port 0 picks a free port on loopback, with a backlog of 1. The socket accepts the
		// connection but never writes a reply, so the claim request stays pending.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// accept gives up after 10 s, so if no request arrives the test fails with a timeout
			// instead of hanging.
			silent.setSoTimeout(10000);
			System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
			controller.get().buyButton.performClick();
			// Idling runs the click handler on the main looper, which starts the claim request
			// that accept then receives.
			shadowOf(Looper.getMainLooper()).idle();
			Socket held = silent.accept();
			// The activity is torn down while its request is still waiting for an answer.
			controller.pause().stop().destroy();
			// Closing the server socket and the accepted connection drops the pending request, so
			// it fails only after the activity is gone.
			silent.close();
			held.close();
		} finally {
			// The finally block restores the port even when accept times out. Otherwise later
			// tests would send their requests to the closed socket.
			System.setProperty("http.proxyPort", port);
		}
		// The sleep gives the background request time to fail and post its result, and the final
		// idle runs that result on the main thread. The test passes as long as nothing throws.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void memberCouponListShowsWhenRecreatedAndReloadsWithoutRepeats() {
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		// The no-argument constructor builds the fragment without arguments, and its first page
		// must still load.
		MemCPListFragment list = new MemCPListFragment(); // as the system makes it again
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		View root = list.getView();
		assertTrue(idleUntil(() -> count(root) == 6));
		// the next page fails: the reload button brings back the first page alone
		String port = System.getProperty("http.proxyPort");
		// While the port is 1, the next-page request made below fails and the failure view
		// appears.
		System.setProperty("http.proxyPort", "1");
		try {
			ListView view = (ListView) root.findViewById(R.id.list_view);
			HeaderViewListAdapter a = (HeaderViewListAdapter) view.getAdapter();
			((ViewGroup) a.getView(a.getCount() - 1, null, view)).getChildAt(0).performClick();
			assertTrue(idleUntil(() -> root.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// The refresh runs after the proxy port is restored, so this request reaches the server.
		root.findViewById(R.id.bn_refresh).performClick();
		assertTrue(idleUntil(() -> root.findViewById(R.id.view_loading).getVisibility() == View.GONE));
		// Exactly 6, the same as the first page: the failed page added nothing, and the reload
		// replaced the list instead of appending to it.
		assertEquals(6, count(root));
	}

	private static void enterCode(Button use, String code) {
		use.performClick();
		// Each call opens a new dialog, so the latest dialog is the one for this tap. Its custom
		// view is the EditText that receives the merchant code.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void topicPageListsItsMerchantsAndCouponsAndAMerchantsPageItsCoupons() {
		Topic topic = new Topic();
		topic.id = "56ce744f55c400b5aa97f84b";
		topic.name = "关于小帮";
		Bundle extras = new Bundle();
		extras.putParcelable("topic", topic);
		extras.putString("icon", "http://img.carhelper.example/topic/1.png");
		// The topic arrives as a Parcelable extra together with an icon address. The name text is
		// set from the extra, so it can be checked before anything loads.
		Act_Topic_Info page = Robolectric.buildActivity(Act_Topic_Info.class, new Intent().putExtras(extras)).setup().get();
		assertEquals("关于小帮", page.nameText.getText().toString());
		// The two fragments load independently, so the poll waits until both views exist and both
		// hold their expected counts.
		assertTrue(idleUntil(() -> page.bizFragment.getView() != null && count(page.bizFragment.getView()) == 1
				&& page.couponFragment.getView() != null && count(page.couponFragment.getView()) == 2));

		ListView bizs = (ListView) page.bizFragment.getView().findViewById(R.id.list_view);
		bizs.performItemClick(null, 1, 0);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(Act_BizInfo.class.getName(), open.getComponent().getClassName());
		// The started Intent is reused, so the merchant page gets exactly the extras the topic
		// page sent.
		Act_BizInfo biz = Robolectric.buildActivity(Act_BizInfo.class, open).setup().get();
		assertEquals("小帮汽车美容中心", biz.branchName.getText().toString());
		assertEquals("0373-5550001  13803730001", biz.branchPhone.getText().toString());
		// the dialog's rows are the numbers, and a tapped row is dialled
		biz.branchPhone.performClick();
		// Item 1 is the second number in the phone text, and the next started activity must dial
		// it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("tel:13803730001", shadowOf(biz).getNextStartedActivity().getDataString());
		Fragment coupons = biz.fragments.get(0);
		assertTrue(idleUntil(() -> coupons.getView() != null && count(coupons.getView()) == 2));
		// Each coupon on the merchant's page belongs to that merchant.
		for (int i = 0; i < 2; i++)
			assertEquals("小帮汽车美容中心", ((CouponListItem) items(coupons.getView()).getItem(i)).getBname());
	}

	@Test
	public void merchantListMadeWithATagListsThatTagsMerchants() {
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		// The constructor takes the tag id, so the list is limited to that tag's merchants.
		BizListFragment bizs = new BizListFragment("56ce744f55c400b5aa97f84b");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bizs).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// made without loadOnCreate: its host loads it
		bizs.loadData();
		// bizs.loaded is the fragment's own flag, and it is polled because the fragment shows no
		// count until loading ends.
		assertTrue(idleUntil(() -> bizs.loaded));
		assertEquals(1, count(bizs.getView()));
		assertEquals("小帮汽车美容中心", ((BizListItem) items(bizs.getView()).getItem(0)).getBname());
	}

	@Test
	public void quanGridFiltersByCategoryAndOpensCoupon() {
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		QuanFragment quan = new QuanFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, quan).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		// PullToRefreshGridView wraps the actual GridView. Its adapter has no header wrapper, so
		// getCount is the item count.
		GridView grid = (GridView) ((com.handmark.pulltorefresh.library.PullToRefreshGridView) quan.getView()
				.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
		assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6));
		quan.getView().findViewById(R.id.btn_category).performClick();
		// The category chooser is a PopupWindow, and Robolectric records the latest one on the
		// application's shadow.
		ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.list);
		// Position 2 in the popup list picks the category, and the grid reloads with that
		// category's 3 coupons.
		popup.performItemClick(popup.getAdapter().getView(2, null, popup), 2, 2); // 维修保养 (id 2)
		assertTrue(idleUntil(() -> grid.getAdapter().getCount() == 3));
		grid.performItemClick(null, 0, 0);
		Intent open = shadowOf(host).getNextStartedActivity();
		assertEquals(Act_Coupon_Info.class.getName(), open.getComponent().getClassName());
		// The test compares against whatever coupon is first in the filtered grid, so it does not
		// depend on the server's ordering.
		assertEquals(((CouponListItem) grid.getAdapter().getItem(0)).getId(),
				((CouponListItem) open.getSerializableExtra("coupon")).getId());
	}
}
