/*
 * Melee Shu unit whose per-frame update runs, in order, the 鼓舞 timer, an active charge, the check
 * to start a charge, and the normal attack step. A charge is a small state machine. CHARGE_OUT
 * moves the knight right toward a target in its row and hits it once with a knock-back.
 * CHARGE_BACK returns the knight to the saved mHomeX, and only then does the charge cooldown
 * restart. While a charge runs, the normal attack is skipped. 践踏 may add slowing buffs to normal
 * hits, and 鼓舞 periodically buffs fighting neighbours.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * 蜀国骑兵单位: strong melee attack. With its skills it charges at enemies further away and comes
 * back to its tile, slows the enemies it hits, and raises its neighbours' attack.
 */
public class KnightShuSolider extends BaseShuSolider {
	/**
	 * 冲锋冷却时间(秒)
	 */
	public final float CHARGE_TIME = 8.0f;
	/**
	 * 冲锋速度(像素/秒)
	 */
	public final float CHARGE_SPEED = 300f;
	/**
	 * 鼓舞间隔(秒)
	 */
	public final float INSPIRE_TIME = 10.0f;

	/** 冲锋状态 */
	static final int CHARGE_NONE = 0, CHARGE_OUT = 1, CHARGE_BACK = 2;
	/**
	 * Holds CHARGE_NONE, CHARGE_OUT or CHARGE_BACK; any value but NONE routes each update into
	 * runCharge.
	 */
	int mChargeState;
	BaseWeiSolider mChargeTarget;
	/** 冲锋前所在的位置 */
	float mHomeX;
	/**
	 * Time since the last charge ended; a new charge may start once this reaches CHARGE_TIME.
	 */
	float mChargeCoolTimes;
	float mInspireTimes;

