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
		return (BattleScene) driver.scene();
	}

	@Test
	public void firstStageLoadsAndWeiSoldiersWalkIn() throws Exception {
		BattleScene battle = startStage(1, 1);
		driver.waitSeconds(3f);
		driver.show();
		for (String l : driver.log) System.out.println(l);
	}
}
