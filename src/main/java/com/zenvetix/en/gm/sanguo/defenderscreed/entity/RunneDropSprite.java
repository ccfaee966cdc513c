/*
 * Makes a rune (stratagem) item draggable onto the battle grid and applies its effect when
 * dropped. The touch handler follows the finger and maps the point to a tile with
 * BattleField.getPosition. It checks whether the tile can take the item and positions a 3x3
 * preview around it. On release over a usable tile it applies the effect chosen by mEnumEMPType
 * and consumes one use through removeRune. Otherwise it slides back to its start. It works
 * directly on shared BaseBattle state: the soldier and obstacle grids, the preview layers,
 * hsAllEMPs and the ordered useEMPTypes list.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.RuneBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle.EnumObstacleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 符石拖动精灵类
 * 
 */
public class RunneDropSprite extends Sprite {
	/**
	 * Tile under the finger during a drag, with x as row and y as column; null when the finger is
	 * off the grid or the tile is unusable, and read on release to decide between applying and
	 * cancelling.
	 */
	private Point selectPosition;
	/**
	 * Set on touch down and cleared after release, so move and up events only act inside a drag
	 * that started on this sprite.
	 */
	private boolean isActive;

	public EMPInfo empInfo;
	BaseBattle mSceneBase;
	Text mCountTxt;
	public EnumCommon.EnumEMPType mEnumEMPType;

	public RunneDropSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Must be called before any touch reaches the sprite, because the handler, removeRune and
	 * init(int) all use these fields.
	 */
	public void init(BaseBattle sceneBase, EMPInfo emp, Text countTxt) {
		mSceneBase = sceneBase;
		isActive = false;
		mEnumEMPType = emp.getmEnumEMPType();
		empInfo = emp;
		mCountTxt = countTxt;
	}