	/**
	 * 骑兵技能
	 * 冲锋
	 * 践踏
	 * 鼓舞
	 */
	public KnightShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUKnight);
		skills = new SkillInfo[] {
				/* 0：冲锋 reach in tiles, extra damage factor, knock-back in tiles */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ 2, 0.5f, 0.5f },
						{ 2.5f, 0.8f, 0.75f },
						{ 3, 1.0f, 1 } }),
				/* 1：践踏 chance, slower attacks and walk of the enemy hit, seconds */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ 0.2f, 0.2f, 3 },
						{ 0.25f, 0.3f, 3 },
						{ 0.3f, 0.4f, 4 } }),
				/* 2：鼓舞 attack added to the neighbours, seconds */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ 10, 8 },
						{ 20, 8 },
						{ 30, 8 } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 700;
			initMinAttack = 90;
			initMaxAttack = 110;
			initRecharge = 1.3f;
			initRange = 1f;
		}
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		mChargeState = CHARGE_NONE;
		mChargeTarget = null;
		// The cooldown starts full, so a charge can begin as soon as a target is within reach.
		mChargeCoolTimes = CHARGE_TIME;
		mInspireTimes = 0;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		super.upAction(skillID);
		// Upgrading any skill makes the charge ready. Upgrading 鼓舞 also fills its timer, so it
		// fires on the next update.
		mChargeCoolTimes = CHARGE_TIME;
		if (skillID == SKILL_ID_2) {
			mInspireTimes = INSPIRE_TIME;
		}
	}

	/**
	 * 骑兵中心
	 */
	float getCenterX() {
		// Half of a 75-px tile from the knight's left edge.
		return getX() + 75 / 2f;
	}

	/**
	 * 鼓舞: the fighting neighbours get more attack for a while
	 */
	void inspire() {
		float[] values = hsSkill.get(SKILL_ID_2).getValues();
		int mR, mC;
		for (int i = 0; i < MOVE_POSITIONS.length; i++) {
			mR = rowIndex + MOVE_POSITIONS[i].x;
			mC = columnIndex + MOVE_POSITIONS[i].y;
			BaseShuSolider mShuInfo = mBattleScene.getSelectBaseShuSolider(mR, mC);
			// Farmers and drummers don't fight, so they are skipped, along with the knight itself
			// and empty or dead tiles.
			if (mShuInfo == null || mShuInfo == this || !mShuInfo.isLive()
					|| mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUFarmer
					|| mShuInfo.mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUDrummer) {
				continue;
			}
			BuffInfo mBuffInfo = new BuffInfo(values[1], EnumBuff.EnumBuffType.AddAttack, values[0], mGUID);
			mBuffInfo.isBuffLvRemove = true;
			// The buff picture id is the knight's pool type times 100 plus the skill index: 4 ×
			// 100 + 2 = 402.
			mShuInfo.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType() * 100 + 2);
			mShuInfo.addBuff(mBuffInfo);
		}
		WSWLog.iShu("[骑兵]鼓舞_技能触发...");
	}

	/**
	 * 冲锋: the first enemy ahead within reach, beyond the melee range
	 */
	BaseWeiSolider searchChargeTarget(float range) {
		for (BaseWeiSolider mWeiInfo : mBattleScene.getSortWeis(rowIndex)) {
			float weiX = mWeiInfo.getX() + mWeiInfo.getActiveAnimatedSprite().getX();
			// Picks the first soldier in getSortWeis order whose left edge lies past the knight's
			// centre and within reach. At 冲锋 level 2, reach is 2.5 × 75 = 187.5 px.
			if (weiX > getCenterX() && weiX <= getCenterX() + range * 75) {
				return mWeiInfo;
			}
		}
		return null;
	}

	/**
	 * 冲锋中: runs to the target, hits it, and runs back to its tile
	 */
	void runCharge(float secondsElapsed) {
		// Any action other than run, such as a switch to dying, ends the charge where the knight
		// stands.
		if (mActionType != EnumShuSolider.EnumShuSoliderActionType.run) {
			// 冲锋中死亡
			mChargeState = CHARGE_NONE;
			return;
		}
		float x = getX();
		if (mChargeState == CHARGE_OUT) {
			// A target that died or left the scene turns the knight back without a hit.
			if (!mChargeTarget.isLive() || !mChargeTarget.hasParent()) {
				mChargeState = CHARGE_BACK;
				return;
			}
			x += CHARGE_SPEED * secondsElapsed;
			setPosition(x, getY());
			float weiX = mChargeTarget.getX() + mChargeTarget.getActiveAnimatedSprite().getX();
			// Contact happens when the knight's right edge (centre plus half a tile) reaches the
			// target's left edge. At 300 px/s, a 150-px gap takes half a second.
			if (getCenterX() + 75 / 2f >= weiX) {
				SoundManager.play("ShortAttack");
				float[] values = hsSkill.get(SKILL_ID_0).getValues();
				mOnceSumAttack = (mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
				float hurt = mOnceSumAttack * (1 + values[1]);
				ArrayList<BuffInfo> lst = new ArrayList<BuffInfo>();
				// The knock-back carries values[2] tiles as its value, with a duration of 0.
				lst.add(new BuffInfo(0, EnumBuff.EnumBuffType.KitBack, values[2], mGUID));
				mChargeTarget.underAttack(hurt + mEnumShuSoliderType.addRestraintHurt(mChargeTarget.mEnumWeiSoliderType, hurt),
						this, lst);
				WSWLog.iShu("[骑兵]冲锋 击中 伤害:" + hurt);
				// The state flips here, so each charge lands exactly one hit.
				mChargeState = CHARGE_BACK;
			}
		} else {
			x -= CHARGE_SPEED * secondsElapsed;
			// The position is clamped to mHomeX so the knight ends exactly on its tile. The
			// cooldown counts from this moment, not from the launch.
			if (x <= mHomeX) {
				x = mHomeX;
				mChargeState = CHARGE_NONE;
				mChargeTarget = null;
				mChargeCoolTimes = 0;
				setPosition(x, getY());
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
				return;
			}
			setPosition(x, getY());
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (!isLive()) {
			return;
		}
		mChargeCoolTimes += secondsElapsed;

		// The 鼓舞 timer keeps running during a charge, because it is updated before the charge
		// branch returns.
		if (hsSkill.containsKey(SKILL_ID_2) && isCanSkill) {
			mInspireTimes += secondsElapsed;
			if (mInspireTimes >= INSPIRE_TIME) {
				mInspireTimes = 0;
				inspire();
			}
		}

		if (mChargeState != CHARGE_NONE) {
			runCharge(secondsElapsed);
			return;
		}
		// A charge starts only from rest, outside an attack, and with lstWeis empty. Enemies
		// already in melee reach are fought with normal swings instead.
		if (hsSkill.containsKey(SKILL_ID_0) && isCanSkill && !isAttack && mChargeCoolTimes >= CHARGE_TIME
				&& mActionType == EnumShuSolider.EnumShuSoliderActionType.stay && lstWeis.size() == 0) {
			mChargeTarget = searchChargeTarget(hsSkill.get(SKILL_ID_0).getValues()[0]);
			if (mChargeTarget != null) {
				WSWLog.iShu("[骑兵]冲锋_技能触发...");
				mHomeX = getX();
				mChargeState = CHARGE_OUT;
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.run);
				return;
			}
		}

		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && isAttack == false) {
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
					SoundManager.play("ShortAttack");
					mOnceSumAttack = (mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
					BaseWeiSolider mWeiInfo = lstWeis.get(0);
					// The restraint bonus is added here, before 践踏, which changes no damage.
					float hurt = mOnceSumAttack + mEnumShuSoliderType.addRestraintHurt(mWeiInfo.mEnumWeiSoliderType, mOnceSumAttack);
					ArrayList<BuffInfo> lst = null;
					if (hsSkill.containsKey(SKILL_ID_1) && isCanSkill) {
						float[] values = hsSkill.get(SKILL_ID_1).getValues();
						if (WSWRandomUtil.getInteger(1, 100) <= values[0] * 100) {
							// 践踏: slower attacks and walk
							WSWLog.iShu("[骑兵]践踏_技能触发...");
							lst = new ArrayList<BuffInfo>();
							// The enemy gets an AttackSpeed buff of +values[1] and a WalkSpeed
							// buff of −values[1], both for values[2] seconds; at level 3 that is
							// 0.4 for 4 s. Without a proc, lst stays null.
							lst.add(new BuffInfo(values[2], EnumBuff.EnumBuffType.AttackSpeed, values[1], mGUID));
							lst.add(new BuffInfo(values[2], EnumBuff.EnumBuffType.WalkSpeed, -values[1], mGUID));
						}
					}
					mWeiInfo.underAttack(hurt, this, lst);
				} else {
					// The front target is missing or dead, so the stale target list is dropped.
					lstWeis.clear();
				}
				isAttack = true;
				mAttackUpdateTimes = 0f;
			} else if (mAnimatedSprite.isAnimationRunning() == false) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		}
	}
}
