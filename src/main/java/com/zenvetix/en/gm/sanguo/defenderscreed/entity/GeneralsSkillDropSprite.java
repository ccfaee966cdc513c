/*
 * Turns one general skill into a drag-and-drop gesture on the battle field. initGenerlasSkill must
 * run before the first touch, because the touch and range code reads mSceneBase and mValues. While
 * the finger moves, the touched point is mapped to a tile (Point x is the row, y the column) and
 * the matching cells of mGeneralsSprites are lit. On release over a tile, runSkill picks soldiers
 * in the area and applies buffs, damage or conversion. Then the fury cost is spent and the battle
 * is told the skill was used. With no tile selected, the sprite slides back to its slot.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 武将技能拖动精灵类: the general's active skill, dragged from its slot onto a tile of the field.
 * The skill's values are {怒气消耗, 数值, 持续时间, 范围} (see GeneralsSkill).
 */
public class GeneralsSkillDropSprite extends Sprite {
	/**
	 * Cleared on every down, so a tap without a move never fires the skill. Only the last move
	 * before release decides the target tile.
	 */
	private Point selectPosition;
	/**
	 * True only between a down and its up or cancel on this sprite, so stray move or up events are
	 * ignored.
	 */
	private boolean isActive;

	BaseBattle mSceneBase;
	/** 技能ID */
	int mSkillID;
	/** 0 小招, 1 大招 */
	int mSkillType;
	/**
	 * {fury cost, value, duration, range}. Index 3, cast to int, selects the area in getRange.
	 */
	float[] mValues;
	/** 使用需要的怒气 */
	public float mUseFury;

	public GeneralsSkillDropSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Resets isActive so that a drag cut off earlier does not carry over to the new skill.
	 */
	public void initGenerlasSkill(BaseBattle sceneBase, int skillID, int skillType) {
		mSceneBase = sceneBase;
		mSkillID = skillID;
		mSkillType = skillType;
		isActive = false;
		mValues = mSceneBase.mHSGeneralsSkills.get(skillID);
		mUseFury = mValues[0];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// There is no early return, but a down event matches neither branch below.
		if (pSceneTouchEvent.isActionDown()) {
			isActive = true;
			selectPosition = null;
		}
		if (pSceneTouchEvent.isActionMove() && isActive) {
			setPosition(pSceneTouchEvent.getX() - getWidth() / 2,
					pSceneTouchEvent.getY() - getHeight() / 2);
			// Recomputed on each move; a null result means no tile, and release then sends the
			// sprite back.
			selectPosition = BattleField.getPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			showRange(selectPosition);
		} else if (isActive
				&& (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel())) {
			// Highlights are hidden before the skill runs, on both the success and the return
			// path.
			showRange(null);
			isActive = false;
			if (selectPosition != null) {
				SoundManager.play("blrClick");
				WSWLog.i("[武将技能]" + mSkillID + " 使用 r:" + selectPosition.x + " c:" + selectPosition.y);
				// The skill acts first, then fury is taken, then useGeneralsSkill is called. Ids
				// that runSkill does not handle still cost fury.
				runSkill(selectPosition);
				// 扣怒气, which also puts this sprite back in its slot
				mSceneBase.addGeneralAnger(-mUseFury);
				mSceneBase.useGeneralsSkill(mSkillID);
			} else {
				// 0.1-second slide from the drop point back to the initial position; no fury is
				// spent.
				MoveModifier mMoveModifier = new MoveModifier(0.1f, getX(),
						getInitialX(), getY(), getInitialY());
				registerEntityModifier(mMoveModifier);
			}
		}
		// Returning true for every event keeps the whole gesture on this sprite.
		return true;
	}

