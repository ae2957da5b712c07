// Stand-in for Mob's SMS SDK: the SMS service is not reachable here, so sending or checking a
// code fails: afterEvent(event, RESULT_ERROR, Throwable whose message is {"status","detail"}),
// called off the main thread as the SDK does.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final List<EventHandler> sHandlers = new ArrayList<EventHandler>();

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		sHandlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		sHandlers.remove(handler);
	}

	public static void getVerificationCode(String country, String phone) {
		fail(EVENT_GET_VERIFICATION_CODE);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		fail(EVENT_SUBMIT_VERIFICATION_CODE);
	}

	private static void fail(final int event) {
		final List<EventHandler> handlers;
		synchronized (SMSSDK.class) {
			handlers = new ArrayList<EventHandler>(sHandlers);
		}
		new Thread("SMSSDK") {
			public void run() {
				Throwable t = new Throwable("{\"status\":503,\"detail\":\"短信验证服务不可用\"}");
				for (EventHandler h : handlers)
					h.afterEvent(event, RESULT_ERROR, t);
			}
		}.start();
	}
}
