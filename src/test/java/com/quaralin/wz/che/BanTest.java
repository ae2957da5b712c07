/*
 * Drives the service screens against the local server, building each screen from its own Intent. A
 * car is saved before each test. host() places a fragment in a bare SherlockFragmentActivity and
 * runs the transaction at once, so its views can be found right after. answerDialog types into the
 * latest dialog's field and confirms it, and rows() unwraps the header adapter that the lists use.
 * The tests follow a service from the grid through its detail, order, order list and step screen,
 * including a recreate. They also cover refused and accepted submissions, questions, ad pages, the
 * application form, the community grid, the feedback entry and phone links.
 */
package com.quaralin.wz.che;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.fragment.BanAskFragment;
import com.dalnotro.xb.model.BanListItem;
import com.dalnotro.xb.model.BanOrderItem;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.LocalDbManager;
import com.quaralin.ui.Act_web_show;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.ServerTestBase;
import com.umeng.comm.core.beans.Topic;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The service ("帮办") grid, a service's detail and order, the orders with their steps, questions,
 * ad pages and the application form, each from its screen's Intent (nothing routes to them); a
 * fragment that nothing hosts is shown in a plain activity.
 */
public class BanTest extends ServerTestBase {

	@Before
	public void storeCar() {
		// Saved through the shared LocalDbManager instance before each test, so every screen
		// starts with this car stored.
		CheInfo c = new CheInfo();
		c.setHphm("G13579");
		c.setHpzl("02");
		LocalDbManager.getInstance().saveCheInfo(c);
	}