	/**
	 * 技能作用的格子: {beginRow, endRow, beginColumn, endColumn}, clipped to the 5x10 field
	 */
	private int[] getRange(Point mPosition) {
		// 0 means the whole field, 1 the chosen tile, and n > 1 a square of side 2*(n/2)+1 around
		// it. For example, range 3 at row 0, column 9 gives half 1, so rows 0..1 and columns 8..9.
		// Range 4 gives half 2, the same 5x5 area as range 5.
		switch ((int) mValues[3]) {
		case 0:
			return new int[] { 0, 4, 0, 9 };
		case 1:
			return new int[] { mPosition.x, mPosition.x, mPosition.y, mPosition.y };
		default:
			int half = (int) mValues[3] / 2;
			return new int[] { Math.max(mPosition.x - half, 0), Math.min(mPosition.x + half, 4),
					Math.max(mPosition.y - half, 0), Math.min(mPosition.y + half, 9) };
		}
	}

	/**
	 * 显示技能范围格子, or hide them all when mPosition is null
	 */
	private void showRange(Point mPosition) {
		// Everything is hidden first, so only the current area stays lit as the finger moves.
		for (int r = 0; r < mSceneBase.mGeneralsSprites.length; r++) {
			for (int c = 0; c < mSceneBase.mGeneralsSprites[r].length; c++) {
				mSceneBase.mGeneralsSprites[r][c].setVisible(false);
			}
		}
		if (mPosition == null) {
			return;
		}
		int[] range = getRange(mPosition);
		// getRange indices go up to row 4 and column 9, so mGeneralsSprites must be at least 5 by
		// 10.
		for (int r = range[0]; r <= range[1]; r++) {
			for (int c = range[2]; c <= range[3]; c++) {
				mSceneBase.mGeneralsSprites[r][c].setVisible(true);
			}
		}
	}

	/**
	 * 技能生效
	 */
	private void runSkill(Point mPosition) {
		switch (mSkillID) {
		case 0:// 黄忠 范围内弓兵加快攻击
			addShuBuff(mPosition, EnumShuSoliderType.SHUArcher, EnumBuffType.AttackSpeed);
			break;
		case 1:// 黄忠 全体弓兵加攻击力
			addShuBuff(mPosition, EnumShuSoliderType.SHUArcher, EnumBuffType.AddAttack);
			break;
		case 5:// 张飞 范围内重装兵免疫伤害
			addShuBuff(mPosition, EnumShuSoliderType.SHUHeavyArmor, EnumBuffType.NoHurt);
			break;
		case 6:// 张飞 击退魏兵
			for (BaseWeiSolider mWeiInfo : getWeiSoliders(mPosition)) {
				// Knock-back as a zero-duration buff of strength mValues[1], delivered through
				// underAttack with 0 damage and no attacker.
				ArrayList<BuffInfo> lst = new ArrayList<BuffInfo>();
				lst.add(new BuffInfo(0, EnumBuffType.KitBack, mValues[1], 0L));
				mWeiInfo.underAttack(0, null, lst);
			}
			break;
		case 10:// 关羽 本格魏兵直接爆死
		case 26:// 孙尚香 魏兵伤血
			for (BaseWeiSolider mWeiInfo : getWeiSoliders(mPosition)) {
				// mValues[1] is used directly as the damage, with no attacker.
				mWeiInfo.underAttack(mValues[1], null);
			}
			break;
		case 11:// 关羽 步兵死亡时爆炸
			addShuBuff(mPosition, EnumShuSoliderType.SHUInfantry, EnumBuffType.AllDead);
			break;
		case 15:// 赵云 范围内骑兵加攻击力
			addShuBuff(mPosition, EnumShuSoliderType.SHUKnight, EnumBuffType.AddAttack);
			break;
		case 16:// 赵云 全体蜀兵加快攻击
			addShuBuff(mPosition, null, EnumBuffType.AttackSpeed);
			break;
		case 20:// 诸葛亮 魏兵眩晕
			addWeiBuff(mPosition, EnumBuffType.Dizzy);
			break;
		case 21:// 诸葛亮 策反魏兵, 武将除外
			for (BaseWeiSolider mWeiInfo : getWeiSoliders(mPosition)) {
				// Soldiers already turned are skipped. Integer division keeps pool types below
				// 1000: 12 / 1000 is 0 and is turned, while 1003 / 1000 is 1 and is skipped.
				if (!mWeiInfo.isTraitor && mWeiInfo.mEnumWeiSoliderType.getPoolType() / 1000 <= 0) {
					mWeiInfo.setTraitor();
				}
			}
			break;
		case 25:// 孙尚香 魏兵减速
			addWeiBuff(mPosition, EnumBuffType.WalkSpeed);
			break;
		case 30:// 刘备 范围内蜀兵满血
			for (BaseShuSolider mShuInfo : getShuSoliders(mPosition, null)) {
				mShuInfo.runeFullHp();
			}
			break;
		case 31:// 刘备 全体蜀兵加攻击力
			addShuBuff(mPosition, null, EnumBuffType.AddAttack);
			break;
		default:
			break;
		}
	}

