/*
 * Configures and runs the Wei siege cart, which deals damage while in the Walk action instead of
 * through an attack animation. Each update takes the horizontal centre of its own sprite and hits
 * live targets in its row that fall in a window around that centre. A loyal cart hits Shu units in
 * the row's grid and same-row traitors. A traitor cart hits the row's Wei units from getSortWeis.
 * There is no isAttack gating, so a target inside the window is hit on every update it remains
 * there.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;

/*******************************************************************************
 * 魏国攻城车
 *******************************************************************************/
public class TankWeiSolider extends BaseWeiSolider {
	
	/**
	 * 构造函数
	 * 
	 * */
	public TankWeiSolider(BattleScene mBaseBattle,final EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}

	
	
	
	@Override
	public void initValue(Entity eParent,final int rowIndex,final int mExcelID) {
		super.initValue(eParent,rowIndex,mExcelID);
		
		
		mHaveSkills = new HashMap<>();
		
		//=======各有不同。。独立=======================
        initMinAttack= 12000;
        initMaxAttack= 12000;
		initRecharge = 1.0f;
		initRange = 0.65f;
		initCriticalPoint = 0;
		initHp = mHSBloods.get(mExcelID);
		switch (mExcelID) {
		case 40:
			initWalkSpeed = 0.3f;
			break;
		case 43:
			initWalkSpeed = 0.35f;
			break;
		case 46:
			initWalkSpeed = 0.35f;
			mHaveSkills.put(18,mHSSkills.get(18));
			break;
		// Other ids set no walk speed here.
		default:
			break;
		}
		
		// 通用技能实现
		generalsSkillToInit();
		
		// The live values are copied after generalsSkillToInit, so they reflect any changes it
		// made to the init fields.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mAttack = initAttack; 
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
	};
	
	/**
	 * 行进中，对本排范围内的目标造成攻击。
	 * **/
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Walk) {
			
			if (isTraitor == false) {
				float x = 0f;
				// The centre is entity X plus sprite offset plus half the sprite width, and
				// targets use the same formula, so both sides are compared centre to centre.
				x = getX() + getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2;
				
				// Walks every slot of this row in the grid, skipping null or dead entries.
				for (int i=0;i<mBattleScene.mShuSoliders[rowIndex].length;i++) {
					BaseShuSolider info = mBattleScene.mShuSoliders[rowIndex][i];
					if (info != null && info.isLive()) {
						float targetX = info.getX()+info.getActiveAnimatedSprite().getX()+info.getActiveAnimatedSprite().getWidth()/2;
						// The window runs from targetX to targetX+initRange*75. With range 0.65
						// that is 48.75, so a Shu centred at 300 is hit while the cart's centre is
						// between 300 and 348.75.
						if (x >= targetX && x <= targetX+initRange*75) {
							info.underAttack(mAttack,this);
							WSWLog.iWei("[攻城车]秒杀蜀军_Shu.Type="+info.mEnumShuSoliderType.toString()+" Shu.GUID:"+info.mGUID);
						}
					}
				}
				// Traitors in the same row are tested against the same centre window as the Shu
				// units.
				for (BaseWeiSolider mWInfo:mBattleScene.lstTraitorSolider) {
					if (mWInfo.rowIndex == rowIndex) { // 本排相同的叛军。
						if (mWInfo.isLive()) {
							float targetX = mWInfo.getX()+mWInfo.getActiveAnimatedSprite().getX()+mWInfo.getActiveAnimatedSprite().getWidth()/2;
							if (x >= targetX && x <= targetX+initRange*75) {
								mWInfo.underAttack(mAttack,null);
								WSWLog.iWei("[攻城车]秒杀魏军_Wei.Type="+mWInfo.mEnumWeiSoliderType.toString()+" Wei.GUID:"+mWInfo.mGUID);
							}
						}
					}
				}
				return;
			} else {
				float x = 0f;
				x = getX() + getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getWidth()/2;
				
				// A traitor cart targets this row's Wei units, in the order getSortWeis returns
				// them.
				ArrayList<BaseWeiSolider> lst = mBattleScene.getSortWeis(rowIndex); 
				for (int i=0;i<lst.size();i++) {
					BaseWeiSolider info = lst.get(i);
					if (info != null && info.isLive()) {
						float targetX = info.getX()+info.getActiveAnimatedSprite().getX()+info.getActiveAnimatedSprite().getWidth()/2;
						// Here the target's centre must be at or beyond the cart's centre, and its
						// entity X no more than 75 past it. For example, a cart at 200 hits a
						// target with getX 260 and centre 290.
						if (x <= targetX && x+75 >= info.getX() ) {
							info.underAttack(mAttack,null);
							WSWLog.iWei("[攻城车]秒杀魏军_Wei.Type="+info.mEnumWeiSoliderType.toString()+" Wei.GUID:"+info.mGUID);
						}
					}
				}
			}
		}
	}

}
