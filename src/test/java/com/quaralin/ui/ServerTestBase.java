package com.quaralin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Tests that reach the local server: it runs on a free port and the JVM proxy points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	/**
	 * Shared by every test in the class; started once before the first test and stopped after the
	 * last.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start().useAsProxy();
	}

	/**
	 * Holds only controllers made by launch(...); activities built straight from Robolectric are
	 * not closed after the test.
	 */
	static List<ActivityController<?>> launched = new ArrayList<ActivityController<?>>();

	/** Starts an activity that the test closes afterwards (so its listeners go away). */
	protected static <T extends Activity> T launch(Class<T> activityClass) {
		ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
		launched.add(controller);
		return controller.get();
	}

	/** Starts the activity an intent names (one the app started), closed after the test. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> launch(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
			launched.add(controller);
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@After
	public void closeActivities() {
		// Steps run in lifecycle order. The list is cleared so the next test does not destroy
		// these activities a second time.
		for (ActivityController<?> controller : launched)
			controller.pause().stop().destroy();
		launched.clear();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	protected static boolean idleUntil(BooleanSupplier condition) {
		return idleUntil(condition, 10000);
	}

	/** Runs the main looper until the condition holds, for at most the given time. */
	protected static boolean idleUntil(BooleanSupplier condition, long millis) {
		// The deadline uses wall-clock time, not the looper clock, because server answers come in
		// on real threads.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				// Sleeping gives background threads real time to post their results before the
				// looper is idled again.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a failure, without checking the condition again.
				return false;
			}
		}
		// One last check, so a condition that became true during the final sleep still counts.
		return condition.getAsBoolean();
	}
}