	@Test
	public void serviceOrderedFromGridIsFollowedInOrderList() {
		// The unqualified Frag_BangBan is this package's class;
		// communityCopyListsTopicsAndOpensOne and feedbackEntryPostsPasswordOutsideUrl use the
		// class of the same name in com.dalnotro.xb.fragment.
		SherlockFragmentActivity host = host(new Frag_BangBan());
		AdapterView<?> grid = (AdapterView<?>) host.findViewById(R.id.gridView1);
		assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4));
		// the spinner and the entries of the community copy stay hidden
		assertEquals(View.GONE, host.findViewById(R.id.pb2).getVisibility());
		assertFalse(host.findViewById(R.id.view_click1).isShown());
		// Position 1 is the grid's second service, and the started intent carries it as the "ban"
		// extra with bh YW002.
		grid.performItemClick(null, 1, 1);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals("YW002", ((BanListItem) next.getSerializableExtra("ban")).getBh());

		Act_BanDetail detail = Robolectric.buildActivity(Act_BanDetail.class, next).setup().get();
		// The button text changes only after the detail has loaded its state, so clicking before
		// this would act on an unready screen.
		assertTrue(idleUntil(() -> detail.addOrderButton.getText().toString().equals("一键提交需求")));
		detail.addOrderButton.performClick();
		answerDialog("13800000000");
		// After the mobile is confirmed, the button reports the submitted order and its progress,
		// starting at 0%.
		assertTrue(idleUntil(() -> detail.addOrderButton.getText().toString().equals("已提交(进度：0%)")));

		Act_MyOrder_List orders = Robolectric.buildActivity(Act_MyOrder_List.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.list_view);
		assertTrue(idleUntil(() -> rows(list) != null && rows(list).getCount() == 1));
		assertEquals("年审代办", ((BanOrderItem) rows(list).getItem(0)).getYwmc());
		// the idle pull-down header takes no height
		assertEquals(0, list.getChildAt(0).getHeight());
		// Position 0 is the list header, so position 1 is the first order row, matching item 0 of
		// the wrapped adapter.
		list.performItemClick(null, 1, 0);
		// The controller is kept so the same screen can be recreated below, as it is when the
		// device turns.
		ActivityController<Act_OrderStep> stepScreen = Robolectric.buildActivity(Act_OrderStep.class,
				shadowOf(orders).getNextStartedActivity()).setup();
		Act_OrderStep step = stepScreen.get();
		assertEquals("年审代办", step.nameText.getText().toString());
		ListView steps = (ListView) step.findViewById(R.id.list_view);
		// The step list and the grid fill from separate answers, so both are waited for: 4 steps
		// and 2 grid entries.
		assertTrue(idleUntil(() -> rows(steps) != null && rows(steps).getCount() == 4 && step.gridView.getAdapter() != null));
		assertEquals(2, step.gridView.getAdapter().getCount());
		// turned: one step list again, of this order
		Act_OrderStep turned = stepScreen.recreate().get();
		ViewGroup frame = (ViewGroup) turned.findViewById(R.id.fl1);
		// After recreate, fl1 must hold exactly one child with the order's four steps; a second
		// child would mean the step list was added twice.
		assertTrue(idleUntil(() -> frame.getChildCount() == 1 && rows((ListView) frame.findViewById(R.id.list_view)) != null
				&& rows((ListView) frame.findViewById(R.id.list_view)).getCount() == 4));
		assertNotEquals("没有找到该订单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderWithEmptyMobileIsRefused() {
		// detail() builds the detail for a service code, here YW003, which the empty-mobile case
		// uses.
		Act_BanDetail detail = detail("YW003");
		assertTrue(idleUntil(() -> detail.addOrderButton.getText().toString().equals("一键提交需求")));
		detail.addOrderButton.performClick();
		answerDialog("");
		// answerDialog has already idled, so the refusal toast is shown by the time it is read.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		// A fresh detail for the same code still offers submission, showing that the refused
		// attempt stored no order.
		Act_BanDetail again = detail("YW003");
		assertTrue(idleUntil(() -> again.addOrderButton.getText().toString().equals("一键提交需求")));
	}

	@Test
	public void questionAskedIsListedWithMyQuestions() {
		Act_BanDetail detail = detail("YW001");
		// The question is sent through the ask dialog, and success is reported only by toast.
		detail.askButton.performClick();
		answerDialog("违章代办需要多久？");
		assertTrue(idleUntil(() -> "提问成功，客服会尽快回答".equals(ShadowToast.getTextOfLatestToast())));

		SherlockFragmentActivity host = host(new BanAskFragment("YW001"));
		// topviewbtn is clicked before the list is read, and the list must then show the one
		// question just asked, still waiting for an answer.
		host.findViewById(R.id.topviewbtn).performClick();
		ListView list = (ListView) host.findViewById(R.id.list_view);
		assertTrue(idleUntil(() -> rows(list) != null && rows(list).getCount() == 1));
		TextView answer = (TextView) rows(list).getView(0, null, list).findViewById(R.id.ask_answer);
		assertEquals("等待客服回答", answer.getText().toString());
	}

	@Test
	public void adPageTakesOrderByMobileAndDials() {
		// The ad page is chosen by the "aid" extra, and its order button becomes enabled and
		// labelled once the page has loaded.
		Intent intent = new Intent(context(), Act_AD_show.class).putExtra("aid", 3);
		Act_AD_show ad = Robolectric.buildActivity(Act_AD_show.class, intent).setup().get();
		assertTrue(idleUntil(() -> ad.addOrderButton.isEnabled() && ad.addOrderButton.getText().toString().equals("我要报价")));
		ad.addOrderButton.performClick();
		answerDialog("13900000000");
		assertTrue(idleUntil(() -> "提交成功，客服会尽快与您联系".equals(ShadowToast.getTextOfLatestToast())));
		// The accepted mobile is saved under "sjhm" in the "MySetting" preferences.
		assertEquals("13900000000", ad.getSharedPreferences("MySetting", Context.MODE_PRIVATE).getString("sjhm", ""));

		ad.newsButton1.performClick();
		// The first entry of the list dialog opened by newsButton1 starts an ACTION_DIAL intent
		// with a tel: URI.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent dial = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0373-5550003", dial.getDataString());
	}

	@Test
	public void applicationFormIsSent() {
		Act_contact_app form = Robolectric.buildActivity(Act_contact_app.class).setup().get();
		form.sbdhEdit.setText("LSVAM4187C2013579");
		form.phoneEdit.setText("13700000000");
		form.contactButton.performClick();
		// isFinishing is passed as the BooleanSupplier, so the wait ends when the form closes
		// itself after a successful send.
		assertTrue(idleUntil(form::isFinishing));
		assertEquals("申请已提交，客服会尽快与您联系", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void communityCopyListsTopicsAndOpensOne() {
		SherlockFragmentActivity host = host(new com.dalnotro.xb.fragment.Frag_BangBan());
		AdapterView<?> grid = (AdapterView<?>) host.findViewById(R.id.gridView2);
		assertTrue(idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
		grid.performItemClick(null, 0, 0);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(Act_Topic_Info.class.getName(), next.getComponent().getClassName());
		assertEquals("#违章交流#", ((Topic) next.getParcelableExtra("topic")).name);
	}

	@Test
	public void feedbackEntryPostsPasswordOutsideUrl() {
		// The user needs only a username and password for the feedback entry.
		XB_User u = new XB_User();
		u.setUsername("13700000151");
		u.setPassword("pw151");
		MyApplication.getInstance().setUser(u);
		SherlockFragmentActivity host = host(new com.dalnotro.xb.fragment.Frag_BangBan());
		host.findViewById(R.id.view_click3).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		// The username travels in the URL query, while the password travels separately in the
		// "post" extra, as a form body.
		assertEquals("http://api.service.example/Sys/suggest.aspx?username=13700000151", next.getStringExtra("url"));
		assertEquals("password=pw151", next.getStringExtra("post"));
		// the page is posted (the WebView here loads nothing)
		Robolectric.buildActivity(Act_web_show.class, next).setup();
	}

	@Test
	public void phoneLinkDialsAndKeepsServicePage() {
		Act_BanDetail detail = detail("YW001");
		// The service page is the first detail fragment's web view, and its last loaded URL is
		// saved so the link's effect on it can be compared.
		WebView web = (WebView) detail.fragments.get(0).getView().findViewById(R.id.webview);
		String page = shadowOf(web).getLastLoadedUrl();
		// The client's override is called directly, as the WebView would call it for a tapped tel:
		// link. The link must start a dial intent and leave the page's last loaded URL as it was.
		web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:0373-5550001");
		assertEquals("tel:0373-5550001", shadowOf(detail).getNextStartedActivity().getDataString());
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}

	private static Context context() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/**
	 * Every field but bh is fixed, so the service's code is the only thing that differs between
	 * calls.
	 */
	private static Act_BanDetail detail(String bh) {
		BanListItem item = new BanListItem();
		item.setBh(bh);
		item.setYwmc("服务" + bh);
		item.setImg("http://img.carhelper.example/ban/x.jpg");
		item.setBackground("#3F9FE0");
		Intent intent = new Intent(context(), Act_BanDetail.class).putExtra("ban", item);
		return Robolectric.buildActivity(Act_BanDetail.class, intent).setup().get();
	}

	private static SherlockFragmentActivity host(Fragment fragment) {
		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// commit() only schedules the transaction; executing it here makes the fragment's views
		// exist before the caller looks them up.
		host.getSupportFragmentManager().executePendingTransactions();
		return host;
	}

	/** Types into the latest dialog's field and presses its positive button. */
	private static void answerDialog(String text) {
		// The latest dialog's custom view must itself be the EditText, or the cast fails.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the work posted by the confirm button run before the caller checks toasts or
		// screen state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Adapter rows(ListView list) {
		// Returns null until the list has an adapter. The cast holds because these lists have a
		// header, which wraps their adapter in a HeaderViewListAdapter.
		return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}
}
