package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * 新手教程: the page of the battle tutorial pending in GameConfig.mSelectHelpType, over the frozen
 * battle. The page ("helpN", loaded by BaseBattle) sits on a bar at the bottom of the screen, and
 * a hand points at what the page is about: the soldier, the enemy or the point the battle stored
 * in GameConfig. Each tap shows the next page; after the last one the tutorial is marked shown
 * and the battle goes on.
 */
public class HelpScene extends SceneBase {

	BaseBattle mBaseBattle;
	EnumHelpType mHelpType;
	Entity layerHelp;
	ArrayList<String> lstPages;
	int mPageIndex;
	/**
	 * Set by a touch down on this scene, so the release of a touch that began before the page
	 * appeared does not turn it.
	 */
	boolean isTouchDown;

	public static final float HELP_BAR_Y = 384;

	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		mBaseBattle = getParent();
		mHelpType = GameConfig.mSelectHelpType;
		isTouchDown = false;
		if (layerHelp == null) {
			layerHelp = new Entity();
			getScene().attachChild(layerHelp);
		}
		layerHelp.detachChildren();

		lstPages = getPages(mHelpType);
		mPageIndex = 0;
		WSWLog.i("新手教程:" + mHelpType + " 页数:" + lstPages.size());
		if (lstPages.size() == 0) {
			close();
			return;
		}
		showPage();
	}

	/**
	 * 教程页: the page ids BaseBattle loads for each battle tutorial.
	 */
	ArrayList<String> getPages(EnumHelpType helpType) {
		ArrayList<String> pages = new ArrayList<String>();
		switch (helpType) {
		case FirstPlay:
			pages.add("help1");
			pages.add("help2");
			break;
		case BuilderMore:
			pages.add("help3");
			break;
		case BuilderDefender:
			pages.add("help4");
			break;
		case Generals:
			pages.add("help5");
			break;
		case Fury:
			pages.add("help6");
			break;
		case AssassinWeiRight:
			pages.add("help17");
			break;
		case AssassinWeiLeft:
			pages.add("help18");
			break;
		case WeiDeadFire:
			pages.add("help_Suicide");
			break;
		case TankWei:
			pages.add("help19");
			break;
		case WeiWarrior4:
			pages.add("help21");
			break;
		case WeiWarrior8:
			pages.add("help22");
			break;
		case WeiWenguan4:
			pages.add("help23");
			break;
		case WeiWenguan8:
			pages.add("help24");
			break;
		case MoveCenerWei:
			pages.add("help9");
			break;
		case MoveSoliderShu:
			pages.add("help11");
			break;
		case MergerLvUpShu:
			pages.add("help12");
			break;
		case GetEMP:
			pages.add("help13");
			break;
		case ClickKongMing:
			pages.add("help14");
			break;
		case EMP_Blockoff:
			pages.add("help16");
			break;
		case EMP_Deceleration:
			pages.add("help15");
			break;
		default:
			break;
		}
		return pages;
	}

	void showPage() {
		layerHelp.detachChildren();
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 0, HELP_BAR_Y, "helpBlureBar"));
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 26, HELP_BAR_Y + 26, lstPages.get(mPageIndex)));

		switch (mHelpType) {
		case BuilderMore:
			// The farmer's card beside the page: more farmers, more food.
			layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, 270, 100, "SHUFarmerInfo"));
			break;
		case FirstPlay:
			// Tap a cell to build; the hand points at the middle row's first cell.
			addHand(getTileCenter(2, 0));
			break;
		case Fury:
			// The general's first skill icon, dragged onto the archer's row.
			addHand(new Point(BaseBattle.GENERALS_POINTS[0].x + 30, BaseBattle.GENERALS_POINTS[0].y + 30));
			addHand(getShuCenter(GameConfig.mHelpShuSolider));
			break;
		case BuilderDefender:
		case AssassinWeiRight:
		case AssassinWeiLeft:
		case WeiDeadFire:
		case TankWei:
		case WeiWarrior4:
		case WeiWarrior8:
		case WeiWenguan4:
		case WeiWenguan8:
		case MoveCenerWei:
			addHand(getWeiCenter(GameConfig.mHelpWeiSolider));
			break;
		case MoveSoliderShu: {
			// mHelpPointValue.x is -1 (the row above) or 1 (the row below).
			BaseShuSolider info = GameConfig.mHelpShuSolider;
			addHand(getShuCenter(info));
			addArrow(info.rowIndex, info.columnIndex,
					info.rowIndex + GameConfig.mHelpPointValue.x, info.columnIndex);
		}
			break;
		case MergerLvUpShu: {
			// mHelpPointValue is the offset of the same-type neighbour to merge with.
			BaseShuSolider info = GameConfig.mHelpShuSolider;
			addHand(getShuCenter(info));
			addArrow(info.rowIndex, info.columnIndex,
					info.rowIndex + GameConfig.mHelpPointValue.x, info.columnIndex + GameConfig.mHelpPointValue.y);
		}
			break;
		case GetEMP:
		case ClickKongMing:
		case EMP_Blockoff:
		case EMP_Deceleration:
			addHand(new Point(GameConfig.mHelpPointValue.x + 30, GameConfig.mHelpPointValue.y + 30));
			break;
		default:
			break;
		}
	}

	/**
	 * The hand's top left corner (its finger tip) is put on the point.
	 */
	void addHand(Point point) {
		layerHelp.attachChild(WSWEntity.createSprite(mBaseBattle, point.x, point.y, "hand_for_help"));
	}

	/**
	 * An arrow from one cell to the next, turned to point at the target cell.
	 */
	void addArrow(int fromRow, int fromColumn, int toRow, int toColumn) {
		Point from = getTileCenter(fromRow, fromColumn);
		Point to = getTileCenter(toRow, toColumn);
		Sprite mArrow = WSWEntity.createSprite(mBaseBattle, 0, 0, "Arrow_for_help");
		mArrow.setPosition((from.x + to.x) / 2 - mArrow.getWidth() / 2,
				(from.y + to.y) / 2 - mArrow.getHeight() / 2);
		mArrow.setRotation((float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)));
		layerHelp.attachChild(mArrow);
	}

	Point getTileCenter(int row, int column) {
		Point pos = BattleField.TilePositionToScreen(row, column);
		pos.x += BattleField.TileWidth / 2;
		pos.y += BattleField.TileHeight / 2;
		return pos;
	}

	Point getShuCenter(BaseShuSolider info) {
		return getTileCenter(info.rowIndex, info.columnIndex);
	}

	Point getWeiCenter(BaseWeiSolider info) {
		AnimatedSprite mSprite = info.getActiveAnimatedSprite();
		return new Point((int) (info.getX() + mSprite.getX() + mSprite.getWidth() / 2),
				(int) (info.getY() + mSprite.getY() + mSprite.getHeight() / 2));
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			isTouchDown = true;
		} else if (pSceneTouchEvent.isActionUp() && isTouchDown) {
			isTouchDown = false;
			mPageIndex++;
			if (mPageIndex < lstPages.size()) {
				showPage();
			} else {
				close();
			}
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Marks the tutorial shown, reloads the pending ones and returns to the battle.
	 */
	void close() {
		layerHelp.detachChildren();
		mBaseBattle.mBattleRule.helpShowed(mHelpType.getID());
		GameConfig.mHelpIDs = mBaseBattle.mBattleRule.getNeedHelps();
		GameConfig.mSelectHelpType = null;
		showParentScene();
	}

	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		return true;
	}
}
