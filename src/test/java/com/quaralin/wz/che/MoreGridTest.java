/*
 * These tests host Frag_BangCha in a bare SherlockFragmentActivity, follow its code tile into the
 * Act_WFDM lookup, and check the lookup's keyword search, its paging after a pull-to-refresh, and
 * its failure view. Waiting is done by the file's own waitFor helper, which idles the main looper
 * and sleeps until a condition holds or ten seconds pass. codes reads the lookup's WfdmListAdapter
 * from inside the XListView wrapper, and more taps the footer to load the next page.
 */
package com.quaralin.wz.che;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.adpater.WfdmListAdapter;
import com.quaralin.ui.ServerTestBase;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The "more" grid (nothing in the program hosts it: a plain activity plays the host) and the
 * violation code lookup it opens.
 */
public class MoreGridTest extends ServerTestBase {

	@Test
	public void codeTileOpensLookupThatSearchesByKeyword() {
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Frag_BangCha()).commit();
		// Running the pending transaction attaches the fragment's views at once, so findViewById
		// can see them.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("违法代码", ((TextView) host.findViewById(R.id.view_click4)).getText().toString());
		assertTrue(((TextView) host.findViewById(R.id.txt_ver)).getText().toString().startsWith("检测版本(当前：V"));

		host.findViewById(R.id.view_click4).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(Act_WFDM.class.getName(), next.getComponent().getClassName());

		Act_WFDM lookup = Robolectric.buildActivity(Act_WFDM.class, next).setup().get();
		// the first page of ten
		assertTrue(waitFor(() -> codes(lookup) != null && codes(lookup).getCount() == 10));
		lookup.keyEdit.setText("时速");
		lookup.searchButton.performClick();
		// The keyword search replaces the first page with the two matching codes, and each
		// matching action must contain the keyword.
		assertTrue(waitFor(() -> codes(lookup) != null && codes(lookup).getCount() == 2));
		for (int i = 0; i < 2; i++)
			assertTrue(codes(lookup).getItemAt(i).getAction().contains("时速"));
	}

	@Test
	public void pullToRefreshAfterTheLastPageStillPagesOn() {
		Act_WFDM lookup = Robolectric.buildActivity(Act_WFDM.class).setup().get();
		assertTrue(waitFor(() -> codes(lookup) != null && codes(lookup).getCount() == 10));
		ListView list = (ListView) lookup.findViewById(R.id.list_view);
		more(list);
		assertTrue(waitFor(() -> codes(lookup).getCount() == 11));
		// pulled down (the list scrolls back to its top first) and let go: the first page again
		long t = SystemClock.uptimeMillis();
		// The gesture is a down at y 10, two moves to 400 and an up at 400, all stamped with time
		// t. The pull distance is what triggers the refresh.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_MOVE, 400 },
				{ MotionEvent.ACTION_UP, 400 } })
			list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
		// The refresh brings back the first page of 10, dropping the 11th item.
		assertTrue(waitFor(() -> codes(lookup).getCount() == 10));
		more(list);
		// Paging must still work after the refresh and add the same next item.
		assertTrue(waitFor(() -> codes(lookup).getCount() == 11));
	}

	/** Taps the list's footer ("查看更多"). */
	private static void more(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
	}

	@Test
	public void lookupShowsFailureWhenServerUnreachable() {
		String port = System.getProperty("http.proxyPort");
		// With the port at 1, the lookup's first load fails. The finally block restores the port
		// for later tests.
		System.setProperty("http.proxyPort", "1");
		try {
			Act_WFDM lookup = Robolectric.buildActivity(Act_WFDM.class).setup().get();
			assertTrue(waitFor(() -> lookup.findViewById(R.id.view_load_fail).getVisibility() == View.VISIBLE));
			// On failure the lookup shows the failure view and toasts the dialog_error_msg string.
			assertEquals(lookup.getString(R.string.dialog_error_msg), ShadowToast.getTextOfLatestToast());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	private static WfdmListAdapter codes(Act_WFDM a) {
		ListView list = (ListView) a.findViewById(R.id.list_view);
		// Returns null until the list and its adapter exist, and the cast relies on the XListView
		// wrapper.
		return list == null || list.getAdapter() == null ? null
				: (WfdmListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static boolean waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of wall-clock time.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			// Each pass runs the work posted to the main looper, so results handed over from
			// background threads get applied before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// If the thread is interrupted, waitFor returns false, which fails the calling
				// assertion.
				return false;
			}
		}
		return false;
	}
}
