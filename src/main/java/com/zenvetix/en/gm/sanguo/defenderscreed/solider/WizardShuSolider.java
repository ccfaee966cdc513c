/*
 * A Shu wizard unit that holds three skills, each triggered by an attack and valued per level,
 * plus a lightning sprite drawn over the unit. initValue sets its stats and cooldown, and it can
 * shorten the cooldown when the chosen general is ZhuGeLiang with skill "24". On each update, once
 * the attack animation reaches its hurt frame, the wizard hits every unit in lstWeis. If skills
 * are learned and the cooldown has run out, one random roll picks either a skill or a plain hit.
 * The mPlayEnd listener hides the lightning after each animation.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 蜀国巫师单位；
 */
public class WizardShuSolider extends BaseShuSolider {
	/**
	 * 技能触发几率；
	 */
	public final float SKILL_PRESENT=0.11f;
	/**
	 * 技能CD时间；
	 */
	public float COLLING_TIME = 9.0f;
	/**
	 * 技能CD累积；
	 */
	public float mCoolDelayTimes;
	
	public WizardShuSolider(BattleScene mBaseBattle){
		super(mBaseBattle,EnumShuSolider.EnumShuSoliderType.SHUWizard);
		// In each table, row n holds the values for skill level n and index 0 is the trigger
		// chance of 0.11. The uses below show how the other indices are read.
		skills =  new SkillInfo[]{ 
				/* 0：跳跃闪电 */
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Attack, new float[][] { { SKILL_PRESENT, 100f, 3, 0.5f }, 
						{ SKILL_PRESENT, 100f, 4, 0.5f }, 
						{ SKILL_PRESENT, 100f, 5, 0.5f } }),
				/* 1：霜冻冰封 减速 */
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Attack, new float[][] { 
						{SKILL_PRESENT,0.5f,50f,-0.15f,0.1f,3},
						{SKILL_PRESENT,0.5f,75f,-0.25f,0.15f,4},
						{SKILL_PRESENT,0.5f,100f,-0.35f,0.2f,5}
						}),
				/* 2：巫蛊之术 毒物 */
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Attack, new float[][] { 
						{ SKILL_PRESENT, 25f, 8f }, 
						{ SKILL_PRESENT, 50f, 8f }, 
						{ SKILL_PRESENT, 75f, 8f } 
					} 
				) 
		};
		// The lightning sprite is a child at offset (75, -37), so it moves with the wizard;
		// initValue hides it.
		mLightning = WSWEntity.createAnimatedSprite(mBaseBattle, 75, -37,"WizardShuSoliderLightning");
		attachChild(mLightning);
	}
	
	/**
	 * 初始化,相关的变量信息;
	 * @param eParent
	 * @param rowIndex
	 * @param columnIndex
	 */
	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex){
		// The base values are set after super.initValue, so they win over anything the parent set.
		super.initValue(eParent, rowIndex, columnIndex);
		{
			initHp = 450;
			initMinAttack = 50;
			initMaxAttack = 60;
			initRecharge = 1.5f;
			initRange = 4.5f;
			COLLING_TIME = 9.0f;
		}
		generalsSkillToInit();
		
		if (GameConfig.mSelectGenerals != null) {
			switch (GameConfig.mSelectGenerals.getEnumGeneralsType()) {
			case ZhuGeLiang: { // 缩短巫师的技能冷却时间
				// Learned skill IDs are checked as strings, but the value table is keyed by the
				// int 24.
				if (GameConfig.mSelectGenerals.getSkillIDs().contains("24")) {
					WSWLog.iGenerals("运筹帷幄[缩短巫师的技能冷却时间50%；] 触发");
					float f=GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhuGeLiang).get(24)[0];
					// The cooldown, reset to 9.0 above for a pooled wizard, is scaled by (1+f).
					// For example, f = -0.5 turns 9.0 into 4.5 seconds.
					COLLING_TIME*=(1+f);
				}
			}
				break;
			default:
				break;
			}
		}		
		mHp = initHp;
		initAttack=getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack=initAttack;
		mLightning.setVisible(false);
		// The cooldown starts full, so a fresh wizard can use a skill on its first hurt frame.
		mCoolDelayTimes=COLLING_TIME;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}
	
	@Override
	public void upAction(int skillID){
	    super.upAction(skillID);
	    // An upgrade also refills the cooldown, so a skill is usable right away.
	    mCoolDelayTimes=COLLING_TIME;
	}
	
	@Override
	public void onSoliderUpdate(float secondsElapsed){
		super.onSoliderUpdate(secondsElapsed);		
		//巫师的CD控制；
		mCoolDelayTimes+=secondsElapsed;
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			// isAttack is set true below, so the damage runs once even if the animation stays on
			// the hurt frame.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && isAttack == false) {
				// Only the first target is checked for being alive; if it is missing or dead, the
				// whole list is cleared.
				if (lstWeis.size() > 0 && lstWeis.get(0) != null
						&& (lstWeis.get(0).mHp) > 0) {// 判断是是否有攻击目标；
					//单次伤害加上鼓手的加成；
					mOnceSumAttack=(mAttack+ WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this));
					//技能攻击；
					if(hsSkill!=null&&hsSkill.size()>0&&isCanSkill&&mCoolDelayTimes>=COLLING_TIME){
						boolean isSkillRun=false;
						// The roll from 1 to 100 is compared with running chance totals. With
						// skills 0 and 2 learned, the totals are 11 and 22: a roll of 15 triggers
						// skill 2, and a roll of 50 triggers nothing.
						int mRandomeValue=WSWRandomUtil.getInteger(1, 100);
						WSWLog.iShu("[巫师]技能触发随机数:"+mRandomeValue); 
						int mSumValue=0;
						// Skill IDs are tried in the fixed order 0, 1, 2, and unlearned ones add
						// nothing. The first match wins, and the break at the end stops the loop.
						for(int i=0;i<=2;i++){
							if(hsSkill.containsKey(i)){
								mSumValue+=(int)(hsSkill.get(i).getValues()[0]*100);
								if(mRandomeValue<=mSumValue){
									switch (i) {
									case 0:{ //跳跃闪电
										WSWLog.iWei("[巫师]跳跃闪电_技能触发...");
										SoundManager.play("WizardShuSoliderLightning");										
										float[] values = hsSkill.get(0).getValues();
										// Each target takes values[1] (100) plus the restraint
										// bonus, and gets a JumpLightning buff that carries the
										// full mOnceSumAttack.
										for(int j=0;j<lstWeis.size();j++){
											BuffInfo mBuffInfo=new BuffInfo(values[2], EnumBuff.EnumBuffType.JumpLightning,mOnceSumAttack,values[3],mGUID);
											//直接加对应的伤害掉血
											lstWeis.get(j).underAttack(values[1]+mEnumShuSoliderType.addRestraintHurt(lstWeis.get(j).mEnumWeiSoliderType,values[1]),this);
											WSWLog.iWei("[跳跃闪电] 蜀兵给魏兵加跳跃buff GUID:"+lstWeis.get(j).mGUID+" 次数："+mBuffInfo.mDelayTimes);
											lstWeis.get(j).addBuff(mBuffInfo);
										}
										mLightning.setVisible(true);
										mLightning.animate(100,false,mPlayEnd);
									}
										break;
									case 1:{ //霜冻冰封 减速
										WSWLog.iWei("[巫师]霜冻冰封_技能触发...");
										SoundManager.play("WizardShuSoliderIce");	
										// The ice skill shows no lightning, so any earlier
										// animation is stopped and hidden.
										mLightning.setVisible(false);
										mLightning.stopAnimation();
										// The ice effect comes from the child pool and goes on the
										// bottom layer of the wizard's row.
										WizardShuSoliderIce mIce=(WizardShuSoliderIce) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Ice.getPoolType());
										float[] values = hsSkill.get(1).getValues();										
										mIce.initValue(this, 
												mBattleScene.getEntityManager().getEntity("layerRowBottom"+rowIndex).getEntity(), 
												(int)values[2], rowIndex, columnIndex);
										ArrayList<BuffInfo> addBuffInfos=new ArrayList<BuffInfo>();
										// Both buffs take values[5] as the first argument. At
										// level 1 that means attack speed 0.1 and walk speed
										// -0.15, both with 2L.
										BuffInfo mAttackSpeedBuff=new BuffInfo(values[5], EnumBuff.EnumBuffType.AttackSpeed,values[4],2L);
										addBuffInfos.add(mAttackSpeedBuff);
										BuffInfo mWalkSpeedBuff=new BuffInfo(values[5], EnumBuff.EnumBuffType.WalkSpeed,values[3],2L);
										addBuffInfos.add(mWalkSpeedBuff);
										mIce.mLstBuffInfos=addBuffInfos;
										WSWLog.iShu("[巫师]_技能减速:"+values[0]+","+values[1]);
										// Adding the effect to lstISceneOnUpdate lets the scene
										// update it from now on.
										mBattleScene.lstISceneOnUpdate.add(mIce);
									}
										break;
									case 2:{ //巫蛊之术 毒物
										WSWLog.iWei("[巫师]巫蛊之术_技能触发...");
										// The poison effect is placed where the first target
										// stands.
										WizardShuSoliderPoison mInfo=(WizardShuSoliderPoison) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Poison.getPoolType());
										float[] values = hsSkill.get(2).getValues();			
										BuffInfo mBuffInfo=new BuffInfo(values[2], EnumBuff.EnumBuffType.LoseBlood,values[1],mGUID);
										float x=lstWeis.get(0).getX(); float y=lstWeis.get(0).getY();
										mInfo.initValue(this,mBuffInfo,
												mBattleScene.getEntityManager().getEntity("layerRowBottom"+rowIndex).getEntity(),
												rowIndex,x,y);
										mBattleScene.lstISceneOnUpdate.add(mInfo);
										WSWLog.iShu("[巫师]_技能毒物:"+values[1]+","+values[2]);
									}
										break;
									}
									// A skill replaces the plain hit, so skills 1 and 2 deal no
									// mOnceSumAttack damage directly, and the cooldown starts
									// again from zero.
									isSkillRun=true;
									mCoolDelayTimes=0;
									break;
								}
							}
						}
						//若是没有触发，则是默认攻击；
						if(!isSkillRun){	
							SoundManager.play("WizardShuSoliderLightning");
							for(int i=0;i<lstWeis.size();i++){
								lstWeis.get(i).underAttack(mOnceSumAttack,this);
							}	
							mLightning.setVisible(true);
							mLightning.animate(100,false, mPlayEnd);
						}
					}
					//普通攻击；
					else{
						SoundManager.play("WizardShuSoliderLightning");
						for(int i=0;i<lstWeis.size();i++){
							lstWeis.get(i).underAttack(mOnceSumAttack,this);
						}							
						mLightning.setVisible(true);
						mLightning.animate(100,false, mPlayEnd);
					}
				}else{
				    lstWeis.clear();
				}
				isAttack = true;
				// The attack timer restarts from zero after each hurt frame.
				mAttackUpdateTimes = 0f;	
			} else if (mAnimatedSprite.isAnimationRunning() == false) {
				// When the attack animation has ended, the wizard goes back to stay.
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		}
	};

	/** 闪电动画 **/
	AnimatedSprite mLightning;
	/**
	 * All three animate calls share this listener, so the lightning stays visible only while it
	 * plays.
	 */
	AnimatedSprite.IAnimationListener mPlayEnd = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Hiding the sprite at the end leaves it unseen until the next animate call shows it
			// again.
			pAnimatedSprite.setVisible(false);
		}
	};

}
