/*
 * Drives the main screen under Robolectric against the test server: the community feed list and
 * its row clicks, posting a feed after a community login, and the ad gallery opening the image
 * pager. startMain builds the index activity and fetches the main tab fragment by its tag. Each
 * test then uses idleUntil to wait for the asynchronous loads before asserting. The community SDK
 * instance lives in a static field, so the @After method clears it by reflection.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnotro.xb.fragment.GalleryFragment;
import com.dalnotro.xb.model.ADListItem;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.simplify.ui.activities.FeedDetailActivity;
import com.umeng.simplify.ui.activities.PostFeedActivity;
import com.umeng.simplify.ui.activities.UserInfoActivity;
import com.umeng.simplify.ui.adapters.viewholders.FeedItemViewHolder;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The community feed of the main screen, and the ad gallery opening the image pager.
 */
public class CommunityTest extends ServerTestBase {

	/**
	 * setup() takes the activity through create, start and resume, so the main tab fragment has
	 * already been added under TAB_MAIN when it is looked up.
	 */
	static Frag_Main startMain() {
		Act_Index index = Robolectric.buildActivity(Act_Index.class).setup().get();
		return (Frag_Main) index.fragmentManager.findFragmentByTag("TAB_MAIN");
	}

	/** A posted feed stays in the community's store: each test starts from the store's file. */
	@After
	public void freshCommunityStore() throws Exception {
		// sSDK is a private static field, so it is opened with setAccessible and set with a null
		// target object; this drops the SDK instance the finished test used.
		Field sdk = CommunityFactory.class.getDeclaredField("sSDK");
		sdk.setAccessible(true);
		sdk.set(null, null);
	}

	@Test
	public void feedRowsOpenDetailAndComments() {
		Frag_Main main = startMain();
		// idleUntil returns a boolean that assertTrue checks, so a feed that never loads fails the
		// test here and not later with a null adapter.
		assertTrue(idleUntil(() -> main.feedAdapter != null));
		// the first fetch asks for 5 feeds of the community's 6
		assertEquals(5, main.feedAdapter.getCount());
		// Row 1 is built straight from the adapter with no recycled view, and its view holder is
		// read from the row's tag.
		View row = main.feedAdapter.getView(1, null, main.feedList);
		FeedItemViewHolder holder = (FeedItemViewHolder) row.getTag();
		assertEquals("小李", holder.mUserNameTextView.getText().toString());

		// The arguments are the row view, position 1 and id 1, which match the row built above, so
		// the detail screen should get the second feed, feed-1002.
		main.feedList.performItemClick(row, 1, 1);
		// getNextStartedActivity takes the oldest unread started intent off the shadow's queue, so
		// each click's intent is read right after that click.
		Intent detail = shadowOf(main.mainActivity).getNextStartedActivity();
		assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("feed-1002", ((FeedItem) detail.getSerializableExtra("feed")).id);

		// The comment button opens the same detail screen for the same feed; only the is_comment
		// extra, set to true, sets it apart from the row click.
		holder.mCommentTextView.performClick();
		Intent comment = shadowOf(main.mainActivity).getNextStartedActivity();
		assertEquals(FeedDetailActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("feed-1002", ((FeedItem) comment.getSerializableExtra("feed")).id);
		assertTrue(comment.getBooleanExtra("is_comment", false));
	}

	@Test
	public void postNeedsCommunityLogin() {
		// The controller is kept so the test can pause and resume the index screen later to make
		// the feed reload.
		ActivityController<Act_Index> index = Robolectric.buildActivity(Act_Index.class).setup();
		Frag_Main main = (Frag_Main) index.get().fragmentManager.findFragmentByTag("TAB_MAIN");
		// With no community login, the publish button starts Act_login instead of the post screen.
		main.publishText.performClick();
		assertEquals(Act_login.class.getName(),
				shadowOf(main.mainActivity).getNextStartedActivity().getComponent().getClassName());

		// A one-element array lets the anonymous listener write the status that the lambda below
		// reads; -1 means no answer yet, and 0 is waited for as success.
		final int[] status = { -1 };
		main.app.communitySdk.loginToUmengServerBySelfAccount(main.app, new CommUser("u-1"), new LoginListener() {
			public void onStart() {
			}

			public void onComplete(int s, CommUser user) {
				status[0] = s;
			}
		});
		assertTrue(idleUntil(() -> status[0] == 0));
		main.publishText.performClick();
		Intent post = shadowOf(main.mainActivity).getNextStartedActivity();
		assertEquals(PostFeedActivity.class.getName(), post.getComponent().getClassName());
		// the poster's name opens the user's page
		PostFeedActivity postScreen = Robolectric.buildActivity(PostFeedActivity.class, post).setup().get();
		// The form is read by position: child 0 of the content view's first child is the poster's
		// name, 1 is the text field and 2 is the send button. Reordering that layout breaks these
		// lookups.
		ViewGroup form = (ViewGroup) ((ViewGroup) postScreen.findViewById(android.R.id.content)).getChildAt(0);
		form.getChildAt(0).performClick();
		assertEquals(UserInfoActivity.class.getName(),
				shadowOf(postScreen).getNextStartedActivity().getComponent().getClassName());

		// the feed sent shows first in the main screen's feed, by the poster
		((TextView) form.getChildAt(1)).setText("年审要带哪些材料？");
		form.getChildAt(2).performClick();
		assertTrue(postScreen.isFinishing());
		// Pausing and resuming gives the main screen a chance to fetch again. The wait then
		// expects the new text at position 0.
		index.pause().resume();
		assertTrue(idleUntil(() -> "年审要带哪些材料？".equals(((FeedItem) main.feedAdapter.getItem(0)).text)));
		FeedItemViewHolder holder = (FeedItemViewHolder) main.feedAdapter.getView(0, null, main.feedList).getTag();
		// The name shown is the id of the community user who logged in above.
		assertEquals("u-1", holder.mUserNameTextView.getText().toString());
	}

	@Test
	public void galleryItemOpensPagerWithIndicator() {
		Frag_Main main = startMain();
		// The hidden placeholder image is the sign that the ads have loaded.
		assertTrue(idleUntil(() -> main.galleryImage.getVisibility() == View.GONE));
		GalleryFragment gallery = (GalleryFragment) main.mainActivity.getSupportFragmentManager()
				.findFragmentById(R.id.linergallery);
		assertEquals(3, gallery.adList.size());
		// With 3 ads repeated, position 4 maps to 4 % 3 = 1, the second ad, so its title should
		// appear in textView1.
		View item = gallery.gallery.getAdapter().getView(4, null, gallery.gallery);
		assertEquals(((ADListItem) gallery.adList.get(1)).title,
				((TextView) item.findViewById(R.id.textView1)).getText().toString());

		// the gallery repeats its ads: item 4 is the second ad
		gallery.gallery.performItemClick(item, 4, 0);
		Intent intent = shadowOf(main.mainActivity).getNextStartedActivity();
		// The pager is built from the intent that the click started. The indicator shows position
		// plus one over the count, so ad index 1 reads 2 / 3.
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		assertEquals("2 / 3", pager.pageIndicator.getText().toString());
		// The page image loads asynchronously, so the test waits until the view exists and has a
		// drawable.
		assertTrue(idleUntil(() -> {
			ImageView image = (ImageView) pager.findViewById(R.id.image);
			return image != null && image.getDrawable() != null;
		}));
		// Moving to item 2 should update the indicator to 3 / 3 at once.
		pager.viewPager.setCurrentItem(2);
		assertEquals("3 / 3", pager.pageIndicator.getText().toString());
	}
}
