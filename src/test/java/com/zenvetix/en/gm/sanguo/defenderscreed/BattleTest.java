package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleAddDefenderScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle's jobs: it loads, waves come, defenders are placed and fight, pause, win and loss. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	GameDriver driver;

	/** From the menu straight into a stage, as a checkpoint click on SelectBattleScene does. */
	BattleScene startStage(int battle, int checkpoint) throws Exception {
		driver = new GameDriver(false).start();
		assertTrue(driver.waitForScene("LogoScene", 4f));
		GameConfig.mSelectDifficulty = 0;
		GameConfig.mSelectBattleID = battle;
		GameConfig.mSelectCheckPoint = checkpoint;
		GameConfig.mHelpIDs = new BattleRule(driver.activity).getNeedHelps();
		GameConfig.mSelectGeneralsID = EnumCommon.EnumGeneralsType.HuangZhong.getGeneralsID();
		GameConfig.mSelectHelpType = null;
		driver.scene().transitScene(BattleScene.class);
		assertTrue(driver.waitForScene("LoadingScene", 1f));
		assertTrue(driver.waitForScene("BattleScene", 10f));
		driver.frame();
		return (BattleScene) driver.scene();
	}

	/** Centre of a cell of the 5 x 10 field. */
	static float[] cell(int row, int column) {
		return new float[] { 62 + column * 75 + 37, 79 + row * 75 + 37 };
	}

	/** Taps a free cell, then the n-th button of the build ring (in the order of the types owned). */
	void build(int row, int column, int n) {
		float[] c = cell(row, column);
		driver.tap(c[0], c[1]);
		assertEquals("BattleAddDefenderScene", driver.top().getClass().getSimpleName());
		Point pos = BattleField.changeMoveChildSencePosition(BattleField.TilePositionToScreen(row, column), row, column);
		Point ring = ((BattleAddDefenderScene) driver.top()).BUILDER_SOLIDER_POINTS[n];
		driver.tap(pos.x + ring.x + 33, pos.y + ring.y + 33);
	}

	BaseWeiSolider firstWei(BattleScene battle) {
		for (ArrayList<BaseWeiSolider> row : battle.hsWeiSoliders.values()) {
			if (row.size() > 0) {
				return row.get(0);
			}
		}
		return null;
	}

	int weiCount(BattleScene battle) {
		int n = 0;
		for (ArrayList<BaseWeiSolider> row : battle.hsWeiSoliders.values()) {
			n += row.size();
		}
		return n;
	}

	@Test
	public void firstStageLoadsAndWeiSoldiersWalkIn() throws Exception {
		BattleScene battle = startStage(1, 1);
		assertEquals("the first-play tutorial opens", "HelpScene", driver.top().getClass().getSimpleName());
		driver.tap(400, 300);
		driver.tap(400, 300);
		assertEquals("BattleScene", driver.top().getClass().getSimpleName());
		assertEquals("first play starts with 50 food", 50, GameConfig.mFoodCount);
		driver.waitSeconds(3f);

		build(2, 0, 0);
		assertNotNull("a farmer stands on the cell", battle.mShuSoliders[2][0]);
		assertEquals("the tutorial then gives 400 food to build more", 400, GameConfig.mFoodCount);
		driver.frame();
		assertEquals("HelpScene", driver.top().getClass().getSimpleName());
		driver.tap(400, 300);
		for (int i = 0; i < 20 && weiCount(battle) == 0; i++) {
			driver.waitSeconds(1f);
		}
		assertTrue("Wei soldiers come", weiCount(battle) > 0);
		BaseWeiSolider wei = firstWei(battle);
		float x = wei.getX();
		driver.waitSeconds(1f);
		assertTrue("and walk left", wei.getX() < x);
		for (String l : driver.log) System.out.println(l);
	}
}
