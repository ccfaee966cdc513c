/*
 * Melee Shu unit that strikes the first Wei soldier in lstWeis once per swing, on the attack frame
 * set in its type. 以牙还牙 may send part of an incoming hit back to the attacker. 坚甲 raises max HP
 * from a stored base. 横扫 may strike every listed enemy, with a 6-second cooldown. mCoolDelayTimes
 * is shared: upAction makes the sweep ready again, and the attack step restarts the cooldown only
 * when the sweep fires.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 蜀国重装兵单位: strong defence, weak melee attack.
 */
public class HeavyArmorShuSolider extends BaseShuSolider {
	/**
	 * 技能CD时间；
	 */
	public final float COLLING_TIME = 6.0f;
	/**
	 * 技能CD累积；
	 */
	public float mCoolDelayTimes;
	/**
	 * 未加技能时的血量
	 */
	int mBaseHp;
	/**
	 * 免疫伤害动画 (张飞技能)
	 */
	AnimatedSprite mPlayMiss;

	/**
	 * 重装兵技能
	 * 以牙还牙
	 * 坚甲
	 * 横扫
	 */
	public HeavyArmorShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor);
		skills = new SkillInfo[] {
				/* 0：以牙还牙 chance, part of the damage sent back to the attacker */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Hurt, new float[][] {
						{ 0.2f, 0.3f },
						{ 0.25f, 0.4f },
						{ 0.3f, 0.5f } }),
				/* 1：坚甲 extra max HP */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.LvUp, new float[][] {
						{ 0.2f },
						{ 0.4f },
						{ 0.6f } }),
				/* 2：横扫 chance, damage factor for every enemy in range */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ 0.15f, 1.0f },
						{ 0.2f, 1.0f },
						{ 0.25f, 1.2f } }) };
		mPlayMiss = WSWEntity.createAnimatedSprite(mBaseBattle, 0, 0, "HeavyArmorShuSoliderMiss");
		// The miss effect is centred across a 75-px tile and rests on its bottom edge.
		mPlayMiss.setPosition((75f - mPlayMiss.getWidth()) / 2, 75f - mPlayMiss.getHeight());
		mPlayMiss.setVisible(false);
		attachChild(mPlayMiss);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 1200;
			initMinAttack = 30;
			initMaxAttack = 40;
			initRecharge = 1.5f;
			initRange = 1f;
		}
		generalsSkillToInit();

		// mBaseHp is taken after generalsSkillToInit, so 坚甲 scales an HP that already includes
		// general bonuses.
		mBaseHp = initHp;
		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		mPlayMiss.setVisible(false);
		mPlayMiss.stopAnimation();
		// The cooldown starts full, so 横扫 can fire on the first swing.
		mCoolDelayTimes = COLLING_TIME;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		// initHp is built from mBaseHp, not from the current maximum, so levels don't compound.
		// With a base of 1200, level 2 gives 1200 + 480 = 1680.
		if (skillID == SKILL_ID_1) {
			// 坚甲: the new max HP is refilled by the base
			initHp = mBaseHp + (int) (mBaseHp * hsSkill.get(SKILL_ID_1).getValues()[0]);
			WSWLog.iShu("[重装兵]坚甲 血量上限:" + initHp);
		}
		super.upAction(skillID);
		mCoolDelayTimes = COLLING_TIME;
	}

	/**
	 * 以牙还牙: part of a hit may go back to the Wei soldier that dealt it
	 */
	@Override
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {
		if (mBaseWeiSolider != null && mBaseWeiSolider.isLive() && isLive() && isCanSkill
				&& hsSkill.containsKey(SKILL_ID_0)) {
			float[] values = hsSkill.get(SKILL_ID_0).getValues();
			// The getInteger(1, 100) roll is compared with the chance in percent, so 0.2 means a
			// roll of 20 or less reflects the hit. The reflected amount is worked out before the
			// base class applies the damage, and only while both sides are alive.
			if (WSWRandomUtil.getInteger(1, 100) <= values[0] * 100) {
				WSWLog.iShu("[重装兵]以牙还牙_技能触发...");
				mBaseWeiSolider.underAttack(mlostBlood * values[1], this);
			}
		}
		super.underAttack(mlostBlood, mBaseWeiSolider);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		mCoolDelayTimes += secondsElapsed;
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// isAttack, set below, keeps the hurt frame from dealing damage twice in one swing.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && isAttack == false) {
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
					SoundManager.play("ShortAttack");
					mOnceSumAttack = (mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
					boolean isSkillRun = false;
					if (hsSkill.containsKey(SKILL_ID_2) && isCanSkill && mCoolDelayTimes >= COLLING_TIME) {
						float[] values = hsSkill.get(SKILL_ID_2).getValues();
						if (WSWRandomUtil.getInteger(1, 100) <= values[0] * 100) {
							// 横扫: every enemy in range
							WSWLog.iShu("[重装兵]横扫_技能触发...");
							for (int i = 0; i < lstWeis.size(); i++) {
								// The sweep includes lstWeis.get(0) and replaces the normal hit,
								// so that target is not struck twice. For example, attack 35 at
								// level 3 deals 42 to each enemy before the restraint bonus.
								hit(lstWeis.get(i), mOnceSumAttack * values[1]);
							}
							isSkillRun = true;
							mCoolDelayTimes = 0;
						}
					}
					if (!isSkillRun) {
						hit(lstWeis.get(0), mOnceSumAttack);
					}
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

	/**
	 * 近战伤害, with the restraint bonus
	 */
	void hit(BaseWeiSolider mWeiInfo, float hurt) {
		// This liveness check matters for the sweep, where entries after the first were not
		// checked.
		if (mWeiInfo.isLive()) {
			mWeiInfo.underAttack(hurt + mEnumShuSoliderType.addRestraintHurt(mWeiInfo.mEnumWeiSoliderType, hurt), this);
		}
	}
}
