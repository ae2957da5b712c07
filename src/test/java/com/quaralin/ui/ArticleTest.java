/*
 * Robolectric tests of the article and news screens, with the screens talking to a server over
 * HTTP. Helpers open an article screen from a hand-built item, fetch a page's HTML and click a
 * button, then wait for the resulting toast. The tests check that the main screen's news opens the
 * article and that page links leave the app through the JS bridge. They also check that comments
 * and shares report back and reach the served page, and that news and article lists page through a
 * category with the footer.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalnotro.xb.adpater.BasePageAdapter;
import com.dalnotro.xb.fragment.ArticleListFragment;
import com.dalnotro.xb.fragment.NewsListFragment;
import com.dalnotro.xb.model.ArticleListItem;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Articles and news: the main screen's news opens the article screen; comment, share, links in the
 * page; the news lists page through a category.
 */
public class ArticleTest extends ServerTestBase {

	/** The page as the server serves it (through the proxy). */
	static String page(String url) throws Exception {
		// The \A delimiter matches only at the start of input, so next() returns the whole body;
		// try-with-resources closes the scanner and the stream.
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/**
	 * Builds the article screen straight from an ArticleListItem carrying a title and an
	 * id-bearing jumpurl, passed under the "article" extra; setup() drives the activity through
	 * create, start and resume.
	 */
	static Act_Article_show openArticle(int id) {
		ArticleListItem item = new ArticleListItem();
		item.setTitle("文章" + id);
		item.jumpurl = "http://api.carhelper.example/article/show.aspx?id=" + id;
		Intent intent = new Intent().putExtra("article", item);
		return Robolectric.buildActivity(Act_Article_show.class, intent).setup().get();
	}

	/**
	 * Earlier toasts are cleared first, so the wait ends only on a toast raised by this click.
	 */
	static String toastAfter(View button) {
		ShadowToast.reset();
		button.performClick();
		idleUntil(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newsOnMainScreenOpensArticlePage() throws Exception {
		// The main screen fetches its news itself; the test waits for a non-empty adapter before
		// clicking.
		Act_Index index = Robolectric.buildActivity(Act_Index.class).setup().get();
		Frag_Main main = (Frag_Main) index.fragmentManager.findFragmentByTag("TAB_MAIN");
		idleUntil(() -> main.newsAdapter != null && main.newsAdapter.getCount() > 0);
		AdapterView<?> grid = main.articleGrid;
		// Clicks the first tile; the intent it starts is collected next with
		// getNextStartedActivity.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent intent = shadowOf(index).getNextStartedActivity();
		ArticleListItem item = (ArticleListItem) intent.getSerializableExtra("article");
		// Robolectric does not launch the started activity, so its intent is replayed into a newly
		// built one.
		Act_Article_show show = Robolectric.buildActivity(Act_Article_show.class, intent).setup().get();
		// The web view must load exactly the item's jumpurl, and the page served there must carry
		// the title inside an h3.
		assertEquals(item.jumpurl, shadowOf(show.webView).getLastLoadedUrl());
		assertTrue(page(item.jumpurl).contains("<h3>" + item.getTitle() + "</h3>"));
	}

	@Test
	public void linkInPageOpensOutside() throws Exception {
		Act_Article_show show = openArticle(101);
		// Finds the first link whose onclick goes through the jsbridge interface; group(1) is its
		// href.
		Matcher m = Pattern.compile("<a href=\"([^\"]+)\" onclick=\"jsbridge.openUrl")
				.matcher(page(shadowOf(show.webView).getLastLoadedUrl()));
		assertTrue(m.find());
		((Act_Article_show.JsBridge) shadowOf(show.webView).getJavascriptInterface("jsbridge")).openUrl(m.group(1));
		// The start can arrive later, so the test polls with peek and only then consumes the
		// intent.
		idleUntil(() -> shadowOf(show).peekNextStartedActivity() != null);
		Intent view = shadowOf(show).getNextStartedActivity();
		// The link leaves the app as an ACTION_VIEW with the same URI.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(m.group(1)), view.getData());
	}

	@Test
	public void commentPostedCountedAndShownOnPage() throws Exception {
		Act_Article_show show = openArticle(103);
		// The toast must report a count of 1, so article 103 must have no comments before this
		// test runs.
		show.commentEdit.setText("雨天慢行");
		assertEquals("评论成功，共1条评论", toastAfter(show.findViewById(R.id.bn_comment)));
		// A posted comment empties the box.
		assertEquals("", show.commentEdit.getText().toString());
		// The page at show.url must now list the comment under the prefix.
		assertTrue(page(show.url).contains("网友：雨天慢行"));
	}

	@Test
	public void emptyCommentRefusedAndKept() {
		Act_Article_show show = openArticle(104);
		// Spaces only: the screen refuses with a toast and leaves the box as typed, so its check
		// must ignore whitespace.
		show.commentEdit.setText("  ");
		assertEquals("请输入评论内容", toastAfter(show.findViewById(R.id.bn_comment)));
		assertEquals("  ", show.commentEdit.getText().toString());
	}

	@Test
	public void shareSendsLinkAndCountsShare() {
		Act_Article_show show = openArticle(102);
		// One click both reports the share with a toast and starts a chooser.
		assertEquals("转发成功", toastAfter(show.findViewById(R.id.bn_share)));
		Intent chooser = shadowOf(show).getNextStartedActivity();
		// The chooser wraps the real ACTION_SEND under EXTRA_INTENT; its text must end with the
		// article's URL.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(show.url));
	}

	/**
	 * The lists sit behind a HeaderViewListAdapter because of their footer; counting the wrapped
	 * adapter gives data rows only.
	 */
	static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void newsListsPageThroughCategoryAndOpenNews() {
		Act_Artilc_list act = Robolectric.buildActivity(Act_Artilc_list.class).setup().get();
		NewsListFragment latest = (NewsListFragment) act.fragments.get(0);
		// The first tab loads by itself; the test waits for its loaded flag.
		idleUntil(() -> latest.loaded);
		ListView list = (ListView) latest.getView().findViewById(R.id.list_view);
		// The first page holds 5 rows.
		assertEquals(5, rows(list));
		// 205's picture is a full address, not an upload name: a row reused from 201 drops 201's picture
		ListAdapter news = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Row 0 is built fresh and must show its picture.
		View row = news.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_item_image).getVisibility());
		// Passing row as convertView forces reuse, so the adapter must hide the image again for
		// item 4.
		assertEquals(View.GONE, news.getView(4, row, list).findViewById(R.id.list_item_image).getVisibility());
		// the footer ("查看更多") fetches more_url
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
		// The footer click adds one row to the 5 already shown, giving 6.
		idleUntil(() -> rows(list) == 6);
		assertEquals(6, rows(list));

		// the second tab loads when first shown
		NewsListFragment second = (NewsListFragment) act.fragments.get(1);
		// The second tab has not loaded before it is shown.
		assertTrue(!second.loaded);
		((ViewGroup) ((ViewGroup) act.findViewById(R.id.above_indicator)).getChildAt(0)).getChildAt(1).performClick();
		idleUntil(() -> second.loaded);
		// Shown once, the second tab holds 2 rows.
		assertEquals(2, rows((ListView) second.getView().findViewById(R.id.list_view)));

		// Clicking a news row starts the article screen.
		list.performItemClick(null, 1, 0);
		Intent intent = shadowOf(act).getNextStartedActivity();
		Act_Article_show show = Robolectric.buildActivity(Act_Article_show.class, intent).setup().get();
		// This news item reaches the web view as data via loadDataWithBaseURL, not as a loaded
		// URL.
		ShadowWebView.LoadDataWithBaseURL shown = shadowOf(show.webView).getLastLoadDataWithBaseURL();
		assertTrue(shown.data.contains("本周违章高发路段提醒"));
		// The comment bar is hidden for a news item.
		assertEquals(View.GONE, show.findViewById(R.id.comment_bar).getVisibility());
	}

	@Test
	public void carNewsTilePagesThroughArticleCategory() {
		Act_Index index = Robolectric.buildActivity(Act_Index.class).setup().get();
		// The view_click4 tile brings up a pager of categories; the wait checks for R.id.pager to
		// exist.
		index.findViewById(R.id.view_click4).performClick();
		idleUntil(() -> index.findViewById(R.id.pager) != null);
		// BasePageAdapter exposes its fragments list, which is indexed here.
		BasePageAdapter pages = (BasePageAdapter) ((ViewPager) index.findViewById(R.id.pager)).getAdapter();
		// the 资讯 tab, category 14: seven articles, five a page
		ArticleListFragment info = (ArticleListFragment) pages.fragments.get(2);
		((ViewGroup) ((ViewGroup) index.findViewById(R.id.above_indicator)).getChildAt(0)).getChildAt(2).performClick();
		// The tab loads only after its indicator, child 2, is clicked.
		idleUntil(() -> info.loaded);
		ListView list = (ListView) info.getView().findViewById(R.id.list_view);
		// The first page shows 5 of the category's 7 articles.
		assertEquals(5, rows(list));
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0).performClick();
		// One footer click brings the remaining 2, for 7 in total.
		idleUntil(() -> rows(list) == 7);
		assertEquals(7, rows(list));
	}
}
