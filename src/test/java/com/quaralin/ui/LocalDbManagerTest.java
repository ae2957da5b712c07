/*
 * Tests LocalDbManager's car records on its own under the Robolectric runner: the empty count,
 * replacing the whole list, looking up a car by plate and plate type, and saving a car with its
 * fines. Each test builds a new manager. car() makes a CheInfo with plate type 02 and the given
 * plate and sbdh.
 */
package com.quaralin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.net.LocalDbManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local car records the main screen's car card rests on, through the database replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDbManagerTest {

	static CheInfo car(String hphm, String sbdh) {
		CheInfo car = new CheInfo();
		car.setHphm(hphm);
		car.setHpzl("02");
		car.setSbdh(sbdh);
		return car;
	}

	@Test
	public void emptyStoreCountsNoCarAndFindsNone() {
		LocalDbManager db = new LocalDbManager();
		assertEquals(0, db.countCheInfo());
		assertNull(db.findFirstCheInfo());
	}

	@Test
	public void replaceAllKeepsOnlyTheNewList() {
		LocalDbManager db = new LocalDbManager();
		db.replaceAllCheInfo(Arrays.asList(car("豫G11111", "111111"), car("豫G22222", "222222")));
		assertEquals(2, db.countCheInfo());
		db.replaceAllCheInfo(Arrays.asList(car("豫G33333", "333333")));
		assertEquals(1, db.countCheInfo());
		assertEquals("豫G33333", db.findFirstCheInfo().getHphm());
		assertEquals("333333", db.findByPlate("豫G33333", "02").getSbdh());
		// A plate from the replaced list can no longer be found.
		assertNull(db.findByPlate("豫G11111", "02"));
	}

	@Test
	public void storedCarAmongFiveTakesItsNewFineTotals() {
		LocalDbManager db = new LocalDbManager();
		for (String p : new String[] { "豫G11111", "豫G22222", "豫G33333", "豫G44444", "豫G55555" })
			db.saveCheInfo(car(p, "000000"));
		CheWeiFaItem fine = new CheWeiFaItem();
		fine.setHphm("豫G22222");
		fine.setHpzl("02");
		fine.setFkje(200);
		fine.setWfjfs(3);
		// One fine of 200 with 3 points gives wfsl 1 and fkje 200. The count stays at 5, so the
		// matching stored car is updated and no sixth car is added, and its sbdh takes the new
		// value 222222.
		db.saveWithFines(car("豫G22222", "222222"), true, Arrays.asList(fine));
		assertEquals(5, db.countCheInfo());
		CheInfo kept = db.findByPlate("豫G22222", "02");
		assertEquals(1, kept.getWfsl());
		assertEquals(200, kept.getFkje());
		assertEquals("222222", kept.getSbdh());
	}
}
