/*
 * Archer defender that fires pooled arrows from its attack animation. On the animation's hurt
 * frame it aims at the first enemy in lstWeis, using its attack plus the drummer bonus from
 * WSWPositionRule. When it owns skills, may use them and has waited out COLLING_TIME, one roll
 * from 1 to 100 can swap the plain shot for one skill: piercing every living enemy, slowing buffs
 * or a heavy hit. A triggered skill sets the cooldown counter to zero, while initValue and
 * upAction set it full.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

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
 * 蜀国弓兵单位: shoots arrows at the first enemy in range.
 */
public class ArcherShuSolider extends BaseShuSolider {
	/**
	 * 技能触发几率；
	 */
	public final float SKILL_PRESENT = 0.15f;
	/**
	 * 技能CD时间；
	 */
	public final float COLLING_TIME = 6.0f;
	/**
	 * 技能CD累积；
	 */
	public float mCoolDelayTimes;

	/**
	 * 弓兵技能
	 * 穿透射击
	 * 迟滞之箭
	 * 重箭
	 */
	public ArcherShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUArcher);
		skills = new SkillInfo[] {
				/* 0：穿透射击 chance, damage factor for every enemy in range */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ SKILL_PRESENT, 1.0f },
						{ SKILL_PRESENT, 1.2f },
						{ SKILL_PRESENT, 1.5f } }),
				/* 1：迟滞之箭 chance, attack interval, walk speed, seconds */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ SKILL_PRESENT, 0.2f, -0.2f, 3 },
						{ SKILL_PRESENT, 0.3f, -0.3f, 4 },
						{ SKILL_PRESENT, 0.4f, -0.4f, 5 } }),
				/* 2：重箭 chance, extra damage factor */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] {
						{ SKILL_PRESENT, 1.0f },
						{ SKILL_PRESENT, 1.5f },
						{ SKILL_PRESENT, 2.0f } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 350;
			initMinAttack = 35;
			initMaxAttack = 45;
			initRecharge = 1.2f;
			initRange = 6f;
		}
		// Runs after the base stats are set and before they are copied into the live fields below,
		// so any change it makes to the init values reaches mHp, mAttack and mRecharge.
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		// Starting full means the very first attack may already roll a skill.
		mCoolDelayTimes = COLLING_TIME;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID) {
		super.upAction(skillID);
		// Setting the counter full, not to zero, lets a newly raised skill trigger on the next
		// attack.
		mCoolDelayTimes = COLLING_TIME;
	}

	/**
	 * 射箭
	 */
	void shoot(ArrayList<BaseWeiSolider> targets, int attack, ArrayList<BuffInfo> buffs) {
		ArcherShuSoliderArrow mArrow = (ArcherShuSoliderArrow) mBattleScene.mPoolShuChild
				.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Arrow.getPoolType());
		mArrow.shoot(this, targets, attack, buffs,
				mBattleScene.getEntityManager().getEntity("layerRow" + rowIndex).getEntity());
		// Listed for per-frame updates; the scene can drop it once isCanDelete turns true after
		// landing.
		mBattleScene.lstISceneOnUpdate.add(mArrow);
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		mCoolDelayTimes += secondsElapsed;
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// isAttack is set below once the hurt frame has fired, so one animation gives at most
			// one shot.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && isAttack == false) {
				// Only the first enemy is checked; if it is missing or dead the list is emptied
				// and nothing is shot.
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0) {
					mOnceSumAttack = (mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
					ArrayList<BaseWeiSolider> targets = new ArrayList<BaseWeiSolider>();
					targets.add(lstWeis.get(0));
					boolean isSkillRun = false;
					if (hsSkill != null && hsSkill.size() > 0 && isCanSkill && mCoolDelayTimes >= COLLING_TIME) {
						// Same cumulative roll as the wizard: each owned skill adds its chance.
						int mRandomeValue = WSWRandomUtil.getInteger(1, 100);
						WSWLog.iShu("[弓兵]技能触发随机数:" + mRandomeValue);
						int mSumValue = 0;
						// The chances add up in skill order, skipping unowned skills. With skills
						// 0 and 2 owned at 0.15 each, the sums are 15 and 30: a roll of 12
						// pierces, 27 fires the heavy arrow, and 31 or more gives a plain shot.
						for (int i = 0; i <= 2; i++) {
							if (hsSkill.containsKey(i)) {
								mSumValue += (int) (hsSkill.get(i).getValues()[0] * 100);
								if (mRandomeValue <= mSumValue) {
									float[] values = hsSkill.get(i).getValues();
									switch (i) {
									case 0: {// 穿透射击
										WSWLog.iShu("[弓兵]穿透射击_技能触发...");
										// Cleared first, so the aimed enemy is not listed twice.
										targets.clear();
										for (BaseWeiSolider mWeiInfo : lstWeis) {
											if (mWeiInfo.isLive()) {
												targets.add(mWeiInfo);
											}
										}
										// At level 2 an attack of 40 gives (int)(40 × 1.2) = 48
										// for every target.
										shoot(targets, (int) (mOnceSumAttack * values[1]), null);
									}
										break;
									case 1: {// 迟滞之箭
										WSWLog.iShu("[弓兵]迟滞之箭_技能触发...");
										ArrayList<BuffInfo> buffs = new ArrayList<BuffInfo>();
										// Both buffs last values[3] seconds; the arrow copies them
										// for each target it hurts.
										buffs.add(new BuffInfo(values[3], EnumBuff.EnumBuffType.AttackSpeed, values[1], mGUID));
										buffs.add(new BuffInfo(values[3], EnumBuff.EnumBuffType.WalkSpeed, values[2], mGUID));
										shoot(targets, mOnceSumAttack, buffs);
									}
										break;
									case 2: {// 重箭
										WSWLog.iShu("[弓兵]重箭_技能触发...");
										// At level 3 an attack of 40 gives 40 × (1 + 2.0) = 120.
										shoot(targets, (int) (mOnceSumAttack * (1 + values[1])), null);
									}
										break;
									}
									isSkillRun = true;
									mCoolDelayTimes = 0;
									// Leaving the loop here keeps it to at most one skill per
									// shot.
									break;
								}
							}
						}
					}
					if (!isSkillRun) {
						shoot(targets, mOnceSumAttack, null);
					}
				} else {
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
