/*
 * Drives the shop activity, the shop tab fragment and the in-app browser against the local server
 * that ServerTestBase starts, and checks what each loads, starts and shows. The helpers set the
 * app's user, build activities through their full setup, and act as the page or the framework
 * would: pageAsksForUser calls the browser's private user callback, tapMenu runs a menu item, and
 * touch sends drag events. Each test then follows what the screens start, comparing loaded URLs,
 * the user synced into UserStore, login requests made for result, toasts and tab bar visibility.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;

import com.dalnotro.xb.fragment.WebShopFragment;
import com.dalnotro.xb.model.XB_User;
import com.youzan.sdk.internal.core.UserStore;
import com.youzan.sdk.web.event.UserInfoEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shop pages (Act_web_shop), the shop tab (WebShopFragment) and the in-app browser (Act_web_show).
 */
public class ShopTest extends ServerTestBase {

	/**
	 * Installs a fixed user as the app's current user. Its id 7 is what the pages append as the
	 * userid query, so checkInTileOpensShopWithUser expects userid=7 and
	 * showCopiesCookiesAndAddsUser expects a "?userid=7" suffix.
	 */
	private static XB_User login() {
		XB_User u = new XB_User();
		u.setId(7);
		u.setMobile("13800138007");
		u.setUsername("13800138007");
		u.setNickname("138****8007");
		MyApplication.getInstance().setUser(u);
		return u;
	}

	/** what the shop page would fire when it asks for the user */
	private static void pageAsksForUser(YouzanBrowser browser) {
		((UserInfoEvent) ReflectionHelpers.getField(browser, "mUserInfoEvent")).call(browser);
	}

	/**
	 * setup() runs the activity through its lifecycle, so its fragments are attached and can be
	 * found by tag as soon as this returns.
	 */
	private static Act_Index index() {
		return Robolectric.buildActivity(Act_Index.class).setup().get();
	}

	/**
	 * The intent's extras (url, title, share) reach the shop activity because it is built with
	 * that intent.
	 */
	private static Act_web_shop shop(Intent intent) {
		return Robolectric.buildActivity(Act_web_shop.class, intent).setup().get();
	}

	/**
	 * The cast holds only while both the shop and show layouts keep R.id.webview as a
	 * YouzanBrowser; any other view type throws ClassCastException here.
	 */
	private static YouzanBrowser browser(Activity a) {
		return (YouzanBrowser) a.findViewById(R.id.webview);
	}

	/**
	 * Follows the main tab's check-in tile into the shop: the title and URL come from the tile,
	 * and the logged-in user's mobile becomes the shop user's telephone once the page asks for it.
	 */
	@Test
	public void checkInTileOpensShopWithUser() {
		login();
		Act_Index index = index();
		// The lookup needs the main tab already added under the "TAB_MAIN" tag, which setup() has
		// done.
		Fragment main = index.fragmentManager.findFragmentByTag("TAB_MAIN");
		main.getView().findViewById(R.id.view_click3).performClick();
		// getNextStartedActivity removes the intent from the queue; it is then replayed into a
		// real shop activity.
		Intent intent = shadowOf(index).getNextStartedActivity();
		assertEquals(Act_web_shop.class.getName(), intent.getComponent().getClassName());

		Act_web_shop shop = shop(intent);
		assertEquals("签到送积分", shop.getTitle().toString());
		assertEquals("https://h5.youzan.com/v2/apps/checkin?alias=pyg4ki8j&userid=7",
				shadowOf(browser(shop)).getLastLoadedUrl());
		// With a user logged in, the request is answered at once and nothing is started for
		// result.
		pageAsksForUser(browser(shop));
		assertEquals("13800138007", UserStore.Holder.getUser().getTelephone());
	}

