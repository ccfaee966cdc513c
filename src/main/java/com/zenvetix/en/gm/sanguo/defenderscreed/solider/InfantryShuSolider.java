/*
 * Melee Shu unit that deals one hit per swing to the first Wei soldier in lstWeis, on its attack
 * frame. 血战 trades max HP for attack when upgraded. 闪避 can cancel an incoming hit. 重击 can raise
 * one hit's damage, with a 5-second cooldown that upAction refills.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;

/**
 * 蜀国步兵单位: strong melee attack, low HP.
 */
public class InfantryShuSolider extends BaseShuSolider {
	/**
	 * 技能CD时间；
	 */
	public final float COLLING_TIME = 5.0f;
	/**
	 * 技能CD累积；
	 */
	public float mCoolDelayTimes;
	/**
	 * 未加技能时的血量
	 */
	int mBaseHp;
	/**
	 * 血战加的攻击力
	 */
	int mBloodAttack;

	/**
	 * 步兵技能
	 * 血战
	 * 闪避
	 * 重击
	 */
	public InfantryShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUInfantry);
		skills = new SkillInfo[] {
				/* 0：血战 part of the max HP given up, part of the attack gained */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ 0.1f, 0.2f },
						{ 0.15f, 0.35f },
						{ 0.2f, 0.5f } }),
				/* 1：闪避 chance to dodge a hit */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Hurt, new float[][] {
						{ 0.1f },
						{ 0.2f },
						{ 0.3f } }),
				/* 2：重击 chance, extra damage factor */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ 0.15f, 0.5f },
						{ 0.2f, 0.8f },
						{ 0.25f, 1.0f } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 500;
			initMinAttack = 70;
			initMaxAttack = 90;
			initRecharge = 1.0f;
			initRange = 1f;
		}
		generalsSkillToInit();

		// mBaseHp and mBloodAttack are reset on every placement, so 血战 is measured from the fresh,
		// general-adjusted stats.
		mBaseHp = initHp;
		mBloodAttack = 0;
		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		mCoolDelayTimes = COLLING_TIME;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		if (skillID == SKILL_ID_0) {
			// 血战: less max HP, more attack
			float[] values = hsSkill.get(SKILL_ID_0).getValues();
			// The HP loss is taken from mBaseHp each time, so 500 becomes 450, 425 and 400 at
			// levels 1 to 3.
			initHp = mBaseHp - (int) (mBaseHp * values[0]);
			int mAttackAppand = (int) (initAttack * values[1]);
			// Only the difference from the last 血战 bonus is added, so levels replace each other.
			// With initAttack 80, level 1 adds 16, and level 2 adds 28 − 16 = 12 more.
			mAttack += mAttackAppand - mBloodAttack;
			mBloodAttack = mAttackAppand;
			WSWLog.iShu("[步兵]血战 血量上限:" + initHp + " 攻击:" + mAttack);
		}
		super.upAction(skillID);
		// Upgrading any skill makes 重击 ready at once.
		mCoolDelayTimes = COLLING_TIME;
	}

	/**
	 * 闪避: a hit from a Wei soldier may miss
	 */
	@Override
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {
		// Only hits that name a Wei attacker can be dodged. A dodge returns before the base class,
		// so none of its damage handling happens.
		if (mBaseWeiSolider != null && isLive() && isCanSkill && hsSkill.containsKey(SKILL_ID_1)) {
			if (WSWRandomUtil.getInteger(1, 100) <= hsSkill.get(SKILL_ID_1).getValues()[0] * 100) {
				WSWLog.iShu("[步兵]闪避_技能触发...");
				return;
			}
		}
		super.underAttack(mlostBlood, mBaseWeiSolider);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		mCoolDelayTimes += secondsElapsed;
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && isAttack == false) {
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
					SoundManager.play("ShortAttack");
					mOnceSumAttack = (mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
					float hurt = mOnceSumAttack;
					if (hsSkill.containsKey(SKILL_ID_2) && isCanSkill && mCoolDelayTimes >= COLLING_TIME) {
						float[] values = hsSkill.get(SKILL_ID_2).getValues();
						if (WSWRandomUtil.getInteger(1, 100) <= values[0] * 100) {
							WSWLog.iShu("[步兵]重击_技能触发...");
							// The extra damage is added on top of the base: at level 3 a sum of
							// 100 becomes 200. The restraint bonus below is computed from this
							// raised value.
							hurt = mOnceSumAttack * (1 + values[1]);
							mCoolDelayTimes = 0;
						}
					}
					BaseWeiSolider mWeiInfo = lstWeis.get(0);
					mWeiInfo.underAttack(hurt + mEnumShuSoliderType.addRestraintHurt(mWeiInfo.mEnumWeiSoliderType, hurt), this);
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
