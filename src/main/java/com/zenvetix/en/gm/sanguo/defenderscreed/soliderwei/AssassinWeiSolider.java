/*
 * Sets up and drives a Wei assassin. initValue fills the base stats, then sets walk speed, attack
 * bounds and skills per spawn ID. It then runs generalsSkillToInit, copies the init values into
 * the live ones, starts walking and applies stealth for skill 16 or 17. onSoliderUpdate runs the
 * base update and then handles only the Attack action. A loyal assassin prefers a traitor in its
 * row, else the first Shu; a traitor strikes the first Wei. Each strikes at most once per attack
 * animation, and the end of the animation decides between staying and walking on.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/*******************************************************************************
 * 魏国刺客
 *******************************************************************************/
public class AssassinWeiSolider extends BaseWeiSolider {
	
	/**
	 * 隐身时的透明度
	 */
	static final float HIDE_ALPHA = 0.3f;
	
	/**
	 * 构造函数
	 * 
	 * */
	public AssassinWeiSolider(BattleScene mBaseBattle,final EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}
	

	@Override
	public void initValue(Entity eParent,final int rowIndex,final int mExcelID) {
		super.initValue(eParent,rowIndex,mExcelID);
		
		// A new map on each call, so skills from an earlier initValue do not carry over.
		mHaveSkills = new HashMap<>();
		initMinAttack= 90;
        initMaxAttack= 110;
		initRecharge = 0.9f;
		initRange = 0.5f;
		initCriticalPoint = 0;
		initHp = mHSBloods.get(mExcelID);
		// Skill 16 walks hidden until the first attack, skill 17 walks hidden past everything to
		// the left edge and turns back; skill 4 (self-destruct) needs the LV3 explosion sprites,
		// so only IDs 26 to 29 have it.
		switch (mExcelID) {
		// ID 20 keeps the base attack bounds of 90 and 110.
		case 20:
			initWalkSpeed = 0.45f;
			mHaveSkills.put(16,mHSSkills.get(16));
			break;
		case 23:
			initWalkSpeed = 0.5f;
			initMinAttack= 110;
	        initMaxAttack= 130;
			mHaveSkills.put(16,mHSSkills.get(16));
			mHaveSkills.put(14,mHSSkills.get(14));
			break;
		case 26:
			initWalkSpeed = 0.55f;
			initMinAttack= 130;
	        initMaxAttack= 150;
			mHaveSkills.put(17,mHSSkills.get(17));
			mHaveSkills.put(4,mHSSkills.get(4));
			break;
		case 27:
			initWalkSpeed = 0.55f;
			initMinAttack= 130;
	        initMaxAttack= 150;
			mHaveSkills.put(15,mHSSkills.get(15));
			mHaveSkills.put(4,mHSSkills.get(4));
			break;
		case 28:
			initWalkSpeed = 0.5f;
			initMinAttack= 130;
	        initMaxAttack= 150;
			mHaveSkills.put(7,mHSSkills.get(7));
			mHaveSkills.put(4,mHSSkills.get(4));
			break;
		case 29:
			initWalkSpeed = 0.6f;
			initMinAttack= 140;
	        initMaxAttack= 160;
			mHaveSkills.put(14,mHSSkills.get(14));
			mHaveSkills.put(1,mHSSkills.get(1));
			mHaveSkills.put(4,mHSSkills.get(4));
			break;
		// Other IDs keep the base stats and get no skills, so they walk unhidden.
		default:
			break; 
		}
		
		// 通用技能实现
		generalsSkillToInit();
		
		// These are copied only after generalsSkillToInit, so the live values include whatever it
		// sets on the init fields.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack;
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
		// 隐身: the Shu do not see a soldier with isNoHurt; changing to Attack shows it again.
		if (mHaveSkills.containsKey(16)) {
			isNoHurt = true;
			getActiveAnimatedSprite().setAlpha(HIDE_ALPHA);
			WSWLog.iWei(mEnumWeiSoliderType.toString()+"_"+mGUID+"_隐身 触发");
		} else if (mHaveSkills.containsKey(17)) {
			isNoHurt = true;
			isNoAttack = true;
			getActiveAnimatedSprite().setAlpha(HIDE_ALPHA);
			WSWLog.iWei(mEnumWeiSoliderType.toString()+"_"+mGUID+"_隐身穿越 触发");
		}
	};
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			if (isTraitor == false) {
				
				// With Shu in the list, the last traitor in list order that stands right of the
				// first Shu wins. With no Shu, the traitor with the largest x wins.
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
								if (frontSolider.getX() < mWInfo.getX()) {
									frontSolider = mWInfo;
								}
							}
						}
					}
				} // 找到魏国叛军。
				
				// The hurt frame deals damage once: isAttack blocks later frames of the same cycle
				// until it is cleared.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false) { // 攻击【对敌人造成伤害】
					SoundManager.play("ShortAttack");
					if (frontSolider != null) { // 有叛军
						// A traitor is hit with a null attacker, a Shu with this soldier.
						frontSolider.underAttack(mAttack,null); // 攻击
						mAttackUpdateTimes = 0;
					} else if (lstShus.size() > 0 && lstShus.get(0) != null && lstShus.get(0).isLive()) { // 有蜀国士兵。
						lstShus.get(0).underAttack(mAttack,this); // 直接攻击
						mAttackUpdateTimes = 0;
					} 
					// Set even when nothing was hit, so the hurt frame strikes and sounds once per cycle.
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
				// A traitor needs a Wei in lstWeis to strike. isAttack is set even when that first
				// Wei is null or dead, so each cycle strikes at most once.
				if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && isAttack == false
						&& lstWeis.size() > 0) { // 有魏国士兵 攻击。
					SoundManager.play("ShortAttack");
					if (lstWeis.size() > 0 && lstWeis.get(0) !=  null && lstWeis.get(0).isLive()) {
						lstWeis.get(0).underAttack(mAttack,null); // 普通攻击
					}
					isAttack = true;
					mAttackUpdateTimes = 0;
				} else if (mAnimatedSprite.isAnimationRunning() == false) {
					// After the animation it stays while the first Wei lives; otherwise it clears
					// the strike state and walks.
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
