/*
 * Sets up and runs a catapult defender unit. The constructor defines three skills, each with three
 * rows of values. initValue sets the base stats and takes a rock from the battle scene's child
 * pool, attached to this unit's row layer. Each update advances a skill cooldown counter. During
 * the attack animation, the rock is thrown once at the first listed enemy, either as a plain throw
 * or, if a random roll picks a skill, as a skill throw carrying that skill's values. The thrown
 * rock is added to the scene's update list.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;

/**
 * 投石车数据初始化，行为
 * 
 */
public class CatapultShuSolider extends BaseShuSolider
{

	/**
	 * One pooled rock per catapult, reused for every throw; it must be obtained through addRock
	 * before onSoliderUpdate can throw it.
	 */
	CatapultShuSoliderRock mCatapultShuSoliderRock;									// 弹石实例
	/**
	 * Counts up by elapsed seconds each update and is reset to zero whenever a skill fires. Skills
	 * may fire only while it is at least COLLING_TIME.
	 */
	public float mCoolDelayTimes;													// 冷却时延
	public final float SKILL_PRESENT = 0.11f;										// 技能触发几率
	public final int COLLING_TIME = 9;												// 冷却时间
	
	/**
	 * 投石车技能
	 * 巨石投掷
	 * 致命一击
	 * 点燃巨石
	 */
	public CatapultShuSolider(BattleScene mBaseBattle)
	{
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUCatapult);
		// The first value of every level row is that skill's trigger chance; onSoliderUpdate
		// multiplies it by 100 to get percentage points.
		skills = new SkillInfo[]
				{
						new SkillInfo(0, EnumShuSolider.EnumShuAction.Attack, new float[][]
								{
							{ 0.11f, 150, 3, 0.5f, 50 },
							{ 0.11f, 200, 4, 0.5f, 75 },
							{ 0.11f, 250, 5, 0.5f, 100 } }),
						new SkillInfo(1, EnumShuSolider.EnumShuAction.Attack, new float[][]
								{
							{ 0.11f, 6 },
							{ 0.11f, 12 },
							{ 0.11f, 18 } }),
						new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][]
								{
							{ 0.11f, 1.5f, 600 },
							{ 0.11f, 1.5f, 800 },
							{ 0.11f, 1.5f, 1000 } }) };
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex)
	{
		WSWLog.iShu("投石车建造");
		super.initValue(eParent, rowIndex, columnIndex);

		initHp = 825;
		initMinAttack = 100;
		initMaxAttack = 150;
		initRecharge = 2.5f;
		initRange = 8f;

		// Runs before the stats are copied into mHp, mAttack and mRecharge, so any change it makes
		// to the init values is carried over.
		generalsSkillToInit();

		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;

		// Starting at the full cooldown lets a skill fire on the very first throw.
		mCoolDelayTimes = COLLING_TIME;

		addRock();

		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	@Override
	public void upAction(int skillID)
	{
		super.upAction(skillID);

		// After an upgrade the cooldown is refilled, so a skill may fire on the next throw.
		mCoolDelayTimes = COLLING_TIME;
	}

	public void addRock()
	{
		WSWLog.iShu("投石车装弹");
		mCatapultShuSoliderRock = (CatapultShuSoliderRock) mBattleScene.mPoolShuChild
				.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType());
		mCatapultShuSoliderRock.initValue(this,
				mBattleScene.getEntityManager().getEntity("layerRow" + rowIndex).getEntity());
	}

	public void removeRock()
	{
		// A rock still in flight is left alone, so it is not pulled out of the pool while it is
		// still moving.
		if (!mCatapultShuSoliderRock.isRun)
		{
			mCatapultShuSoliderRock.detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(),
					mCatapultShuSoliderRock);
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed)
	{
		super.onSoliderUpdate(secondsElapsed);

		// Advanced on every update, not only while attacking, so the cooldown also runs down
		// during the stay action.
		mCoolDelayTimes += secondsElapsed;// 冷却延时
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack)
		{
			// 包含死亡检测

			// 攻击动作

			if (mAnimatedSprite.getCurrentTileIndex() == 0 && !isAttack)
			{
				// 投掷弹石
				if (mLeavel >= 7)
					SoundManager.play("FireRock");

				// Damage for this throw is the unit's attack plus any bonus from WSWPositionRule
				// for this unit's position.
				mOnceSumAttack = mAttack + WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this);
				// Throws only at a live first target; otherwise the whole target list is dropped.
				if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).mHp > 0)
				{
					// A skill roll needs at least one skill held, isCanSkill set, and a full
					// cooldown; otherwise this is a plain throw.
					if (hsSkill != null && hsSkill.size() > 0 && isCanSkill && mCoolDelayTimes >= COLLING_TIME)
					{
						boolean isSkillRun = false;

						// 进行随机数值判定
						int mRandomeValue = WSWRandomUtil.getInteger(1, 100);

						WSWLog.iShu("[投石车]技能触发随机数:" + mRandomeValue);
						// Chances add up across the held skills in ID order. With skills 0 and 2
						// at 0.11 each, the thresholds are 11 and 22: a roll of 15 picks skill 2,
						// and a roll of 40 picks none.
						int mSumValue = 0;
						float[] values = null;
						int mSelectSkillID = 0;
						for (int skillID = 0; skillID <= 2; skillID++)
						{
							if (hsSkill.containsKey(skillID))
							{
								mSumValue += (int) (hsSkill.get(skillID).getValues()[0] * 100);
								if (mRandomeValue <= mSumValue)
								{
									switch (skillID)
									{
										case 0:
											WSWLog.iWei("[投石车]巨石投掷_技能触发...");
											values = hsSkill.get(0).getValues();
											break;
										case 1:
											WSWLog.iWei("[投石车]致命一击_技能触发...");
											values = hsSkill.get(1).getValues();
											break;
										case 2:
											WSWLog.iWei("[投石车]点燃巨石_技能触发...");
											values = hsSkill.get(2).getValues();
											break;
										default:
											break;
									}

									mSelectSkillID = skillID;
									isSkillRun = true;
									// Restarts the cooldown so that no further skill fires for
									// COLLING_TIME seconds.
									mCoolDelayTimes = 0;

									break;
								}
							}
						}

						if (!isSkillRun)
						{
							mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack);
							// Adding the rock to the scene's update list is what lets it move
							// after being thrown.
							mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
						}
						else
						{
							// 进入技能库动画
							mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack, mSelectSkillID, values);
							mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
						}
					}
					else
					{
						// 开始使用子弹进行追逐目标
						mCatapultShuSoliderRock.throwRock(lstWeis.get(0), mOnceSumAttack);
						mBattleScene.lstISceneOnUpdate.add(mCatapultShuSoliderRock);
					}
				}
				else
				{
					// With no live first target, the list is cleared and nothing is thrown on this
					// frame.
					lstWeis.clear();
				}
				// Marks this animation cycle as having attacked, so frame 0 does not throw again
				// while isAttack stays true.
				isAttack = true;

				mAttackUpdateTimes = 0;
			}
			else if (!mAnimatedSprite.isAnimationRunning())
			{
				// Once the attack animation stops, the unit goes back to the stay action.
				WSWLog.iShu("攻击结束，切换成休息");
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}

		}
	}

}
