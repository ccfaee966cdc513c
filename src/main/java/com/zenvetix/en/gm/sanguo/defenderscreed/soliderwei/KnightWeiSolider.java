/*
 * Configures and runs the Wei cavalry unit. initValue gives it faster walking and longer reach
 * than the foot types, based on a table id. onSoliderUpdate runs the shared Attack-action loop
 * each frame. A loyal rider strikes a traitor in its row before the first Shu unit, and a traitor
 * rider strikes the first Wei unit. Each strike lands on the sprite's hurt frame while isAttack is
 * false, and isAttack is cleared only when the unit returns to Walk.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/********************************************************************************
 * 魏国骑兵 
 ********************************************************************************/
public class KnightWeiSolider extends BaseWeiSolider {
	
	public KnightWeiSolider(BattleScene mBaseBattle,final EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}
	

	@Override
	public void initValue(Entity eParent,final int rowIndex,final int mExcelID) {
		super.initValue(eParent,rowIndex,mExcelID);
		
		
		// Reset per call so skills from a previous id never linger on a reused unit.
		mHaveSkills = new HashMap<>();
		
		//=======各有不同。。独立=======================
        initMinAttack= 150;
        initMaxAttack= 150;
		initRecharge = 1.5f;
		initRange = 0.75f;
		initCriticalPoint = 0;
		initHp = mHSBloods.get(mExcelID);
		// Ids 30 to 32 differ only in walk speed (0.6, 0.65, 0.7), and any other id sets no speed
		// here.
		switch (mExcelID) {
		case 30:
			initWalkSpeed = 0.6f;
			break;
		case 31:
			initWalkSpeed = 0.65f;
			break;
		case 32:
			initWalkSpeed = 0.7f;
			break;
		case 33:
			initMinAttack= 180;
	        initMaxAttack= 180;
			initRecharge = 1.4f;
			initWalkSpeed = 0.8f;
			mHaveSkills.put(5,mHSSkills.get(5));
		
			break;
		case 36:
			initMinAttack= 200;
	        initMaxAttack= 200;
			initWalkSpeed = 0.8f;
			initRecharge = 1.3f;
			// Id 36 gets the longest reach of these ids, 0.85, and the fastest recharge, 1.3.
			initRange = 0.85f;
			mHaveSkills.put(11,mHSSkills.get(11));
			// Hit points become mHSBloods.get(36) plus the first value of skill 11, truncated to
			// int.
			initHp += (int)mHSSkills.get(11).getValues()[0];
			WSWLog.iWei(mEnumWeiSoliderType.toString()+"_血量加成1["+"增加750血量；]  触发");
			break;
		default:
			break;
		}
		
		// 通用技能实现
		generalsSkillToInit();
		
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		// Min and max are equal for every id here, so the drawn attack has a single possible range
		// per id.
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
				
				
				// A traitor target is hit before any Shu, and a Shu is hit only when the first one
				// exists and is alive.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) { // 攻击【对敌人造成伤害】
					SoundManager.play("ShortAttack");
					if (frontSolider != null) { // 有叛军
						frontSolider.underAttack(mAttack,null); // 攻击
					} else if (lstShus.size() > 0 && lstShus.get(0) != null && lstShus.get(0).isLive()) { // 有蜀国士兵。
						
						lstShus.get(0).underAttack(mAttack,this); // 直接攻击
						
					} 
					// Set even when nothing was hit, which stops a second strike on the same hurt
					// frame.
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
				// Traitor rider: it hits the first non-null lstWeis entry without checking isLive
				// first.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) {
					SoundManager.play("ShortAttack");
					if (lstWeis.size() > 0) { // 有魏国士兵 攻击。
						if (lstWeis.get(0) !=  null) {
                            lstWeis.get(0).underAttack(mAttack,null); // 普通攻击
                        }
                    }
					isAttack = true;
					mAttackUpdateTimes = 0;
				} else if (mAnimatedSprite.isAnimationRunning() == false) {
					// It stays only while the first Wei is alive; otherwise isAttack is cleared so
					// the next hurt frame can strike again.
					if (lstWeis.size() != 0 && lstWeis.get(0) != null && lstWeis.get(0).isLive()) { // 有魏国士兵 攻击。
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