	/**
	 * No user is set in this test, so the page's user request has to send the user to the login
	 * screen.
	 */
	@Test
	public void loggedOutShopLogsInThenSyncs() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_web_shop.class)
				.putExtra("url", "https://h5.youzan.com/v2/tag/16uvtzg3h").putExtra("title", "爱车养护");
		Act_web_shop shop = shop(intent);
		assertEquals("https://h5.youzan.com/v2/tag/16uvtzg3h", shadowOf(browser(shop)).getLastLoadedUrl());
		pageAsksForUser(browser(shop));
		IntentForResult login = shadowOf(shop).getNextStartedActivityForResult();
		assertEquals(Act_login.class.getName(), login.intent.getComponent().getClassName());
		// The shop must use request code 16 when it starts login, because the results below are
		// delivered to it under that code.
		assertEquals(16, login.requestCode);

		// login cancelled: nothing is synced
		shadowOf(shop).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		// The holder is initialised with the shop as context before it is read; after the
		// cancelled result it holds no user.
		UserStore.Holder.init(shop);
		assertNull(UserStore.Holder.getUser());
		// The user is set before RESULT_OK is delivered, so the result handler finds someone to
		// sync; the store's user id then reads as the mobile number, not the numeric id 7.
		login();
		shadowOf(shop).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals("13800138007", UserStore.Holder.getUser().getUserId());
	}

	/**
	 * The share extra adds the share item to the menu. Sharing fails against the local server, and
	 * the toast begins with a space where the tab's version of the same toast names the platform.
	 */
	@Test
	public void shopPageShareReportsOutcome() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_web_shop.class)
				.putExtra("url", "https://h5.youzan.com/v2/tag/lkq1ngc7").putExtra("share", true);
		Act_web_shop shop = shop(intent);
		tapMenu(shop, "分享");
		// the share service is not reachable: the listener is told of the failure
		assertTrue(idleUntil(() -> " 分享失败啦".equals(ShadowToast.getTextOfLatestToast())));
		// The progress dialog must be closed on the failure path as well, not only on success.
		assertFalse(shop.progressDialog.isShowing());
	}

	@Test
	public void shopTabSharesPicksFileAndHidesTabs() {
		Act_Index index = index();
		// "更多" beside the on-sale goods opens the shop tab
		index.fragmentManager.findFragmentByTag("TAB_MAIN").getView().findViewById(R.id.button2).performClick();
		// The click switches tabs through a posted step, so the looper is idled before the
		// "TAB_BAN" fragment is looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		WebShopFragment tab = (WebShopFragment) index.fragmentManager.findFragmentByTag("TAB_BAN");
		YouzanBrowser browser = (YouzanBrowser) tab.getView().findViewById(R.id.webview);
		assertEquals("https://h5.youzan.com/v2/showcase/homepage?alias=YOUR_SHOP_ALIAS",
				shadowOf(browser).getLastLoadedUrl());

		// The share item is looked up in the index activity's own options menu, which carries the
		// tab's share entry.
		tapMenu(index, "分享");
		assertTrue(idleUntil(() -> "WEIXIN_CIRCLE 分享失败啦".equals(ShadowToast.getTextOfLatestToast())));

		// the page asks for a file: the chooser starts for result
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		((YouzanBrowser.OnChooseFile) ReflectionHelpers.getField(browser, "mChooseFile"))
				.onWebViewChooseFile(pick, WebShopFragment.REQUEST_FILE);
		// The chooser callback is read from the browser's private field and called with the
		// fragment's request code; the started intent is recorded on the index activity.
		assertEquals(Intent.ACTION_GET_CONTENT,
				shadowOf(index).getNextStartedActivityForResult().intent.getAction());

		// logged out: login for result, then the user goes to the shop
		pageAsksForUser(browser);
		// The login that the tab requests is recorded on the index activity, and its result is
		// delivered back there.
		IntentForResult login = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(Act_login.class.getName(), login.intent.getComponent().getClassName());
		login();
		shadowOf(index).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals("13800138007", UserStore.Holder.getUser().getTelephone());

		// dragging the page up hides the tab bar, dragging it down shows it
		touch(browser, MotionEvent.ACTION_DOWN, 400);
		touch(browser, MotionEvent.ACTION_MOVE, 100);
		assertEquals(View.GONE, index.tabBar.getVisibility());
		touch(browser, MotionEvent.ACTION_DOWN, 100);
		touch(browser, MotionEvent.ACTION_MOVE, 400);
		assertEquals(View.VISIBLE, index.tabBar.getVisibility());
	}

	/**
	 * The app's cookie store is copied into the WebView CookieManager before the page loads, and
	 * because the URL has no query, the user id is appended as "?userid=7".
	 */
	@Test
	public void showCopiesCookiesAndAddsUser() {
		login();
		BasicCookieStore store = new BasicCookieStore();
		BasicClientCookie cookie = new BasicClientCookie("ASP.NET_SessionId", "s123");
		cookie.setDomain(".carquery.example");
		store.addCookie(cookie);
		MyApplication.getInstance().cookieStore = store;

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_web_show.class)
				.putExtra("url", "http://www.carquery.example/m/help.aspx");
		Act_web_show show = Robolectric.buildActivity(Act_web_show.class, intent).setup().get();
		assertEquals("http://www.carquery.example/m/help.aspx?userid=7",
				shadowOf(browser(show)).getLastLoadedUrl());
		// The cookie was stored under a leading-dot domain and is read back for the bare host, so
		// the copy has to keep the domain.
		assertTrue(CookieManager.getInstance().getCookie("http://carquery.example/")
				.contains("ASP.NET_SessionId=s123"));
	}

	/** taps the options menu item as the framework does: its click listener, then the screen */
	private static void tapMenu(Activity a, String title) {
		// onCreatePanelMenu fills the menu the way the framework would. For the first item whose
		// title matches exactly, click() runs the item's own listener and onMenuItemSelected then
		// reaches the activity and its fragments. A title that is not found fails the test.
		RoboMenu menu = new RoboMenu(a);
		a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			RoboMenuItem item = (RoboMenuItem) menu.getItem(i);
			if (title.equals(item.getTitle().toString())) {
				item.click();
				a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/**
	 * Down time and event time are both now, x is fixed at 10 and the meta state is 0. Dispatch is
	 * synchronous, so the event can be recycled straight after.
	 */
	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, 10, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}
}
