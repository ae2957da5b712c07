/*
 * Tests the login screen under Robolectric. The SMS SDK's lastCodeFor gives the code that was
 * sent, so requestCode can type a phone number, ask for a code, wait until the login button is
 * enabled and return that code. The tests log in by code from a main-screen tile, refuse a wrong
 * code, log in through WeChat's entry activity, and check the profile tab. launch from
 * ServerTestBase builds each screen, and getNextStartedActivity carries each screen's intent on to
 * the next.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnotro.xb.model.XB_User;
import com.quaralin.ui.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

/**
 * Login by SMS code and WeChat (Act_login), and the profile tab (Frag_My).
 */
public class LoginTest extends ServerTestBase {

	/** Opens the login screen, types the phone and asks for the code; returns the code sent. */
	private static String requestCode(Act_login a, String phone) {
		a.phoneEdit.setText(phone);
		a.sendCodeButton.performClick();
		// The login button being enabled is the sign that the code request has been answered.
		assertTrue(idleUntil(() -> a.loginButton.isEnabled()));
		return SMSSDK.lastCodeFor(phone);
	}

	private static Act_login open() {
		return launch(Act_login.class);
	}

	@Test
	public void smsCodeLogsInFromCheckInTile() {
		Act_Index index = launch(Act_Index.class);
		View tile = index.fragmentManager.findFragmentByTag("TAB_MAIN").getView().findViewById(R.id.view_click3);
		tile.performClick();
		// The type argument is given explicitly because launch is generic in the activity it
		// returns.
		Act_login a = ServerTestBase.<Act_login>launch(shadowOf(index).getNextStartedActivity()).get();
		String code = requestCode(a, "13800138001");
		a.codeEdit.setText(code);
		a.loginButton.performClick();
		// A successful login finishes the screen with RESULT_OK.
		assertTrue(idleUntil(a::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		XB_User u = MyApplication.getInstance().getLoginUser();
		assertEquals("13800138001", u.getMobile());
		// The nickname masks the middle 4 digits: 138, then four stars, then 8001.
		assertEquals("138****8001", u.getNickname());
		// Once logged in, the same tile opens the web shop instead of the login screen.
		tile.performClick();
		assertEquals(Act_web_shop.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongCodeIsRefused() {
		Act_login a = open();
		String code = requestCode(a, "13800138002");
		int last = code.length() - 1;
		// Only the last digit changes, to (d + 1) % 10, so the code always differs from the one
		// sent. For example, 4829 becomes 4820.
		a.codeEdit.setText(code.substring(0, last) + (code.charAt(last) - '0' + 1) % 10);
		a.loginButton.performClick();
		assertTrue(idleUntil(() -> "需要校验的验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(MyApplication.getInstance().getLoginUser());
		// The screen stays open, and no user is set.
		assertFalse(a.isFinishing());
	}

	@Test
	public void weixinLoginReturnsWithWeixinUser() {
		// The Intent overload returns the controller, which is needed below to deliver a new
		// intent.
		ActivityController<Act_login> login = launch(new Intent(RuntimeEnvironment.getApplication(), Act_login.class));
		Act_login a = login.get();
		a.weixinButton.performClick();
		// "WeChat" answers the app's entry activity, which trades the code and goes back to the login
		WXEntryActivity wx = ServerTestBase.<WXEntryActivity>launch(shadowOf(a).getNextStartedActivity()).get();
		assertTrue(idleUntil(wx::isFinishing));
		// newIntent hands the intent that the entry activity started to the same login instance,
		// rather than building a new screen.
		login.newIntent(shadowOf(wx).getNextStartedActivity());
		assertTrue(idleUntil(a::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		XB_User u = MyApplication.getInstance().getLoginUser();
		// The nickname is the fixed prefix followed by the last 4 characters of the openid.
		assertEquals("微信用户" + u.getOpenid().substring(u.getOpenid().length() - 4), u.getNickname());
	}

	@Test
	public void profileTabShowsUserAndPoints() {
		Act_login login = open();
		login.codeEdit.setText(requestCode(login, "13800138003"));
		login.loginButton.performClick();
		assertTrue(idleUntil(login::isFinishing));

		Act_Index index = launch(Act_Index.class);
		index.findViewById(R.id.tab_my).performClick();
		// The profile tab's fragment is added asynchronously after the tab click.
		assertTrue(idleUntil(() -> index.fragmentManager.findFragmentByTag("TAB_MY") != null));
		Frag_My my = (Frag_My) index.fragmentManager.findFragmentByTag("TAB_MY");
		assertTrue(idleUntil(() -> my.countText != null && my.countText.getText().length() > 0));
		assertEquals("138****8003", my.nameText.getText().toString());
		assertEquals("100可用", my.countText.getText().toString());
		// lastQuery gives the query string recorded for the last getjifen request, in which the
		// password must not appear.
		assertFalse(server.lastQuery("getjifen").contains("password="));
	}
}
