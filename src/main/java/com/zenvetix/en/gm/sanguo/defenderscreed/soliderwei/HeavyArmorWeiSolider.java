/*
 * Configures and runs one heavily armoured Wei unit. initValue turns a table id into hit points,
 * attack, speed and skills, mirrors every action sprite, then starts walking. onSoliderUpdate runs
 * each frame but acts only in the Attack action. A loyal unit hits a traitor in its own row or the
 * first Shu unit, and a traitor hits the first Wei unit. Hits land on the hurt frame, gated by
 * isAttack, which this class clears only when it switches back to Walk. When an animation ends,
 * the unit either stays or walks on.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/*******************************************************************************
 * 魏国重装兵
 *******************************************************************************/
public class HeavyArmorWeiSolider extends BaseWeiSolider {
	
	/**
	 * 构造函数
	 * 
	 * */
	public HeavyArmorWeiSolider(BattleScene mBaseBattle,final EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}
	

	@Override
	public void initValue(Entity eParent,final int rowIndex,final int mExcelID) {
		super.initValue(eParent,rowIndex,mExcelID);
		
		
		// A fresh map on each initValue call, so skills from an earlier id do not carry over when
		// a unit is set up again.
		mHaveSkills = new HashMap<>();
		
		//=======各有不同。。独立=======================
        for (EnumWeiSolider.EnumWeiSoliderActionType mActionType:mEnumActionTypes) {
        	// Every action's sprite is mirrored, not just the current one, so the facing holds
        	// whichever action is shown later.
        	hsAction.get(mActionType).setFlippedHorizontal(true); // 逆向行走。
        }
        
        
        
        // These defaults apply to every id, and the switch overrides only what differs; for
        // example, id 13 raises attack to 130..150 and walk speed to 0.3.
        initMinAttack= 120;
        initMaxAttack= 120;
		initRecharge = 1.2f;
		initRange = 0.7f;
		initCriticalPoint = 0;
		// Hit points come from mHSBloods keyed by id; ids 16 and 17 then add the first value of
		// their skill on top.
		initHp = mHSBloods.get(mExcelID);
		switch (mExcelID) {
		case 10:
			initWalkSpeed = 0.25f;
			mHaveSkills.put(3,mHSSkills.get(3));
			break;
		case 13:
			initWalkSpeed = 0.3f;
			mHaveSkills.put(0,mHSSkills.get(0));
			mHaveSkills.put(2,mHSSkills.get(2));
			initMinAttack= 130;
			initMaxAttack= 150;
			break;
		case 14:
			initWalkSpeed = 0.3f;
			mHaveSkills.put(10,mHSSkills.get(10));
			initMinAttack= 130;
			initMaxAttack= 150;
			break;
		case 15:
			initWalkSpeed = 0.35f;
			mHaveSkills.put(11,mHSSkills.get(11));
			initMinAttack= 130;
			initMaxAttack= 150;
			break;
		case 16:
			initWalkSpeed = 0.35f;
			initRecharge = 1.1f;
			mHaveSkills.put(12,mHSSkills.get(12));
			// Id 16 starts with mHSBloods.get(16) plus the first value of skill 12, cast to int,
			// so any fraction is dropped.
			initHp += (int)mHSSkills.get(12).getValues()[0];
			WSWLog.iWei(mEnumWeiSoliderType.toString()+"_血量加成2["+"增加1500血量；] 触发");
			initMinAttack= 150;
			initMaxAttack= 180;
			break;
		case 17:
			initWalkSpeed = 0.35f;
			initRecharge = 1.1f;
			mHaveSkills.put(13,mHSSkills.get(13));
			initHp += (int)mHSSkills.get(13).getValues()[0];
			WSWLog.iWei(mEnumWeiSoliderType.toString()+"_血量加成3["+"增加4500血量；] 触发");
			initMinAttack= 150;
			initMaxAttack= 180;
			break;
		// Any other id keeps the defaults and gets no walk speed or skill from this method.
		default:
			break;
		}
		
		
		// Called after the switch and before the live copies, so the live fields take whatever the
		// init values hold once it returns.
		generalsSkillToInit();
		
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		// Min and max are final by now, so the drawn attack uses this id's range, and mAttack
		// reuses that same drawn value.
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack;
		// Starts in Walk; the attack logic below runs only after the action has been switched to
		// Attack somewhere else.
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
	};
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			if (isTraitor == false) {
				
				// With Shu present, the last traitor in list order whose X is greater than the
				// first Shu's X is chosen. With no Shu, the traitor with the largest X wins; for
				// traitors at 100, 250 and 180, that is 250.
				BaseWeiSolider frontSolider = null; // 靠前的魏国叛军。
				
				/*****************寻找本排攻击的叛军***************************/
				for (BaseWeiSolider mWInfo:mBattleScene.lstTraitorSolider) {
					if (mWInfo.rowIndex == rowIndex) { // 本排相同的叛军。
						if (lstShus.size() > 0) { // 如果有蜀国士兵 需要判断是谁在叛军之前。
							if (mWInfo.getX() > lstShus.get(0).getX()) {
							    frontSolider =  mWInfo;
							}
						} else {
							if (frontSolider == null) {
								frontSolider = mWInfo;
							} else {
								if (frontSolider.getX() < mWInfo.getX()) { // frontSoldier应该是较大的 离蜀国比较近的。
									frontSolider = mWInfo; // 把frontSolider赋值较大的 离蜀国比较近的。
								}
							}
						}
					}
				} // 找到魏国叛军。
				
				
				// A traitor target takes priority over Shu, and damage is mOnceSumAttack, which
				// here always equals mAttack.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) { // 攻击【对敌人造成伤害】
					SoundManager.play("ShortAttack");
					
					float[] values = null;
					mOnceSumAttack = mAttack;
					if (frontSolider != null) { // 有叛军
						WSWLog.iWei("魏国兵 打 魏国叛兵 "+mOnceSumAttack);
						frontSolider.underAttack(mOnceSumAttack,null); // 攻击
					} else if (lstShus.size() > 0 && lstShus.get(0) != null && lstShus.get(0).isLive()) { // 有蜀国士兵。
						WSWLog.iWei("魏国兵 打蜀国兵 "+mOnceSumAttack);
						if (mHaveSkills.containsKey(10)) { // 攻击附带停止技能的Buff
							values = mHaveSkills.get(10).getValues();
							// Skill 10 attaches a StopSkill buff built from the skill's first
							// value and tagged with this unit's mGUID.
							BuffInfo mBuffInfo = new BuffInfo(values[0], EnumBuff.EnumBuffType.StopSkill, 0f, mGUID);
							lstShus.get(0).underAttack(mOnceSumAttack, this,mBuffInfo);
						} else {
							lstShus.get(0).underAttack(mOnceSumAttack,this); // 直接攻击
						}
					} 
					// Set even when no target was hit, so the hurt frame cannot strike again until
					// isAttack is cleared.
					isAttack = true;
					mAttackUpdateTimes = 0;
					return;
				}
				if (mAnimatedSprite.isAnimationRunning() == false) { // 动画结束的时候 进入这个判断 调整人物图像和方向。
					
					// 叛军已死，或本排没有活着的蜀军时，继续前进。
					if (frontSolider != null && frontSolider.isLive() == false || lstShus.size() == 0 || lstShus.get(0) == null || lstShus.get(0).isLive() == false) {
						isAttack = false;  
						mAttackUpdateTimes = 0;
						changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
						return;
					} else {
						changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
					}
				}  
				return;
			} else { // 魏国叛军 攻击 魏国士兵。
				// Traitor branch: it hits the first lstWeis entry whenever that entry is non-null,
				// and the end-of-animation check below is the part that tests isLive.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) {
					SoundManager.play("ShortAttack");
					if (lstWeis.size() > 0) { // 有魏国士兵 攻击。
						if (lstWeis.get(0) !=  null) {
							mOnceSumAttack = mAttack;
							lstWeis.get(0).underAttack(mOnceSumAttack,null); // 普通攻击
						}
                    }
					isAttack = true;
					mAttackUpdateTimes = 0;
				} else if (mAnimatedSprite.isAnimationRunning() == false) {
					if (lstWeis.size() != 0 && lstWeis.get(0) != null && lstWeis.get(0).isLive()) {
						changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
					} else {
						isAttack = false;
						mAttackUpdateTimes = 0;
						changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk); // 移动起来。
					}
				}
			}
		}
	}
	
}