	/**
	 * Adds to the stored count and refreshes the label; it relies on the other init having set
	 * empInfo and mCountTxt first.
	 */
	public void init(int count) {
		empInfo.addCount(count);
		mCountTxt.setText(empInfo.getCount() + "");
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			isActive = true;
			// Clears any tile left from a previous drag so it cannot be applied by mistake.
			selectPosition = null;
		}
		if (pSceneTouchEvent.isActionMove() && isActive) {
			// Subtracting half the size centres the sprite under the finger.
			setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
					pSceneTouchEvent.getY() - getHeight() / 2);
			selectPosition = BattleField.getPosition(
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY()
					);
			boolean isCanUse = false;
			if (selectPosition != null) {
				isCanUse = true;
			}
			// 禁止区域不能放置障碍物
			if (isCanUse && mEnumEMPType == EnumEMPType.EMP_Blockoff) {
				if (mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y] != null
						|| mSceneBase.mObstacleEntitys[selectPosition.x][selectPosition.y] != null) {
					isCanUse = false;
				} else {
					// 投石兵上方不能放置障碍物
					if (selectPosition.y - 1 >= 0) {
						if (mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y - 1] != null
								&& mSceneBase.mShuSoliders[selectPosition.x][selectPosition.y - 1].mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
							isCanUse = false;
						}
					}
				}
			}

			if (isCanUse) {
				// mRuneSprites acts as a row-major 3x3 grid with index (dx+1)*3+(dy+1). Index 4 is
				// the chosen tile, 1 and 7 are the rows above and below, and 3 and 5 are the
				// columns left and right.
				for (Sprite sp : mSceneBase.mRuneSprites) {
					sp.setVisible(false);
				}
				mSceneBase.layerRune.setVisible(true);
				Point p = BattleField.TilePositionToScreen(selectPosition.x, selectPosition.y);
				mSceneBase.layerRune.setPosition(p.x, p.y);
				mSceneBase.mRuneSprites.get(4).setVisible(true);
				if (RuneBuff.HSBuffs.get(mEnumEMPType) != null) {
					// HP recovery uses its own column-wide layer placed at the chosen column and
					// returns early, so no 3x3 cells are shown.
					if (mEnumEMPType == EnumEMPType.EMP_HP_recovery) {
						mSceneBase.layerHPRune.setPosition(
								selectPosition.y * BattleField.TileWidth + BattleField.OffsetX, BattleField.OffsetY);
						mSceneBase.layerHPRune.setVisible(true);
						return true;
					}
					if (RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX == 3) {
						mSceneBase.mRuneSprites.get(1).setVisible(true);
						mSceneBase.mRuneSprites.get(7).setVisible(true);
					}
					if (RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY == 3) {
						mSceneBase.mRuneSprites.get(3).setVisible(true);
						mSceneBase.mRuneSprites.get(5).setVisible(true);
					}
					if (RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY == 3
							&& RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX == 3) {
						mSceneBase.mRuneSprites.get(0).setVisible(true);
						mSceneBase.mRuneSprites.get(2).setVisible(true);
						mSceneBase.mRuneSprites.get(6).setVisible(true);
						mSceneBase.mRuneSprites.get(8).setVisible(true);
					}
					// These checks hide preview cells that would fall outside rows 0..4 and
					// columns 0..9. For example, at (0,0) cells 0, 1, 2, 3 and 6 are hidden.
					if (selectPosition.x == 0) {
						mSceneBase.mRuneSprites.get(0).setVisible(false);
						mSceneBase.mRuneSprites.get(1).setVisible(false);
						mSceneBase.mRuneSprites.get(2).setVisible(false);
					}
					if (selectPosition.x == 4) {
						mSceneBase.mRuneSprites.get(6).setVisible(false);
						mSceneBase.mRuneSprites.get(7).setVisible(false);
						mSceneBase.mRuneSprites.get(8).setVisible(false);
					}
					if (selectPosition.y == 0) {
						mSceneBase.mRuneSprites.get(0).setVisible(false);
						mSceneBase.mRuneSprites.get(3).setVisible(false);
						mSceneBase.mRuneSprites.get(6).setVisible(false);
					}
					if (selectPosition.y == 9) {
						mSceneBase.mRuneSprites.get(2).setVisible(false);
						mSceneBase.mRuneSprites.get(5).setVisible(false);
						mSceneBase.mRuneSprites.get(8).setVisible(false);
					}
				}
			} else {
				// Dropping the selection here makes a release on this tile cancel instead of
				// apply.
				selectPosition = null;
				mSceneBase.layerRune.setVisible(false);
				mSceneBase.layerHPRune.setVisible(false);
			}
		} else if (isActive
				&& (pSceneTouchEvent.isActionUp()
						|| pSceneTouchEvent.isActionCancel() || pSceneTouchEvent
						.isActionCancel())) {
			if (selectPosition != null) {
				SoundManager.play("blrClick");
				// The sprite snaps back to its slot before the effect runs; removeRune may move it
				// off-screen afterwards.
				setPosition(getInitialX(), getInitialY());
				switch (mEnumEMPType) {
				case EMP_Blockoff:
					WSWLog.i("[锦囊][[岩石]]触发");
					ObstacleEntity mObstacleEntity = (ObstacleEntity) mSceneBase.mPoolObstacle
							.obtainPoolItem(EnumObstacleType.Rock.getPoolType());
					mObstacleEntity.init(RuneBuff.HSBuffs
							.get(EnumEMPType.EMP_Blockoff), selectPosition.x,
							selectPosition.y);
					break;
				case EMP_Inspire:
					// Covers columns y-1 to y-2+mRangeY in the chosen row. With mRangeY 3 at y 0
					// that is -1, 0 and 1, and -1 is skipped by the bounds check. Each live
					// soldier gets its own copy of the buff.
					for (int i = selectPosition.y - 1; i < selectPosition.y - 1
							+ RuneBuff.HSBuffs.get(mEnumEMPType).mRangeY; i++) {
						if (i >= 0 && i < BattleField.ColumnMax
								&& mSceneBase.mShuSoliders[selectPosition.x][i] != null
								&& mSceneBase.mShuSoliders[selectPosition.x][i]
										.isLive()) {
							WSWLog.i("[锦囊][提振士气]触发");
							mSceneBase.mShuSoliders[selectPosition.x][i]
									.addBuffPic(EnumEMPType.EMP_Inspire.getID() * 1000);
							mSceneBase.mShuSoliders[selectPosition.x][i]
									.addBuff(RuneBuff.HSBuffs.get(mEnumEMPType).mBuffInfo
											.BuffInfoCopy());
						}
					}
					break;
				case EMP_HP_recovery:
					// Walks rows 0 to mRangeX-1 in the chosen column, starting from row 0 whatever
					// row was picked. The RowMax check limits it to the grid.
					for (int x = 0; x < RuneBuff.HSBuffs.get(mEnumEMPType).mRangeX; x++) {
						if (x >= 0 && x < BattleField.RowMax
								&& mSceneBase.mShuSoliders[x][selectPosition.y] != null
								&& mSceneBase.mShuSoliders[x][selectPosition.y]
										.isLive()) {
							WSWLog.i("[锦囊][生命恢复]触发");
							mSceneBase.mShuSoliders[x][selectPosition.y]
									.runeFullHp();
						}
					}
					break;
				case EMP_Fury:
					WSWLog.i("[锦囊][[怒气恢复]]触发");
					mSceneBase.useFuryEMP();
					break;
				case EMP_Dizzy:
					WSWLog.i("[锦囊][群体眩晕]触发");
					// For a live assassin-family enemy, matched by pool type divided by 10, that
					// is flagged isNoAttack, this makes it hurtable and fully opaque. Every enemy
					// in the area then gets a copy of the stun buff.
					ArrayList<BaseWeiSolider> lst = getWeiSoliders(selectPosition);
					for (BaseWeiSolider info : lst) {
						if (info.isLive()
								&& info.mEnumWeiSoliderType.getPoolType()/10 == EnumWeiSoliderType.LV1Wei_Assassin
										.getPoolType()/10 && info.isNoAttack) {
							info.isNoHurt = false;
							info.getActiveAnimatedSprite().setAlpha(1);
						}
						info.addBuff(RuneBuff.HSBuffs
								.get(EnumEMPType.EMP_Dizzy).mBuffInfo
								.BuffInfoCopy());
					}
					break;
				case EMP_Deceleration:
					WSWLog.i("[锦囊][群体减速]触发");
					ArrayList<BaseWeiSolider> lst1 = getWeiSoliders(selectPosition);
					for (BaseWeiSolider info : lst1) {
						// Same as the stun case, but the assassin check tests isNoHurt instead of
						// isNoAttack.
						if (info.isLive()
								&& info.mEnumWeiSoliderType.getPoolType()/10 == EnumWeiSoliderType.LV1Wei_Assassin
										.getPoolType()/10 && info.isNoHurt) {
							info.isNoHurt = false;
							info.getActiveAnimatedSprite().setAlpha(1);
						}
						info.addBuff(RuneBuff.HSBuffs
								.get(EnumEMPType.EMP_Deceleration).mBuffInfo
								.BuffInfoCopy());
					}
					break;
				case EMP_ExtraFood:
					WSWLog.i("[增加粮草]300金币加400粮草");
					mSceneBase.useEMPExtraFood(selectPosition, 400);
					break;
				}
				// One use is consumed for every effect type once a tile was selected.
				removeRune();
			} else {
				cancelSelectEMP();
			}
			// Both outcomes hide the previews and end the drag.
			mSceneBase.layerRune.setVisible(false);
			mSceneBase.layerHPRune.setVisible(false);
			isActive = false;
		}
		return true;
	}

	/**
	 * Decrements the count, updates the label, reports -1 of this id to mBattleRule and notifies
	 * the scene. When the count reaches zero the item stops taking touches. This sprite and its
	 * count sprite move to x=-800, and every later item in useEMPTypes shifts left by one slot
	 * width. For example, removing the second of four items moves the third and fourth.
	 */
	private void removeRune() {
		empInfo.removeCount();
		mCountTxt.setText(empInfo.getCount() + "");
		WSWLog.i("id:" + empInfo.getId() + " id:"
				+ empInfo.getmEnumEMPType().getID());
		mSceneBase.mBattleRule.addEMP(-1, empInfo.getmEnumEMPType().getID());
		mSceneBase.removeRune(empInfo.getmEnumEMPType());

		if (empInfo.getCount() <= 0) {
			mSceneBase.getScene().unregisterTouchArea(this);
			Sprite[] spInfos = mSceneBase.hsAllEMPs.get(mEnumEMPType);
			setPosition(-800, getY());
			spInfos[1].setPosition(-800, spInfos[1].getY());
			// Turns true on reaching this item's type, so only the entries after it are shifted.
			boolean isMoveFront = false;
			int moveDistance = mSceneBase.EMP_SELECT_X[1]
					- mSceneBase.EMP_SELECT_X[0];
			for (int i = 0; i < mSceneBase.useEMPTypes.size(); i++) {
				if (mSceneBase.useEMPTypes.get(i) == mEnumEMPType) {
					isMoveFront = true;
				} else {
					if (isMoveFront) {
						Sprite[] movedSpInfos = mSceneBase.hsAllEMPs
								.get(mSceneBase.useEMPTypes.get(i));
						movedSpInfos[0].setPosition(
								movedSpInfos[0].getX() - moveDistance,
								movedSpInfos[0].getY());
						movedSpInfos[1].setPosition(
								movedSpInfos[1].getX() - moveDistance,
								movedSpInfos[1].getY());
					}
				}
			}
			// Removed only after the loop, so the loop can still find this type's position in the
			// list.
			mSceneBase.useEMPTypes.remove(mEnumEMPType);
		}
	}

	/**
	 * Builds the bounding box of the 3x3 block around the tile, clipped to the grid. At (0,0) the
	 * valid cells are (0,0), (0,1), (1,0) and (1,1), giving rows 0..1 and columns 0..1. Because r
	 * and c rise, the last valid cell sets both ends.
	 */
	private ArrayList<BaseWeiSolider> getWeiSoliders(Point selectPosition) {
		int beginR = -1, endR = -1, beginC = -1, endC = -1;
		for (int r = -1; r <= 1; r++) {
			for (int c = -1; c <= 1; c++) {
				int newR = selectPosition.x + r, newC = selectPosition.y + c;
				if (newR >= 0 && newR < BattleField.RowMax && newC >= 0 && newC < BattleField.ColumnMax) {
					if (beginR == -1) {
						beginR = newR;
					} else {
						endR = newR;
					}
					if (beginC == -1) {
						beginC = newC;
					} else {
						endC = newC;
					}
				}
			}
		}
		return WSWPositionRule.searchWeiSolider(mSceneBase, beginR, endR,
				beginC, endC);
	}

	/**
	 * Slides the sprite from where it was dropped back to its start over 0.1 seconds.
	 */
	private void cancelSelectEMP() {
		MoveModifier mMoveModifier = new MoveModifier(0.1f, getX(),
				getInitialX(), getY(), getInitialY());
		registerEntityModifier(mMoveModifier);
	}

}
