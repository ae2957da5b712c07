/*
 * Tests the splash screen and the main screen's network jobs against the local test server. Covers
 * the splash ad being handed on, loading of the gallery, news, goods and app config, paging the
 * top news, pull to refresh, the gallery view being rebuilt, and user info either reaching
 * listeners after login or being refused. home finds the main tab fragment by tag, and firstTitle
 * reads the first news title. Both are used only after idleUntil waits for the loads.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.dalnotro.xb.fragment.GalleryFragment;
import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.model.ArticleListItem;
import com.dalnotro.xb.model.XB_User;

import java.time.Duration;

import cn.smssdk.SMSSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the main screen's network jobs, with the local server answering.
 */
public class MainScreenTest extends ServerTestBase {

	static Frag_Main home(Act_Index main) {
		return (Frag_Main) main.fragmentManager.findFragmentByTag("TAB_MAIN");
	}

	static String firstTitle(Frag_Main home) {
		return ((ArticleListItem) home.newsAdapter.getItem(0)).getTitle();
	}

	@Test
	public void splashShowsAdAndTapHandsItOn() {
		Act_start splash = Robolectric.setupActivity(Act_start.class);
		assertTrue(idleUntil(() -> splash.adItem != null));
		splash.splashImage.performClick();
		// The start of the next screen is delayed. Idling the main looper for SPLASH_DELAY runs
		// it, and its intent should carry the ad shown, compared by imggg.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Act_start.SPLASH_DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		ADListItem handed = (ADListItem) next.getSerializableExtra("aditem");
		assertEquals(splash.adItem.imggg, handed.imggg);
	}

	@Test
	public void mainScreenLoadsGalleryNewsGoodsAndConfig() {
		Act_Index main = Robolectric.setupActivity(Act_Index.class);
		Frag_Main home = home(main);
		// The placeholder image being hidden is the sign that the gallery's ads have arrived.
		assertTrue(idleUntil(() -> home.galleryImage.getVisibility() == View.GONE));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.linergallery) instanceof GalleryFragment);
		assertTrue(idleUntil(() -> home.newsAdapter != null && home.goodsGrid.getAdapter() != null));
		// The article grid holds 4 items, a count it keeps after paging.
		assertEquals(4, home.articleGrid.getAdapter().getCount());
		assertTrue(home.goodsGrid.getAdapter().getCount() > 0);
		assertTrue(idleUntil(() -> main.app.getJmtAppConfig() != null));
		assertNotNull(main.app.getJmtAppConfig().serverAddress);

		// "换一换" asks for the next page of top news
		String first = firstTitle(home);
		home.changeTopicText.performClick();
		// pageIndex is one past the page shown. It reads 3 after the second page, 4 after the
		// third, and 2 again when the first page comes back.
		assertTrue(idleUntil(() -> home.pageIndex == 3));
		assertNotEquals(first, firstTitle(home));
		// the next shows the third page, the one after goes back to the first
		home.changeTopicText.performClick();
		assertTrue(idleUntil(() -> home.pageIndex == 4));
		assertEquals("高速公路节假日免费通行时间", firstTitle(home));
		assertEquals(4, home.articleGrid.getAdapter().getCount());
		home.changeTopicText.performClick();
		assertTrue(idleUntil(() -> home.pageIndex == 2));
		assertEquals(first, firstTitle(home));

		// pulling down reloads the news, goods and notices
		home.newsAdapter = null;
		home.refreshScroll.setRefreshing();
		assertTrue(idleUntil(() -> home.newsAdapter != null && !home.refreshScroll.isRefreshing()));
	}

	@Test
	public void galleryViewBuiltAgainShowsItsAds() {
		Act_Index main = Robolectric.setupActivity(Act_Index.class);
		assertTrue(idleUntil(() -> home(main).galleryImage.getVisibility() == View.GONE));
		FragmentManager fm = main.getSupportFragmentManager();
		GalleryFragment gallery = (GalleryFragment) fm.findFragmentById(R.id.linergallery);
		// Detaching and then attaching destroys and rebuilds the fragment's view while keeping the
		// fragment. executePendingTransactions runs each commit at once, and the rebuilt view
		// should still show 3 indicator points, one per ad.
		fm.beginTransaction().detach(gallery).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(gallery).commit();
		fm.executePendingTransactions();
		assertEquals(3, ((ViewGroup) gallery.getView().findViewById(R.id.gallery_point_linear)).getChildCount());
	}

	@Test
	public void loggedInUserInfoReachesListenersAndKeepsCookies() {
		// Logs in by SMS code first, so the main screen starts with a user.
		Act_login login = launch(Act_login.class);
		login.phoneEdit.setText("13800138010");
		login.sendCodeButton.performClick();
		assertTrue(idleUntil(() -> login.loginButton.isEnabled()));
		login.codeEdit.setText(SMSSDK.lastCodeFor("13800138010"));
		login.loginButton.performClick();
		assertTrue(idleUntil(login::isFinishing));

		Act_Index main = Robolectric.setupActivity(Act_Index.class);
		// The main screen registers its home fragment as a listener for user info.
		assertTrue(main.userListeners.contains(home(main)));
		// The user info is fetched again, so main.user must be a different object from the login
		// screen's user, and the cookie store must be set.
		assertTrue(idleUntil(() -> main.app.cookieStore != null && main.user != null
				&& main.user != login.user));
		assertEquals("13800138010", main.app.getLoginUser().getMobile());
	}

	@Test
	public void refusedUserInfoIsShown() {
		// A user with only a username set is refused by the server, and the main screen shows the
		// not-logged-in toast.
		XB_User user = new XB_User();
		user.setUsername("13800138011");
		MyApplication.getInstance().setUser(user);
		Robolectric.setupActivity(Act_Index.class);
		assertTrue(idleUntil(() -> "您还没有登录".equals(ShadowToast.getTextOfLatestToast())));
	}
}
