/*
 * Configures and runs the basic Wei foot unit. initValue maps a table id to stats and at most one
 * skill, then starts walking. onSoliderUpdate handles the Attack action each frame. A loyal unit
 * picks its target the way the heavy type does, a traitor in its row before the first Shu unit,
 * while a traitor unit hits the first Wei unit. Damage is always mAttack with no buff attached,
 * and sprites are not mirrored.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/*******************************************************************************
 * 魏国步兵
 *******************************************************************************/
public class InfantryWeiSolider extends BaseWeiSolider {
	
	/**
	 * 构造函数
	 * 
	 * */
	public InfantryWeiSolider(BattleScene mBaseBattle,final EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}
	

	@Override
	public void initValue(Entity eParent,final int rowIndex,final int mExcelID) {
		super.initValue(eParent,rowIndex,mExcelID);
		
		// A fresh map on every call, so a reused unit cannot keep skills from its previous id.
		mHaveSkills = new HashMap<>();
		// The defaults are attack 100, recharge 1.0 and range 0.5; ids 3 and 6 raise attack to
		// 130..150 and 150..180.
		initMinAttack= 100;
        initMaxAttack= 100;
		initRecharge = 1.0f;
		initRange = 0.5f;
		initCriticalPoint = 0;
		initHp = mHSBloods.get(mExcelID);
		switch (mExcelID) {
		case 0:
			initWalkSpeed = 0.2f;
			
			break;
		case 1:
			initWalkSpeed = 0.25f;
			
			break;
		case 2:
			initWalkSpeed = 0.4f;
			// Id 2 alone gets a skill here (19), together with the fastest speed of these ids,
			// 0.4.
			mHaveSkills.put(19,mHSSkills.get(19));
			break;
		case 3:
			initWalkSpeed = 0.3f;
			initMinAttack= 130;
			initMaxAttack= 150;
			break;
		case 6:
			initWalkSpeed = 0.35f;
			initMinAttack= 150;
			initMaxAttack= 180;
			break;
		// Other ids keep the defaults and set no walk speed here.
		default:
			break; 
		}
		
		// 通用技能实现
		generalsSkillToInit();
		
		
		// The live fields copy the init values only after generalsSkillToInit, so anything it
		// changed is what the unit starts with.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack;
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
	};
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			if (isTraitor == false) {
				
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
				
				
				// As in the heavy type, isAttack is set even when nothing was hit, so the hurt
				// frame strikes and sounds once per cycle.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) { // 攻击【对敌人造成伤害】
					SoundManager.play("ShortAttack");
					if (frontSolider != null) { // 有叛军
						frontSolider.underAttack(mAttack,null); // 攻击
						// mAttackUpdateTimes is reset only when a target was actually hit.
						mAttackUpdateTimes = 0;
					} else if (lstShus.size() > 0 && lstShus.get(0) != null && lstShus.get(0).isLive()) { // 有蜀国士兵。
						lstShus.get(0).underAttack(mAttack,this); // 直接攻击
						mAttackUpdateTimes = 0;
					} 
					isAttack = true;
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
				// The hurt-frame test also needs a non-empty lstWeis. With no Wei units, control
				// falls to the else-if, which walks on once the animation stops.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false
						&& lstWeis.size() > 0) { // 有魏国士兵 攻击。
					SoundManager.play("ShortAttack");
					// Unlike the hurt-frame test, this also needs the first Wei to be alive before
					// it deals damage.
					if (lstWeis.size() > 0 && lstWeis.get(0) !=  null && lstWeis.get(0).isLive()) {
						lstWeis.get(0).underAttack(mAttack,null); // 普通攻击
					}
					isAttack = true;
					mAttackUpdateTimes = 0;
				} else if (mAnimatedSprite.isAnimationRunning() == false) {
					// It stays while the first Wei is alive; otherwise it clears isAttack and
					// returns to Walk.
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
