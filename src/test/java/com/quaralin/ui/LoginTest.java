package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.jsonentity.XBUserJson;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.ApiClient2;
import com.dalnotro.xb.net.ResultCallback;
import com.lidroid.xutils.http.RequestParams;

import org.junit.Test;
import org.robolectric.Robolectric;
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
		assertTrue(idleUntil(() -> a.loginButton.isEnabled()));
		return SMSSDK.lastCodeFor(phone);
	}

	private static Act_login open() {
		return launch(Act_login.class);
	}

	@Test
	public void smsCodeLogsInAndReturnsOk() {
		Act_login a = open();
		String code = requestCode(a, "13800138001");
		a.codeEdit.setText(code);
		a.loginButton.performClick();
		assertTrue(idleUntil(a::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		XB_User u = MyApplication.getInstance().getLoginUser();
		assertEquals("13800138001", u.getMobile());
		assertEquals("138****8001", u.getNickname());
	}

	@Test
	public void wrongCodeIsRefused() {
		Act_login a = open();
		String code = requestCode(a, "13800138002");
		int last = code.length() - 1;
		a.codeEdit.setText(code.substring(0, last) + (code.charAt(last) - '0' + 1) % 10);
		a.loginButton.performClick();
		assertTrue(idleUntil(() -> "需要校验的验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(MyApplication.getInstance().getLoginUser());
		assertFalse(a.isFinishing());
	}

	@Test
	public void weixinNotInstalledStaysOnScreen() {
		Act_login a = open();
		a.weixinButton.performClick();
		assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
		idleUntil(() -> false, 300);
		assertNull(MyApplication.getInstance().getLoginUser());
		assertFalse(a.isFinishing());
	}

	@Test
	public void profileShowsUserAndPoints() {
		// a user registered on the server, as the login screen leaves it
		final XBUserJson[] answer = new XBUserJson[1];
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", "13800138003");
		ApiClient2.getInstance().login(params, new ResultCallback<XBUserJson>() {
			public void onStart() {
			}

			public void onProgress(long total, long current, boolean isUploading) {
			}

			public void onSuccess(XBUserJson result) {
				answer[0] = result;
			}

			public void onError(Exception e, String msg) {
			}
		});
		assertTrue(idleUntil(() -> answer[0] != null));
		MyApplication.getInstance().setUser(answer[0].getData());

		SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
		Frag_My my = new Frag_My();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commit();
		assertTrue(idleUntil(() -> my.countText != null && my.countText.getText().length() > 0));
		assertEquals("138****8003", my.nameText.getText().toString());
		assertEquals("100可用", my.countText.getText().toString());
	}
}
