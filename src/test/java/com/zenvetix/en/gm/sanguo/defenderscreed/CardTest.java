/*
 * Tests of the daily card. They write the Card table of the game's SQLite file directly and then
 * ask CardScene or CardRule what it offers. lastPlayed replaces the whole table with one row that
 * stands for an earlier play. query reads one integer back. Rewards are measured as saved gold
 * plus the sum of all EMP counts, so either kind of prize counts.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily card: offered the day after a play, flipped for gold or purses. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
	/**
	 * Each test creates it; the database path comes from its activity.
	 */
	GameDriver driver;

	/**
	 * Opens the game's database file read-write on each call; callers close it.
	 */
	private SQLiteDatabase db() {
		return SQLiteDatabase.openDatabase(driver.activity.getDatabasePath(GameConfig.mDBName).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/** Leaves one Card row: the given day, not used, with the given flips. */
	private void lastPlayed(int daysAgo, int useCount) {
		// Deletes every Card row and inserts a single one: ID 1, the date daysAgo days before
		// today, 0 for not used, and useCount flips.
		SQLiteDatabase db = db();
		db.execSQL("delete from Card");
		db.execSQL("insert into Card values(1,?,0,?)", new Object[] { DateTimeRule.getDayDate(-daysAgo), useCount });
		db.close();
	}

	/**
	 * Returns the first column of the first row as an int; the query must return at least one row.
	 */
	private int query(String sql) {
		SQLiteDatabase db = db();
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		int value = cursor.getInt(0);
		cursor.close();
		db.close();
		return value;
	}

	@Test
	public void cardIsOfferedTheDayAfterAPlayAndEachFlipGivesAReward() throws Exception {
		driver = new GameDriver(false).start();
		// The row is written after start but before the logo, so the card check at the logo reads
		// it; the baseline rewards are taken at the same point.
		lastPlayed(1, 1);
		int rewards = query("select GoldCount from AppConfig") + query("select sum(EMPCount) from Emp");

		assertTrue(driver.waitForScene("LogoScene", 4f));
		// The server time comes on its own thread, well within the intro on a phone; the driver's
		// frames run faster than the clock, so the test waits for it as the intro would.
		for (int i = 0; i < 500 && GameConfig.serverDate == null; i++) {
			Thread.sleep(10);
		}
		// Five more seconds let the intro reach the card.
		driver.waitSeconds(5f);
		assertEquals("CardScene", driver.top().getClass().getSimpleName());

		// Two card slots are flipped, one second apart.
		driver.tap("0_Click");
		driver.waitSeconds(1f);
		driver.tap("5_Click");
		driver.waitSeconds(1f);
		int after = query("select GoldCount from AppConfig") + query("select sum(EMPCount) from Emp");
		// The check is >= because one flip may pay more than one unit of gold or purses.
		assertTrue("two flips (yesterday's one plus today's) give two rewards", after >= rewards + 2);
		// The newest row by ID is today's card.
		assertEquals("today's card is used", 1, query("select IsUse from Card order by ID desc"));

		driver.tap("btnOk");
		assertEquals("LogoScene", driver.top().getClass().getSimpleName());
	}

	@Test
	public void flipsCarryOverFromYesterdayOnlyAndResetAfterThree() throws Exception {
		driver = new GameDriver(false).start();
		String today = DateTimeRule.GetServerFormatTime();

		// A fresh install offers no card.
		assertFalse("the first day has no card", new CardRule(driver.activity).isCanUseCard(today));

		// Two flips yesterday carry over, so today allows 3.
		lastPlayed(1, 2);
		assertTrue(new CardRule(driver.activity).isCanUseCard(today));
		assertEquals(3, new CardRule(driver.activity).getUseCount());

		// Three flips yesterday reset today's count to 1.
		lastPlayed(1, 3);
		new CardRule(driver.activity).isCanUseCard(today);
		assertEquals(1, new CardRule(driver.activity).getUseCount());

		// A play two days ago carries nothing over, so the count is 1.
		lastPlayed(2, 2);
		new CardRule(driver.activity).isCanUseCard(today);
		assertEquals(1, new CardRule(driver.activity).getUseCount());

		// Once useCard marks today's card as used, it is no longer offered.
		new CardRule(driver.activity).useCard();
		assertFalse(new CardRule(driver.activity).isCanUseCard(today));
	}
}
