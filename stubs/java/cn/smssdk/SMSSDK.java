// Stand-in for Mob's SMS SDK: no SMS is sent. getVerificationCode makes a random 4-6 digit code
// for the phone and keeps it; submitVerificationCode accepts only that code. Answers go to the
// registered handlers as afterEvent(event, result, data), off the main thread as the SDK does:
// RESULT_COMPLETE (-1) on success, else RESULT_ERROR with a Throwable whose message is
// {"status","detail"}.
// The stand-in's inbox: lastCodeFor(phone) gives the code "sent" to a phone. It is for tests
// only (they read the code the user would have received); the app never calls it.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();
	private static final Map<String, String> sCodes = new HashMap<String, String>();
	private static final Random sRandom = new Random();

	/**
	 * Does nothing in this stub; the real SDK sets itself up with this key and secret before any
	 * request.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		sHandlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		sHandlers.remove(handler);
	}

	/**
	 * The country is ignored here, while the real SDK sends to the phone under that country code.
	 */
	public static void getVerificationCode(String country, String phone) {
		if (phone == null || phone.length() == 0) {
			answer(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error(603, "请填写正确的手机号码"));
			return;
		}
		int len = 4 + sRandom.nextInt(3);
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < len; i++)
			code.append(sRandom.nextInt(10));
		synchronized (SMSSDK.class) {
			sCodes.put(phone, code.toString());
		}
		answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		boolean ok;
		synchronized (SMSSDK.class) {
			ok = code != null && code.length() > 0 && code.equals(sCodes.get(phone));
			if (ok)
				sCodes.remove(phone);
		}
		if (ok) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("country", country);
			data.put("phone", phone);
			answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
		} else {
			answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(468, "需要校验的验证码错误"));
		}
	}

	/** Test-facing: the code last made for the phone and not yet used, or null. */
	public static synchronized String lastCodeFor(String phone) {
		return sCodes.get(phone);
	}

	private static Throwable error(int status, String detail) {
		return new Throwable("{\"status\":" + status + ",\"detail\":\"" + detail + "\"}");
	}

	private static void answer(final int event, final int result, final Object data) {
		final List<EventHandler> handlers;
		synchronized (SMSSDK.class) {
			handlers = new ArrayList<EventHandler>(sHandlers);
		}
		new Thread("SMSSDK") {
			public void run() {
				for (EventHandler h : handlers)
					h.afterEvent(event, result, data);
			}
		}.start();
	}
}
