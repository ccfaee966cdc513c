/*
 * Tests of the battle selection reached through Easy. @Before starts a fresh game and waits for
 * the menu. easy opens the selection scene. loading reads, by reflection, which scene the current
 * loading screen leads to. That is how the tests check whether a checkpoint goes straight to the
 * battle or to the shop first.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a battle and a checkpoint after Easy on the menu. */
@RunWith(RobolectricTestRunner.class)
public class SelectBattleTest {
	GameDriver driver;

	@Before
	public void toTheMenu() throws Exception {
		// Each test gets a new driver and eight seconds for the intro.
		driver = new GameDriver(false).start();
		driver.waitSeconds(8f);
	}

	/**
	 * Opens the selection scene and fails if it doesn't appear within 10 s.
	 */
	private void easy() {
		driver.tap("btnEasy");
		assertTrue(driver.waitForScene("SelectBattleScene", 10f));
	}

	/** The scene the loading screen on show is loading. */
	private String loading() throws Exception {
		// The current scene must be a loading scene, whose private mNextScene names where it
		// leads.
		Field next = LoadingSceneBase.class.getDeclaredField("mNextScene");
		next.setAccessible(true);
		return next.get(driver.scene()).getClass().getSimpleName();
	}

	@Test
	public void showsBattleOneWithItsFirstCheckpointOpenAndPagesThroughTheBattles() {
		easy();
		// A fresh game shows a score of 0.
		assertEquals("0/192", ((Text) driver.entity("txt_score")).getEntity().getText().toString());
		assertTrue(driver.visible("1-1_CheckPointClick"));
		// A locked checkpoint has no entity at all, not just a hidden one.
		assertNull("1-2 is locked", driver.entity("1-2_CheckPointClick"));
		assertFalse(driver.visible("btn_left"));
		pageToBattleTwoAndBack();

		driver.tap("btnBack");
		assertTrue(driver.waitForScene("IndexScene", 10f));

		// With battle 1 cleared, its checkpoint buttons lie beside battle 2's arrows.
		BattleRule rule = new BattleRule(driver.activity);
		for (int checkpoint = 1; checkpoint <= 8; checkpoint++) {
			GameConfig.mSelectCheckPoint = checkpoint;
			rule.saveCheckPointScore(checkpoint, 1);
		}
		// Paging is checked again with the cleared battle's buttons on the page.
		easy();
		pageToBattleTwoAndBack();
	}

	/** btn_right shows battle 2's page, then btn_left battle 1's again. */
	private void pageToBattleTwoAndBack() {
		// btn_right slides layerBattle to x = -560 within half a second; btn_left brings it back
		// to 0 and hides itself.
		driver.tap("btn_right");
		driver.waitSeconds(0.5f);
		assertEquals(-560f, driver.entity("layerBattle").getEntity().getX(), 0.1f);
		assertTrue(driver.visible("btn_left"));
		driver.tap("btn_left");
		driver.waitSeconds(0.5f);
		assertEquals("btn_left pages back", 0f, driver.entity("layerBattle").getEntity().getX(), 0.1f);
		assertFalse(driver.visible("btn_left"));
	}

	@Test
	public void aFreshGameGoesStraightToBattleAndOnceTheFirstTutorialIsShownToTheShop() throws Exception {
		easy();
		// In a fresh game, the first checkpoint loads BattleScene directly, because the first
		// tutorial is still pending.
		driver.tap("1-1_CheckPointClick");
		assertTrue(driver.waitForScene("LoadingScene", 2f));
		assertEquals("while the first tutorial is pending", "BattleScene", loading());

		// A second driver marks the FirstPlay help as shown, after which the same checkpoint loads
		// ShopScene.
		driver = new GameDriver(false).start();
		driver.waitSeconds(8f);
		new BattleRule(driver.activity).helpShowed(EnumHelpType.FirstPlay.getID());
		easy();
		driver.tap("1-1_CheckPointClick");
		assertTrue(driver.waitForScene("LoadingScene", 2f));
		assertEquals("ShopScene", loading());
		assertTrue(driver.waitForScene("ShopScene", 10f));
	}
}
