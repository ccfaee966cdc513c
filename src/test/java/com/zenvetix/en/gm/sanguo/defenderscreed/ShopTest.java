/*
 * Tests of the shop between the selection and the battle. @Before marks the first tutorial as
 * shown, gives 6000 gold and one level point, and walks through Easy and checkpoint 1-1 into
 * ShopScene. @After resets the store's paid answer so that it never carries into the next test.
 * Each purchase is checked on screen, in GameConfig and in the saved app config or rule tables.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.StoreAnswer;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderRule;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop before a battle: generals, purses, level points, then the battle; and buying gold. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	GameDriver driver;

	/**
	 * Reads the current text of a named Text entity.
	 */
	private String text(String id) {
		return ((Text) driver.entity(id)).getEntity().getText().toString();
	}

	/** Menu → Easy → checkpoint 1-1 → shop, once the first tutorial has been shown, with 6000 gold. */
	@Before
	public void toTheShop() throws Exception {
		driver = new GameDriver(false).start();
		driver.waitSeconds(8f);
		new BattleRule(driver.activity).helpShowed(EnumHelpType.FirstPlay.getID());
		// The gold is added both to the database and to GameConfig.mGold so that both start at
		// 6000.
		new AppConfigRule(driver.activity).addGold(6000);
		GameConfig.mGold += 6000;
		GameConfig.mLvCount = 1;
		driver.tap("btnEasy");
		assertTrue(driver.waitForScene("SelectBattleScene", 10f));
		driver.tap("1-1_CheckPointClick");
		assertTrue(driver.waitForScene("ShopScene", 10f));
		driver.frame();
	}

	@After
	public void storeAnswersNotPaid() {
		// StoreAnswer is set statically, so a paid answer would otherwise remain for later tests.
		StoreAnswer.paid(false);
	}

	@Test
	public void buyAGeneralAndPursesSpendALevelPointAndGo() {
		// General 1, Huang Zhong, is owned, so the buy button is hidden.
		assertFalse("Huang Zhong is owned: nothing to buy", driver.visible("btnBuy"));

		driver.tap("G_2");
		driver.waitSeconds(0.6f);
		// General 2 costs 2000: after ok, 6000 - 2000 = 4000 on screen and at index 7 of the saved
		// config; the second general is started and selected.
		assertEquals("2000", text("txt_BuyGold"));
		driver.tap("btnBuy");
		driver.dialog("ok");
		driver.frame();
		assertEquals("4000", text("txt_Gold"));
		assertEquals(4000, new AppConfigRule(driver.activity).getAppConfig()[7]);
		assertTrue(new BattleRule(driver.activity).getGenerals().get(1).isStart());
		assertEquals(2, GameConfig.mSelectGeneralsID);
		assertFalse(driver.visible("btnBuy"));

		driver.tap("btnEMP");
		// The purse count starts at 1, and two adds make 3 for 300 gold, so each costs 100; 4000 -
		// 300 = 3700.
		assertEquals("1", text("txt_BuyEMP"));
		driver.tap("btnAdd");
		driver.tap("btnAdd");
		assertEquals("3", text("txt_BuyEMP"));
		assertEquals("300", text("txt_BuyGold"));
		driver.tap("btnBuy");
		driver.dialog("ok");
		driver.frame();
		assertEquals("3700", text("txt_Gold"));
		assertEquals(3, new BattleRule(driver.activity).getEMPs().get(0).getCount());

		driver.tap("btnSolider");
		// The single level point is spent by the first add; the second tap is not logged, so only
		// one event appears.
		assertEquals("1", text("txt_LvCount"));
		driver.tap("btnAddLV_0");
		assertEquals("0", text("txt_LvCount"));
		driver.tap("btnAddLV_0");
		assertEquals("no point left: add is off", 1, Collections.frequency(driver.log, "event: btnAddLV_0"));

		driver.tap("btnGo");
		// Go saves the first soldier type at level 2 and 0 level points at index 8.
		assertEquals(2, new ShuSoliderRule(driver.activity).getSoliderInfos().get(0).mLevel);
		assertEquals(0, new AppConfigRule(driver.activity).getAppConfig()[8]);
		assertTrue(driver.waitForScene("LoadingScene", 2f));
	}

	@Test
	public void goldIsAddedOnlyWhenThePurchaseIsPaid() {
		driver.tap("btnBuyGold");
		assertEquals("ShopChildScene", driver.top().getClass().getSimpleName());
		// Button 1 of the gold shop gives 1000 gold, and back leaves the gold shop on top.
		assertEquals("+1000", text("txt1"));
		driver.back();
		assertEquals("the back key stays in the gold shop", "ShopChildScene", driver.top().getClass().getSimpleName());

		driver.tap("btn1");
		driver.waitSeconds(0.5f);
		// While StoreAnswer is unpaid, btn1 adds no gold and the ads stay on.
		assertEquals("not paid: no gold", 6000, GameConfig.mGold);
		assertTrue(GameConfig.isShowAD);

		StoreAnswer.paid(true);
		driver.tap("btn1");
		driver.waitSeconds(0.5f);
		assertEquals("ShopScene", driver.top().getClass().getSimpleName());
		// A paid purchase brings ShopScene back with 7000 gold, saved at index 7, and turns the
		// ads off, which index 9 saves as 0.
		assertEquals("7000", text("txt_Gold"));
		assertEquals(7000, new AppConfigRule(driver.activity).getAppConfig()[7]);
		assertFalse("a purchase turns the ads off", GameConfig.isShowAD);
		assertEquals(0, new AppConfigRule(driver.activity).getAppConfig()[9]);

		// Back from the shop returns to the selection scene.
		driver.back();
		assertTrue(driver.waitForScene("SelectBattleScene", 10f));
	}

	@Test
	public void freeGoldSyncsWithTheOfferwallWhichEarnsNothing() {
		driver.tap("btnBuyGold");
		driver.waitSeconds(0.5f);
		// Opening the gold shop shows the sync toast, and btnFree's last log entry is the
		// offer-wall dialog; the gold stays at 6000 in memory and in the saved config.
		assertTrue(driver.log.contains("toast: Synchronizing with your earned free \"GOLD\"..."));
		driver.tap("btnFree");
		driver.waitSeconds(0.5f);
		assertTrue("the offer wall opens", driver.log.get(driver.log.size() - 1).startsWith("dialog: Free \"GOLD\""));
		assertEquals(6000, GameConfig.mGold);
		assertEquals(6000, new AppConfigRule(driver.activity).getAppConfig()[7]);
	}
}
