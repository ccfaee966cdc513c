/*
 * Robolectric tests that play a real BattleScene through GameDriver and check what taps, long
 * presses and drags do to defenders, food, purses, fury, drops and the end of a stage. startStage
 * creates the driver, hands it to a BattleTest instance whose helpers (cell, build,
 * dismissTutorials, firstWei) act on the same game, and runs a shop callback that seeds saved
 * data. It then fixes the selection in GameConfig and transits into the battle. The other helpers
 * turn cells into screen points, send raw touches, drag purses and read saved stock. The tests
 * drive the game with these and assert on the scene's grids, GameConfig counters and private
 * fields read through GameDriver.field.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.GeneralsSkillDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleEditDefenderScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleMoveUpLvScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The battle's jobs on placed defenders, purses, drops, skills and the stage's end. */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {
	/** The stage helpers of BattleTest (start a stage, cells, the build ring, tutorials). */
	final BattleTest stage = new BattleTest();
	/**
	 * Assigned only by startStage, so every test calls it before any helper that uses the driver.
	 */
	GameDriver driver;

	/**
	 * From the menu into stage 1-<checkpoint> of the first battle, as a checkpoint click does, after
	 * doing what the shop would have done before it (levels bought, purses in stock, the general).
	 */
	BattleScene startStage(int checkpoint, Runnable shop) throws Exception {
		// The BattleTest helpers must drive this same game, so they share the driver.
		driver = stage.driver = new GameDriver(false).start();
		assertTrue(driver.waitForScene("LogoScene", 4f));
		// Set before the shop callback so that a callback can choose a different general.
		GameConfig.mSelectGeneralsID = EnumCommon.EnumGeneralsType.HuangZhong.getGeneralsID();
		// Runs once the driver exists, so the callback can use driver.activity.
		shop.run();
		// These come after the callback and overwrite any selection it made. In the first test,
		// battle 2 checkpoint 8 only matters for the score it saves, and the battle still opens at
		// battle 1.
		GameConfig.mSelectDifficulty = 0;
		GameConfig.mSelectBattleID = 1;
		GameConfig.mSelectCheckPoint = checkpoint;
		// Read after the callback so that helps it marked as shown drop out of the list.
		GameConfig.mHelpIDs = new BattleRule(driver.activity).getNeedHelps();
		GameConfig.mSelectHelpType = null;
		driver.scene().transitScene(BattleScene.class);
		assertTrue(driver.waitForScene("BattleScene", 10f));
		driver.waitSeconds(2.5f); // the intro: farmers are put at the head of each row
		assertEquals("BattleScene", driver.top().getClass().getSimpleName());
		return (BattleScene) driver.scene();
	}

	/** Saves a unit type's level as the shop does (its defenders can rise up to it). */
	void shopLevel(int poolType, int level) {
		// The shop saves levels through ShuSoliderRule; only the new level is set here.
		ShuSoliderInfo info = new ShuSoliderInfo(poolType, 1, 1);
		info.mNewLevel = level;
		ArrayList<ShuSoliderInfo> types = new ArrayList<ShuSoliderInfo>();
		types.add(info);
		new ShuSoliderRule(driver.activity).save(types);
	}

	/** Screen point of a button of the ring around a cell (offset from the ring's origin, 66 px icons). */
	static float[] ring(int row, int column, Point offset) {
		// The tile's screen point is corrected for the scene the ring lives in, then moved by the
		// button's offset plus 33, half a 66 px icon, to land on the centre. For example, a
		// corrected point of (100, 200) with offset (10, 0) gives (143, 233).
		Point pos = BattleField.changeMoveChildSencePosition(BattleField.TilePositionToScreen(row, column), row, column);
		return new float[] { pos.x + offset.x + 33, pos.y + offset.y + 33 };
	}

	@Test
	public void aTappedDefenderIsUpgradedOrSold() throws Exception {
		BattleScene battle = startStage(2, () -> {
			shopLevel(0, 3);
			BattleRule rule = new BattleRule(driver.activity);
			rule.addEMP(1, EnumEMPType.EMP_ExtraFood.getID());
			GameConfig.mSelectDifficulty = 0;
			GameConfig.mSelectBattleID = 2;
			GameConfig.mSelectCheckPoint = 8;
			rule.saveCheckPointScore(16, 1); // battle 2's last stage, whose first clear unlocks wizards
			GameConfig.mSelectGeneralsID = EnumCommon.EnumGeneralsType.ZhuGeLiang.getGeneralsID();
		});
		// The intro placed this farmer at the head of row 2; the reference is kept to check it
		// after the upgrade.
		BaseShuSolider farmer = battle.mShuSoliders[2][0];
		float[] c = BattleTest.cell(2, 0);
		driver.tap(c[0], c[1]);
		assertEquals("BattleEditDefenderScene", driver.top().getClass().getSimpleName());
		BattleEditDefenderScene edit = (BattleEditDefenderScene) driver.top();
		int food = GameConfig.mFoodCount;
		// The second skill button of the ring, which both raises the level and adds one skill.
		float[] skill = ring(2, 0, BattleEditDefenderScene.SKILL_POINTS[1]);
		driver.tap(skill[0], skill[1]);
		assertEquals(battle, driver.top());
		assertEquals("the farmer is level 2", 2, farmer.mLeavel);
		assertEquals(1, farmer.hsSkill.size());
		// The cost is read after the upgrade for level 2 and taken from the food counted before
		// the tap.
		assertEquals("the level costs food", food - farmer.getLvUpCost(2), GameConfig.mFoodCount);

		driver.tap(c[0], c[1]);
		edit = (BattleEditDefenderScene) driver.top();
		food = GameConfig.mFoodCount;
		// Read before the sale because the cell is empty afterwards.
		int refund = farmer.getSaleCost();
		assertTrue(refund > 0);
		// SALE_POINT is read from the open ring scene, while SKILL_POINTS is static.
		float[] sale = ring(2, 0, edit.SALE_POINT);
		driver.tap(sale[0], sale[1]);
		assertEquals(battle, driver.top());
		assertNull("the cell is empty", battle.mShuSoliders[2][0]);
		assertEquals("the sale refunds food", food + refund, GameConfig.mFoodCount);

		// Zhuge Liang's skill 24 halves a wizard's skill cooldown, also for a sold wizard built again.
		dragPurse(battle, EnumEMPType.EMP_ExtraFood, 3, 5);
		// Gives the extra food time to reach the counter before building.
		driver.waitSeconds(2f);
		stage.dismissTutorials();
		stage.build(2, 0, 2);
		WizardShuSolider wizard = (WizardShuSolider) battle.mShuSoliders[2][0];
		// The wizard's cooldown field already holds the halved value as soon as it is built.
		assertEquals(4.5f, wizard.COLLING_TIME, 0f);
		driver.tap(c[0], c[1]);
		driver.tap(sale[0], sale[1]);
		for (int i = 0; i < 24; i++) { // the type's 10 s build cooldown, which stops while a tutorial shows
			driver.waitSeconds(0.5f);
			stage.dismissTutorials();
		}
		stage.build(2, 0, 2);
		// Building the same type again on the cell returns the very instance that was sold, so the
		// halved cooldown must still be there.
		assertSame("the pooled wizard", wizard, battle.mShuSoliders[2][0]);
		assertEquals(4.5f, wizard.COLLING_TIME, 0f);
	}

	void touch(float x, float y, int action) {
		// Pointer id 0 is fed straight to the engine, and one frame lets the scenes handle it.
		driver.activity.getEngine().onTouchEvent(TouchEvent.obtain(x, y, action, 0));
		driver.frame();
	}

	/** Holds a finger on a cell past the long press, then drags it to another cell and lets go. */
	void holdAndDrag(int row, int column, int toRow, int toColumn) {
		float[] from = BattleTest.cell(row, column);
		float[] to = BattleTest.cell(toRow, toColumn);
		touch(from[0], from[1], TouchEvent.ACTION_DOWN);
		// 0.4 s passes the long press, which puts BattleEmptyScene on top while the defender is
		// lifted.
		driver.waitSeconds(0.4f);
		assertEquals("a long press lifts the defender", "BattleEmptyScene", driver.top().getClass().getSimpleName());
		// Five moves along the straight line, the last one on the target. From x 100 to x 300 they
		// fall at 140, 180, 220, 260 and 300.
		for (int i = 1; i <= 5; i++) {
			touch(from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5, TouchEvent.ACTION_MOVE);
		}
		touch(to[0], to[1], TouchEvent.ACTION_UP);
	}

	@Test
	public void theLevelUpTutorialOpensTheRingOnANewDefenderThatCanRise() throws Exception {
		BattleScene battle = startStage(5, () -> {
			shopLevel(EnumShuSoliderType.SHUArcher.getPoolType(), 3);
			new BattleRule(driver.activity).addEMP(1, EnumEMPType.EMP_ExtraFood.getID());
		});
		stage.dismissTutorials();
		// The food purse adds 400, enough with the stage's food to reach the 500 checked below.
		dragPurse(battle, EnumEMPType.EMP_ExtraFood, 3, 5);
		driver.waitSeconds(2f);
		assertTrue(GameConfig.mFoodCount >= 500);
		// A new archer that can rise to level 3 triggers the level-up tutorial, which opens the
		// ring on that archer.
		stage.build(1, 3, 1);
		driver.frame();
		assertEquals("BattleEditDefenderScene", top());
		// Once shown, the help id is removed from mHelpIDs, so the tutorial does not come back.
		assertFalse("the tutorial is shown once", GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.SoliderLV.getID()));
		float[] skill = ring(1, 3, BattleEditDefenderScene.SKILL_POINTS[0]);
		driver.tap(skill[0], skill[1]);
		assertEquals(battle, driver.top());
		assertEquals(2, battle.mShuSoliders[1][3].mLeavel);
	}

	@Test
	public void aDefenderIsMovedOrMergedWithOneOfItsType() throws Exception {
		BattleScene battle = startStage(2, () -> shopLevel(0, 3));
		BaseShuSolider farmer = battle.mShuSoliders[2][0];
		int food = GameConfig.mFoodCount;
		// Read before the drag, since the check below compares against the food held beforehand.
		int cost = farmer.getMoveCost();
		assertTrue(cost > 0);
		holdAndDrag(2, 0, 2, 1);
		assertEquals(battle, driver.top());
		assertNull(battle.mShuSoliders[2][0]);
		assertSame("moved to the empty cell", farmer, battle.mShuSoliders[2][1]);
		assertEquals("for its move cost", food - cost, GameConfig.mFoodCount);
		assertFalse("the cost hides with its bubble", driver.visible("txtMoveSoliderCost"));

		BaseShuSolider other = battle.mShuSoliders[1][0];
		food = GameConfig.mFoodCount;
		holdAndDrag(1, 0, 2, 1);
		// Dropping onto a defender of the same type opens the merge ring rather than moving it.
		assertEquals("BattleMoveUpLvScene", driver.top().getClass().getSimpleName());
		float[] skill = ring(2, 1, BattleEditDefenderScene.SKILL_POINTS[0]);
		driver.tap(skill[0], skill[1]);
		assertEquals(battle, driver.top());
		assertNull(battle.mShuSoliders[1][0]);
		assertSame("the dragged farmer takes the cell", other, battle.mShuSoliders[2][1]);
		assertEquals("one level higher", 2, other.mLeavel);
		assertEquals("a merge costs no food", food, GameConfig.mFoodCount);

		BaseShuSolider third = battle.mShuSoliders[3][0];
		holdAndDrag(3, 0, 2, 1);
		assertEquals("BattleMoveUpLvScene", top());
		driver.tap(700, 60); // away from the ring: no merge
		driver.waitSeconds(0.2f);
		assertEquals(battle, driver.top());
		assertSame(third, battle.mShuSoliders[3][0]);
		Point home = BattleField.TilePositionToScreen(3, 0);
		// Only y is compared, with half a pixel of tolerance, once the slide has had 0.2 s.
		assertEquals("it slides back", home.y, third.getY(), 0.5f);
		holdAndDrag(3, 0, 2, 1);
		// The third ring button merges onto a target that already has a higher level, and raises
		// it from 2 to 3.
		skill = ring(2, 1, BattleEditDefenderScene.SKILL_POINTS[2]);
		driver.tap(skill[0], skill[1]);
		assertNull(battle.mShuSoliders[3][0]);
		assertSame("onto a higher level, the target rises", other, battle.mShuSoliders[2][1]);
		assertEquals(3, other.mLeavel);

		BaseShuSolider last = battle.mShuSoliders[4][0];
		float[] from = BattleTest.cell(4, 0);
		// Lifts the last farmer and moves it 40 px, then removes it mid-drag. The release must
		// still bring the battle back on top.
		touch(from[0], from[1], TouchEvent.ACTION_DOWN);
		driver.waitSeconds(0.4f);
		touch(from[0] + 40, from[1], TouchEvent.ACTION_MOVE);
		battle.removeShuSolider(last); // killed while it is held
		touch(from[0] + 40, from[1], TouchEvent.ACTION_UP);
		assertEquals(battle, driver.top());
	}

	@Test
	public void aStageWithoutTutorialsOrAGeneralShowsItsTitleAndRuns() throws Exception {
		BattleScene battle = startStage(2, () -> {
			for (EnumCommon.EnumHelpType help : EnumCommon.EnumHelpType.values()) {
				new BattleRule(driver.activity).helpShowed(help.getID());
			}
			GameConfig.mSelectGeneralsID = 0;
			GameConfig.mSelectGenerals = null; // as saved on a first start
		});
		// The title reads battle id, a dash and the checkpoint.
		assertEquals("1-2", ((Text) driver.entity("txt_BattleTitle")).getEntity().getText().toString());
		battle.addGeneralAnger(1f); // as kills do
		driver.waitSeconds(1f);
		assertEquals(battle, driver.top());
	}

	@Test
	public void sunShangXiangSlowsTheWeiSoldiers() throws Exception {
		BattleScene battle = startStage(2, () -> GameConfig.mSelectGeneralsID = EnumCommon.EnumGeneralsType.SunShangXiang.getGeneralsID());
		BaseWeiSolider wei = stage.firstWeiToCome(battle);
		// Expected speed is 0.2 × (1 + the first value of general skill 29). If that value is
		// -0.1, as "a tenth slower" says, this gives 0.18.
		assertEquals("the stage's first wave (type 0) walks at 0.2, a tenth slower", 0.2f * (1 + battle.mHSGeneralsSkills.get(29)[0]), wei.mWalkSpeed, 0.0001f);
	}

	/** Drags a purse of the bar at the bottom onto the centre of a cell. */
	void dragPurse(BattleScene battle, EnumEMPType type, int row, int column) {
		// The first sprite kept for the type is its icon in the bottom bar. The drag starts at its
		// centre, converted to scene coordinates.
		RunneDropSprite purse = (RunneDropSprite) battle.hsAllEMPs.get(type)[0];
		float[] from = purse.convertLocalToSceneCoordinates(purse.getWidth() / 2, purse.getHeight() / 2);
		float[] to = BattleTest.cell(row, column);
		driver.drag(from[0], from[1], to[0], to[1], 0);
	}

	/**
	 * Reads the saved stock through BattleRule. A missing type gives -1, so it can be told apart
	 * from a used-up one at 0.
	 */
	int stock(EnumEMPType type) {
		for (EMPInfo emp : new BattleRule(driver.activity).getEMPs()) {
			if (emp.getmEnumEMPType() == type) {
				return emp.getCount();
			}
		}
		return -1;
	}

	@Test
	public void aPurseDraggedOntoTheFieldTakesEffect() throws Exception {
		BattleScene battle = startStage(2, () -> {
			BattleRule rule = new BattleRule(driver.activity);
			rule.addEMP(2, EnumEMPType.EMP_Blockoff.getID());
			rule.addEMP(1, EnumEMPType.EMP_Deceleration.getID());
			rule.addEMP(1, EnumEMPType.EMP_ExtraFood.getID());
			rule.addEMP(1, EnumEMPType.EMP_Inspire.getID());
		});
		BaseShuSolider farmer = battle.mShuSoliders[1][0];
		dragPurse(battle, EnumEMPType.EMP_Inspire, 1, 0);
		driver.waitSeconds(1.2f); // its icon flies into the badge
		assertEquals(1, farmer.mBuffLeavel);
		farmer.removeBuffLv(); // as a drummer that leaves does
		for (int i = 0; i < 19; i++) { // the buff runs out
			driver.waitSeconds(0.5f);
			stage.dismissTutorials();
		}
		// The private buff list is read by reflection. It must be empty once about 9.5 s of buff
		// time has passed.
		assertTrue(((ArrayList<?>) GameDriver.field(farmer, BaseShuSolider.class, "mLstBuffInfos")).isEmpty());

		assertTrue("the purse bar shows", driver.visible("layerEMP"));
		// The down button hides the purse bar and the up button shows it again.
		driver.tap("btnDown");
		assertFalse(driver.visible("layerEMP"));
		driver.tap("btnUp");
		assertTrue(driver.visible("layerEMP"));

		RunneDropSprite rock = (RunneDropSprite) battle.hsAllEMPs.get(EnumEMPType.EMP_Blockoff)[0];
		dragPurse(battle, EnumEMPType.EMP_Blockoff, 2, 0);
		driver.waitSeconds(0.2f);
		// A rock is refused on an occupied cell and no stock is spent; the icon returns to its
		// initial x.
		assertNull("no rock on a defender", battle.mObstacleEntitys[2][0]);
		assertEquals("the purse slides back to the bar", rock.getInitialX(), rock.getX(), 0f);
		dragPurse(battle, EnumEMPType.EMP_Blockoff, 2, 5);
		assertNotNull("a rock blocks the cell", battle.mObstacleEntitys[2][5]);
		// Two rocks were stocked and one was used, leaving 1.
		assertEquals("one use of the stock", 1, stock(EnumEMPType.EMP_Blockoff));

		int food = GameConfig.mFoodCount;
		dragPurse(battle, EnumEMPType.EMP_ExtraFood, 3, 5);
		driver.waitSeconds(2f); // the food flies to the counter
		assertEquals("400 more food", food + 400, GameConfig.mFoodCount);

		BaseWeiSolider wei = null;
		// Waits up to 40 half-seconds for a Wei soldier whose drawn x is 700 or less. That x is
		// the soldier's own x plus the offset of its active animated sprite.
		for (int i = 0; i < 40 && (wei == null || wei.getX() + wei.getActiveAnimatedSprite().getX() > 700); i++) {
			driver.waitSeconds(0.5f);
			stage.dismissTutorials();
			wei = stage.firstWei(battle);
		}
		assertNotNull("a Wei soldier walks in", wei);
		float speed = wei.mWalkSpeed;
		// Dropped on column 8 of the soldier's own row so that it reaches that soldier.
		dragPurse(battle, EnumEMPType.EMP_Deceleration, wei.rowIndex, 8);
		assertEquals("it walks at half speed", speed / 2, wei.mWalkSpeed, 0.001f);
		assertEquals(0, stock(EnumEMPType.EMP_Deceleration));
		// The used-up purse leaves the bar once its stock reaches 0.
		assertFalse("a used-up purse leaves the bar", battle.useEMPTypes.contains(EnumEMPType.EMP_Deceleration));
	}

	@Test
	public void theFuryPurseFillsFuryThatADraggedGeneralsSkillSpends() throws Exception {
		BattleScene battle = startStage(2, () -> new BattleRule(driver.activity).addEMP(1, EnumEMPType.EMP_Fury.getID()));
		stage.build(2, 3, 1);
		BaseShuSolider archer = battle.mShuSoliders[2][3];
		assertTrue(archer instanceof ArcherShuSolider);
		// The general's draggable skill is a private field of BaseBattle, read by reflection.
		GeneralsSkillDropSprite skill = (GeneralsSkillDropSprite) GameDriver.field(battle, BaseBattle.class, "mGeneralsSkillDropSprite1");
		assertFalse("no fury, no skill to drag", skill.isVisible());

		dragPurse(battle, EnumEMPType.EMP_Fury, 1, 4);
		driver.waitSeconds(1.6f); // the fury icon flashes, then flies to the bar
		stage.dismissTutorials();
		assertEquals("the bar is full", 3f, battle.getFury(), 0f);
		assertTrue("the skill can be dragged", skill.isVisible());

		// Read before the cast so the halved value can be compared with it.
		float recharge = (Float) GameDriver.field(archer, BaseShuSolider.class, "mRecharge");
		float[] from = skill.convertLocalToSceneCoordinates(skill.getWidth() / 2, skill.getHeight() / 2);
		float[] to = BattleTest.cell(2, 3);
		driver.drag(from[0], from[1], to[0], to[1], 0);
		assertEquals("the general's cut-in", "BattleUseGeneralsSkillScene", driver.top().getClass().getSimpleName());
		// The full bar of 3 less the skill's mUseFury.
		assertEquals("the skill costs its fury", 3f - skill.mUseFury, battle.getFury(), 0f);
		assertEquals("Huang Zhong's archers shoot twice as often", recharge / 2,
				(Float) GameDriver.field(archer, BaseShuSolider.class, "mRecharge"), 0.001f);
		driver.waitSeconds(2f);
		assertEquals(battle, driver.top());
		for (int i = 0; i < 2; i++) { // the rest of the fury is spent
			driver.drag(from[0], from[1], to[0], to[1], 0);
			driver.waitSeconds(2f);
		}
		// Three casts have spent the fury, so the skill hides and a fourth drag must leave the
		// battle on top.
		assertFalse(skill.isVisible());
		driver.drag(from[0], from[1], to[0], to[1], 0);
		assertEquals("a skill beyond the fury is not cast", battle, driver.top());
	}

	/**
	 * True when the lantern is visible and its centre is at least 50 px inside the 750 by 430
	 * region checked here, so it has flown in rather than still entering.
	 */
	boolean lanternOnScreen() {
		float[] c = driver.centre(driver.entity("btnKongMing"));
		return driver.visible("btnKongMing") && c[0] > 50 && c[0] < 750 && c[1] > 50 && c[1] < 430;
	}

	@Test
	public void theKongMingLanternDropsAPurseThatATapPicksUp() throws Exception {
		BattleScene battle = startStage(3, () -> { });
		for (int i = 0; i < 120 && GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.ClickKongMing.getID()); i++) { // the first lantern comes at 40 s
			driver.waitSeconds(0.5f);
			stage.dismissTutorials();
		}
		assertTrue("the lantern has flown in when its tutorial is shown", lanternOnScreen());
		// The stage's lantern table, made sure to give a purse of id 1 or 2 (not food).
		KongMingLightInfo lantern = (KongMingLightInfo) GameDriver.field(battle, BaseBattle.class, "mKongMingLightInfo");
		// No chance of a farmer and a certain purse.
		lantern.mFarmerPresent = 0f;
		lantern.mRunePresent = 1f;
		driver.tap("btnKongMing");
		assertFalse(driver.visible("btnKongMing"));
		assertEquals("one drop", 1, battle.lstBossRuneBtns.size());
		String event = battle.lstBossRuneBtns.get(0).getId();
		// A drop's id is the purse type, the amount and "RunneClick", joined by underscores.
		assertTrue(event, event.matches("[12]_1_RunneClick"));
		// The first character is a digit, so '2' - '0' gives type id 2.
		EnumEMPType type = EnumEMPType.getEnumEMPType(event.charAt(0) - '0');
		driver.waitSeconds(0.5f);
		stage.dismissTutorials(); // the drop's tutorial page
		// Nothing is in stock until the drop is tapped.
		assertEquals(0, stock(type));
		// A second lantern caught at the same spot drops 2 more onto the same pile (its event is
		// posted: the drop lying there covers it).
		lantern.mRuneMin = lantern.mRuneMax = 2;
		battle.postEvent("btnKongMing");
		driver.frame();
		String second = battle.lstBossRuneBtns.get(1).getId();
		assertTrue(second, second.matches("[12]_2_RunneClick"));
		EnumEMPType type2 = EnumEMPType.getEnumEMPType(second.charAt(0) - '0');
		// Copied because each pick-up removes its button from the battle's list.
		ArrayList<Button> drops = new ArrayList<Button>(battle.lstBossRuneBtns);
		float[] pile = driver.centre(drops.get(0));
		for (int i = 0; i < 3; i++) { // each tap takes the front drop, which flies off; the third finds none
			driver.tap(pile[0], pile[1]);
			driver.waitSeconds(1.5f);
		}
		// The log lists the second drop's event first, so the front drop at the pile is the newest
		// one.
		assertEquals(Arrays.asList("event: " + second, "event: " + event),
				driver.log.stream().filter(line -> line.endsWith("_RunneClick")).collect(Collectors.toList()));
		assertTrue("none is left", battle.lstBossRuneBtns.isEmpty());
		for (Button drop : drops) {
			assertTrue("each has flown off the screen", drop.getEntity().getY() > 480);
		}
		// One from the first drop and two from the second make 3. When both have the same type,
		// its stock alone holds all 3.
		assertEquals("picked up", 3, stock(type) + (type2 == type ? 0 : stock(type2)));
		assertTrue("and put in the purse bar", battle.useEMPTypes.contains(type) && battle.useEMPTypes.contains(type2));
	}

	/** Ends the stage as won: no wave is left (and none of them has come yet). */
	void win(BattleScene battle) throws Exception {
		stage.dismissTutorials();
		((ArrayList<?>) GameDriver.field(battle, BaseBattle.class, "lstWaves")).clear();
		driver.waitSeconds(0.5f);
	}

	String top() {
		return driver.top().getClass().getSimpleName();
	}

	@Test
	public void aClearedStageThatUnlocksAUnitRevealsItThenGoesOnToTheShop() throws Exception {
		BattleScene battle = startStage(4, () -> { });
		win(battle);
		assertEquals("BattleActivationScene", top());
		// Centre of the screen; the reveal keeps the first tap from going through.
		driver.tap(400, 240);
		assertEquals("a touch before the reveal ends is ignored", "BattleActivationScene", top());
		driver.waitSeconds(2.5f);
		driver.tap(400, 240);
		assertEquals("BattlePassScene", top());
		assertTrue("the heavy armour is unlocked", new ShuSoliderRule(driver.activity).getIsStartInfos()
				.containsKey(EnumShuSoliderType.SHUHeavyArmor.getPoolType()));
		driver.tap("btnNext");
		assertTrue(driver.waitForScene("ShopScene", 10f));
		// The shop is opened for checkpoint 4 + 1.
		assertEquals("the next stage is chosen", 5, GameConfig.mSelectCheckPoint);
	}

	@Test
	public void aClearedStageCanBeReplayedOrLeftForTheMenu() throws Exception {
		// archers bought up to level 7 bring their third look's sheet
		BattleScene battle = startStage(2, () -> shopLevel(EnumShuSoliderType.SHUArcher.getPoolType(), 7));
		win(battle);
		assertEquals("BattlePassScene", top());
		driver.tap("btnReplay");
		assertEquals(battle, driver.top());
		// Replay builds the waves again, so the same scene can be won a second time.
		assertFalse("the waves are back", ((ArrayList<?>) GameDriver.field(battle, BaseBattle.class, "lstWaves")).isEmpty());
		win(battle);
		assertEquals("BattlePassScene", top());
		driver.tap("btnChoose");
		assertTrue(driver.waitForScene("IndexScene", 10f));
	}

	/** Ends the stage as lost: the first Wei soldier reaches the gate. */
	void lose(BattleScene battle) {
		BaseWeiSolider wei = stage.firstWeiToCome(battle);
		// Moving the soldier to x 3 puts it at the gate, which ends the stage as lost within the
		// second waited.
		wei.setPosition(3, wei.getY());
		driver.waitSeconds(1f);
		stage.dismissTutorials();
		assertEquals("BattleGameOverScene", top());
	}

	@Test
	public void aLostStageLeadsToTheShopOrTheMenu() throws Exception {
		BattleScene battle = startStage(2, () -> { });
		lose(battle);
		// No help on the first failure. The loop covers failures 2 and 3, and the help shows only
		// on the second.
		assertFalse(driver.visible("imgHelp25"));
		for (int failure = 2; failure <= 3; failure++) {
			driver.tap("btnReplay");
			lose(battle);
			assertEquals("the game-over help shows on the second failure alone", failure == 2, driver.visible("imgHelp25"));
		}
		// From the game-over screen, this button leads to the shop.
		driver.tap("btnConfig");
		assertTrue(driver.waitForScene("ShopScene", 10f));

		// A fresh stage starts a new driver and game for the menu path.
		battle = startStage(2, () -> { });
		lose(battle);
		driver.tap("btnChoose");
		assertTrue(driver.waitForScene("IndexScene", 10f));
	}
}
