package com.quaralin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Tests that reach the local server: it runs on a free port and the JVM proxy points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start().useAsProxy();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static boolean idleUntil(BooleanSupplier condition) {
		return idleUntil(condition, 10000);
	}

	/** Runs the main looper until the condition holds, for at most the given time. */
	static boolean idleUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return condition.getAsBoolean();
	}
}
