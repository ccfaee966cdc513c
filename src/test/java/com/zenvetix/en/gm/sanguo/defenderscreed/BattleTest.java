/*
 * Robolectric tests that drive whole battles through GameDriver. startStage writes the GameConfig
 * fields the checkpoint selection would set and switches straight to BattleScene, so it or
 * secondStage must run first in each test, since every helper reads the driver it creates. build
 * turns a field cell into screen taps, first on the cell and then on a button of the ring that
 * opens there. The Wei soldiers are found by scanning the rows of hsWeiSoliders. Private battle
 * state such as gold and waves is read or changed through GameDriver.field.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleAddDefenderScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.SkillWeiInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle's jobs: it loads, waves come, defenders are placed and fight, pause, win and loss. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	/**
	 * Created by startStage; null until then, so the helpers below fail if called first.
	 */
	GameDriver driver;

	/** From the menu straight into a stage, as a checkpoint click on SelectBattleScene does. */
	BattleScene startStage(int battle, int checkpoint) throws Exception {
		driver = new GameDriver(false).start();
		// The selection fields are written only once the menu scene is up, and mHelpIDs comes from
		// the saved data, so the stage's tutorial pages follow what has already been shown.
		assertTrue(driver.waitForScene("LogoScene", 4f));
		GameConfig.mSelectDifficulty = 0;
		GameConfig.mSelectBattleID = battle;
		GameConfig.mSelectCheckPoint = checkpoint;
		GameConfig.mHelpIDs = new BattleRule(driver.activity).getNeedHelps();
		GameConfig.mSelectGeneralsID = EnumCommon.EnumGeneralsType.HuangZhong.getGeneralsID();
		GameConfig.mSelectHelpType = null;
		driver.scene().transitScene(BattleScene.class);
		// The transition goes through LoadingScene, which must show within 1 s, and then has up to
		// 10 s to load the battle.
		assertTrue(driver.waitForScene("LoadingScene", 1f));
		assertTrue(driver.waitForScene("BattleScene", 10f));
		driver.frame();
		return (BattleScene) driver.scene();
	}

	/** Centre of a cell of the 5 x 10 field. */
	static float[] cell(int row, int column) {
		// The field starts at (62, 79) with 75 px cells, and 37 moves to the centre; row 2, column
		// 0 gives (62 + 0 + 37, 79 + 150 + 37) = (99, 266).
		return new float[] { 62 + column * 75 + 37, 79 + row * 75 + 37 };
	}

	/** Taps a free cell, then the n-th button of the build ring (in the order of the types owned). */
	void build(int row, int column, int n) {
		float[] c = cell(row, column);
		driver.tap(c[0], c[1]);
		// A tap on a free cell must open the build ring as the top scene, or the second tap would
		// land on the battle itself.
		assertEquals("BattleAddDefenderScene", driver.top().getClass().getSimpleName());
		// The ring button is placed with the same BattleField conversions the ring uses, so the
		// tap follows any change in layout; the +33 on each axis aims inside the button rather
		// than at its corner.
		Point pos = BattleField.changeMoveChildSencePosition(BattleField.TilePositionToScreen(row, column), row, column);
		Point ring = ((BattleAddDefenderScene) driver.top()).BUILDER_SOLIDER_POINTS[n];
		driver.tap(pos.x + ring.x + 33, pos.y + ring.y + 33);
	}

	/**
	 * Returns the first soldier of the first non-empty row, in the map's iteration order, or null
	 * when no row has one.
	 */
	BaseWeiSolider firstWei(BattleScene battle) {
		for (ArrayList<BaseWeiSolider> row : battle.hsWeiSoliders.values()) {
			if (row.size() > 0) {
				return row.get(0);
			}
		}
		return null;
	}

	/** Waits (at most 20 s, through any tutorial page) for the first Wei soldier to come. */
	BaseWeiSolider firstWeiToCome(BattleScene battle) {
		// Polls once a second, up to 20 times, and closes help pages between waits so that a
		// tutorial cannot stall the wave; it may still return null.
		for (int i = 0; i < 20 && weiCount(battle) == 0; i++) {
			driver.waitSeconds(1f);
			dismissTutorials();
		}
		return firstWei(battle);
	}

	/**
	 * Counts the soldiers in all rows; 0 when every row is empty.
	 */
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
		// A first play opens a help page over the battle, and two taps page through it.
		assertEquals("the first-play tutorial opens", "HelpScene", driver.top().getClass().getSimpleName());
		driver.tap(400, 300);
		driver.tap(400, 300);
		assertEquals("BattleScene", driver.top().getClass().getSimpleName());
		assertEquals("first play starts with 50 food", 50, GameConfig.mFoodCount);
		driver.waitSeconds(3f);

		// Button 0 of the ring builds a farmer at row 2, column 0.
		build(2, 0, 0);
		assertNotNull("a farmer stands on the cell", battle.mShuSoliders[2][0]);
		assertEquals("the tutorial then gives 400 food to build more", 400, GameConfig.mFoodCount);
		// A frame after the build, the next help page opens, and one tap closes it.
		driver.frame();
		assertEquals("HelpScene", driver.top().getClass().getSimpleName());
		driver.tap(400, 300);
		// Waits up to 20 s without closing pages, since none is expected while the wave starts.
		for (int i = 0; i < 20 && weiCount(battle) == 0; i++) {
			driver.waitSeconds(1f);
		}
		assertTrue("Wei soldiers come", weiCount(battle) > 0);
		BaseWeiSolider wei = firstWei(battle);
		// The x taken before a one-second wait must be larger than the x after it.
		float x = wei.getX();
		driver.waitSeconds(1f);
		assertTrue("and walk left", wei.getX() < x);
	}

	/** Taps through any tutorial page that the battle shows. */
	void dismissTutorials() {
		// The frame comes first so that a page opened by the last action is already on top; the
		// limit of 10 taps keeps a page that never closes from hanging the test.
		driver.frame();
		for (int i = 0; i < 10 && driver.top().getClass().getSimpleName().equals("HelpScene"); i++) {
			driver.tap(400, 300);
			driver.frame();
		}
	}

	/** Stage 1-2 (no first-play tutorial): the intro puts a farmer at the head of each row. */
	BattleScene secondStage() throws Exception {
		// Waits 2.5 s so that the intro can place its farmers before the test looks at the field.
		BattleScene battle = startStage(1, 2);
		assertEquals("BattleScene", driver.top().getClass().getSimpleName());
		driver.waitSeconds(2.5f);
		return battle;
	}

	@Test
	public void aDefenderIsPlacedOnTheTappedCellForItsFood() throws Exception {
		BattleScene battle = secondStage();
		// Column 0 of each of the five rows must hold a farmer.
		for (int r = 0; r < 5; r++) {
			assertTrue("farmer in row " + r, battle.mShuSoliders[r][0] instanceof FarmerShuSolider);
		}
		int food = GameConfig.mFoodCount;
		// Button 1 of the ring builds an archer at row 1, column 3; the food must fall by exactly
		// the archer's cost, and the build must be logged as an event.
		build(1, 3, 1);
		assertTrue("an archer stands on the cell", battle.mShuSoliders[1][3] instanceof ArcherShuSolider);
		assertEquals(food - EnumShuSoliderType.SHUArcher.getCost(), GameConfig.mFoodCount);
		assertTrue(driver.log.contains("event: 1_Builder"));
	}

	@Test
	public void archersKillWeiSoldiersForGold() throws Exception {
		BattleScene battle = secondStage();
		for (int r = 1; r < 5; r += 2) { // the food left after the farmers pays two archers
			build(r, 2, 1);
			dismissTutorials();
			assertTrue(battle.mShuSoliders[r][2] instanceof ArcherShuSolider);
			driver.waitSeconds(EnumShuSoliderType.SHUArcher.mCoolTimes + 0.2f); // the type's build cooldown
			dismissTutorials();
		}
		// The gold earned is a private field of BaseBattle, read by reflection each second for up
		// to 90 s until a kill pays some.
		for (int i = 0; i < 90 && (Integer) GameDriver.field(battle, BaseBattle.class, "mResultGoldCount") == 0; i++) {
			driver.waitSeconds(1f);
			dismissTutorials();
		}
		assertTrue("a kill pays gold", (Integer) GameDriver.field(battle, BaseBattle.class, "mResultGoldCount") > 0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachWeiSoldierIsPaidForOnceAndEachHitLandsOnce() throws Exception {
		// The static map from Wei type to HP is read by reflection, with null as the target
		// because the field belongs to the class.
		Map<Integer, Integer> hp = (Map<Integer, Integer>) GameDriver.field(null, BaseWeiSolider.class, "mHSBloods");
		for (int n = 0; n < 30; n++) { // each spawn picks its mode and types at random
			for (WeiWaveInfo wave : Arrays.asList(new WeiWaveInfo(0, new int[] { 0, 3, 6 }, 10, 5000, 1),
					new WeiWaveInfo(0, new int[] { 0, 3 }, 10, 5000, 5))) {
				// Each getSendWeis call sends one batch as a map of type to count, and the wave's
				// remaining HP must fall by exactly each type's HP times its count; sending two of
				// a type with 20 HP must lower getLastHP by 40. Repeating until isEnd covers every
				// batch of the wave.
				while (!wave.isEnd()) {
					int left = wave.getLastHP();
					int paid = 0;
					for (Map.Entry<Integer, Integer> sent : wave.getSendWeis().entrySet()) {
						paid += hp.get(sent.getKey()) * sent.getValue();
					}
					assertEquals("the wave's HP pays for the soldiers sent", left - paid, wave.getLastHP());
				}
			}
		}

		BattleScene battle = secondStage();
		// Waits for a real soldier, then gives it skill 0 through its private skill map before it
		// takes a hit.
		BaseWeiSolider wei = firstWeiToCome(battle);
		((HashMap<Integer, SkillWeiInfo>) GameDriver.field(wei, BaseWeiSolider.class, "mHaveSkills")).put(0, new SkillWeiInfo(0, new float[] {}));
		int before = wei.mHp;
		ArrayList<BuffInfo> buffs = new ArrayList<BuffInfo>();
		// The hit carries 10 damage with a buff, and HP must fall by exactly 10, so the hit counts
		// only once.
		buffs.add(new BuffInfo(3, EnumBuffType.AttackSpeed, -0.3f, 1L)); // skill 0 ignores it
		wei.underAttack(10, null, buffs);
		assertEquals(before - 10, wei.mHp);
	}

	@Test
	public void aStunnedAssassinBlowsItselfUp() throws Exception {
		BattleScene battle = startStage(4, 6); // its waves bring assassins of type 27, who self-destruct
		driver.waitSeconds(2.5f);
		// Adds a type-27 assassin to the running battle.
		BaseWeiSolider assassin = battle.addWeiSolider(2, 27, 9);
		ArrayList<BuffInfo> stun = new ArrayList<BuffInfo>();
		// A Dizzy buff with zero damage stuns it without hurting it; the next hit takes 80 % of
		// its HP.
		stun.add(new BuffInfo(3, EnumBuffType.Dizzy, 0, 1L));
		assassin.underAttack(0, null, stun);
		assassin.underAttack(assassin.mHp * 0.8f, null); // below a quarter of its HP
		driver.waitSeconds(2f);
		dismissTutorials();
		// Two seconds later the assassin must be dead, and no other scene may cover the battle.
		assertFalse(assassin.isLive());
		assertEquals(battle, driver.top());
	}

	@Test
	public void aTraitorTankHitsNoWeiSoldierBehindIt() throws Exception {
		BattleScene battle = startStage(4, 7); // its waves bring tanks (type 40) and infantry (type 1)
		driver.waitSeconds(2.5f);
		dismissTutorials();
		// A type-40 tank is made a traitor, and a type-1 soldier is added in the same row.
		BaseWeiSolider tank = battle.addWeiSolider(2, 40, 6);
		tank.setTraitor();
		BaseWeiSolider behind = battle.addWeiSolider(2, 1, 4);
		// After half a second, the soldier's HP must be unchanged and the battle must still be on
		// top.
		int hp = behind.mHp;
		driver.waitSeconds(0.5f);
		assertEquals(battle, driver.top());
		assertEquals(hp, behind.mHp);
	}

	@Test
	public void pauseAndResume() throws Exception {
		BattleScene battle = secondStage();
		// The battle music plays while the battle runs, stops under BattlePauseScene and plays
		// again once btnResume returns to the battle.
		assertTrue(WSWAndEngineActivity.getResourceManager().getMusic("bgMusic").isPlaying());
		driver.tap("btnPause");
		assertEquals("BattlePauseScene", driver.top().getClass().getSimpleName());
		assertFalse(WSWAndEngineActivity.getResourceManager().getMusic("bgMusic").isPlaying());
		driver.tap("btnResume");
		assertEquals(battle, driver.top());
		assertTrue(WSWAndEngineActivity.getResourceManager().getMusic("bgMusic").isPlaying());
	}

	@Test
	public void theStageIsLostWhenAWeiSoldierPasses() throws Exception {
		BattleScene battle = secondStage();
		BaseWeiSolider wei = firstWeiToCome(battle);
		dismissTutorials();
		// Moving a soldier to x = 3 puts it at the left edge, which must lose the stage within one
		// second.
		wei.setPosition(3, wei.getY());
		driver.waitSeconds(1f);
		dismissTutorials();
		assertEquals("BattleGameOverScene", driver.top().getClass().getSimpleName());
		assertTrue(driver.visible("btnReplay"));
		// Replay restarts the same BattleScene instance with no Wei soldiers on the field.
		driver.tap("btnReplay");
		assertEquals(battle, driver.top());
		assertEquals(0, weiCount(battle));
	}

	@Test
	public void theStageIsWonWhenNoWaveIsLeft() throws Exception {
		BattleScene battle = secondStage();
		int gold = GameConfig.mGold;
		((ArrayList<?>) GameDriver.field(battle, BaseBattle.class, "lstWaves")).clear();
		driver.waitSeconds(0.5f);
		assertEquals("BattlePassScene", driver.top().getClass().getSimpleName());
		assertTrue(driver.visible("btnNext"));
		driver.waitSeconds(2f); // the stars fly into the gold
		assertEquals("no kill, 3 stars on a first clear: 10 gold shown", "10", ((Text) driver.entity("txt_Gold")).getEntity().getText().toString());
		assertEquals("and counted", gold + 10, GameConfig.mGold);
		// Index 7 of the saved app config holds the gold, so the reward must be both counted and
		// written to the database.
		assertEquals("and saved", gold + 10, new AppConfigRule(driver.activity).getAppConfig()[7]);
	}
}
