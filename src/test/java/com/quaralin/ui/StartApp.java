/*
 * Resolves the package's launcher intent, builds the activity it names, and waits for the splash's
 * ad item before advancing the main looper's clock past the splash delay. It then builds the
 * activity that the splash started and lets three seconds of real time pass for server answers.
 * Finally it lays out the decor view at 1080x1920, draws it into a bitmap under native graphics,
 * and writes the bitmap as a PNG.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: launches the manifest's launcher activity with the local server answering,
 * follows it to the main screen and writes a screenshot to target/screens/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

	/**
	 * The launcher class is loaded by name from the manifest's launch intent, so the test follows
	 * whatever activity the manifest declares.
	 */
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quaralin.ui");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// the splash ad arrives, then the splash delay passes
		idleUntil(() -> ((Act_start) splash).adItem != null);
		// The result of the wait above is ignored, so a missing ad does not fail the run. idleFor
		// moves the looper clock forward by SPLASH_DELAY, so the delayed start runs without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Act_start.SPLASH_DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Act_Index main = (Act_Index) Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// let the main screen's answers arrive
		idleUntil(() -> false, 3000);
		// Measuring with EXACTLY specs and laying out at the bitmap's size must come before draw;
		// otherwise the decor view is not sized to the 1080x1920 canvas.
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The folder is relative to the working directory, and mkdirs' result is ignored because
		// the folder may already exist.
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "main.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(new File(dir, "main.png").length() > 0);
	}
}