	/**
	 * 范围内活着的蜀兵
	 * @param mType 兵种, null for all
	 */
	private ArrayList<BaseShuSolider> getShuSoliders(Point mPosition, EnumShuSoliderType mType) {
		// Works on grid cells, so only soldiers standing in the area's tiles count. Empty and dead
		// cells are skipped.
		ArrayList<BaseShuSolider> lst = new ArrayList<BaseShuSolider>();
		int[] range = getRange(mPosition);
		for (int r = range[0]; r <= range[1]; r++) {
			for (int c = range[2]; c <= range[3]; c++) {
				BaseShuSolider mShuInfo = mSceneBase.mShuSoliders[r][c];
				if (mShuInfo != null && mShuInfo.isLive()
						&& (mType == null || mShuInfo.mEnumShuSoliderType == mType)) {
					lst.add(mShuInfo);
				}
			}
		}
		return lst;
	}

	/**
	 * 范围内活着的魏兵; the whole-field range also takes the soldiers not yet on the grid
	 */
	private ArrayList<BaseWeiSolider> getWeiSoliders(Point mPosition) {
		ArrayList<BaseWeiSolider> lst;
		// The whole-field case goes through getSortWeis, which leaves hidden soldiers out. Area
		// skills use searchWeiSolider, which includes them.
		if ((int) mValues[3] == 0) {
			lst = new ArrayList<BaseWeiSolider>();
			for (int r = 0; r < BattleField.RowMax; r++) {
				lst.addAll(mSceneBase.getSortWeis(r));
			}
		} else {
			int[] range = getRange(mPosition);
			lst = WSWPositionRule.searchWeiSolider(mSceneBase, range[0], range[1], range[2], range[3]);
		}
		return lst;
	}

	/**
	 * 给范围内的蜀兵加武将buff {数值, 持续时间}
	 */
	private void addShuBuff(Point mPosition, EnumShuSoliderType mType, EnumBuffType mBuffType) {
		for (BaseShuSolider mShuInfo : getShuSoliders(mPosition, mType)) {
			// Each soldier gets its own BuffInfo, with duration mValues[2] and value mValues[1].
			// It is tagged with the skill id as a general's buff.
			BuffInfo mBuffInfo = new BuffInfo(mValues[2], mBuffType, mValues[1], 0L);
			mBuffInfo.isGeneralsBuff = true;
			mBuffInfo.generalsSkillID = mSkillID;
			mShuInfo.addBuff(mBuffInfo);
		}
	}

	/**
	 * 给范围内的魏兵加buff {数值, 持续时间}
	 */
	private void addWeiBuff(Point mPosition, EnumBuffType mBuffType) {
		for (BaseWeiSolider mWeiInfo : getWeiSoliders(mPosition)) {
			if (mWeiInfo.isLive()) {
				mWeiInfo.addBuff(new BuffInfo(mValues[2], mBuffType, mValues[1], 0L));
			}
		}
	}
}
