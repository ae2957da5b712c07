/*
 * Stores one car and one driving licence through LocalDbManager before anything starts. It then
 * runs the splash activity past its delay, checks that the splash hands over to Act_Index and
 * finishes itself, and builds the main screen from that intent. The test waits until the main
 * tab's cards show the stored data in masked form.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.net.LocalDbManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * From the launcher to the main screen, whose cards show the stored car and licence.
 */
public class StartTest extends ServerTestBase {

	@Test
	public void launcherLeadsToMainScreenWithStoredCards() {
		CheInfo car = new CheInfo();
		car.setHphm("g12345");
		car.setHpzl("02");
		car.setSbdh("LSV123456");
		JszInfo licence = new JszInfo();
		licence.setXm("张三丰");
		licence.setLjjf(3);
		// The writes happen before the splash is built, so the main screen reads the stored car
		// and licence when it loads.
		LocalDbManager db = new LocalDbManager();
		db.replaceAllCheInfo(Arrays.asList(car));
		db.saveJszInfo(licence);

		Act_start splash = Robolectric.setupActivity(Act_start.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Act_start.SPLASH_DELAY));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Act_Index.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Act_Index main = Robolectric.buildActivity(Act_Index.class, next).setup().get();
		Frag_Main home = (Frag_Main) main.fragmentManager.findFragmentByTag("TAB_MAIN");
		// The plate "g12345" is shown upper-cased with its second character masked ("G*2345") and
		// the violation count from the server (0). The licence card masks the name's first
		// character and shows the deducted points set by setLjjf(3).
		assertTrue(idleUntil(() -> home.carText.getText().toString().equals("G*2345,0条违章")));
		assertTrue(idleUntil(() -> home.licenseText.getText().toString().equals("*三丰 ,已扣3分")));
	}
}
