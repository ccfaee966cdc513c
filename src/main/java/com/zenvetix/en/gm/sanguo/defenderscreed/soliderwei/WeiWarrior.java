/*
 * Defines the boss general among Wei units, which reuses the base soldier's sprites and update
 * loop but fixes its own combat stats, skills and rune bonus. initValue must run each time the
 * boss is spawned. It registers the boss on the battle scene, fills in its stats and skills, sets
 * the live values and starts the walk animation. Each update adds the elapsed time to mRunTimes.
 * While attacking, the boss deals one hit per attack animation and then either holds its position
 * or walks on.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 武将boss
 * 
 */
public class WeiWarrior extends BaseWeiSolider {

	/**
	 * 符文加成比例, 出场后的运行时间
	 */
	public float runePresent, mRunTimes;

	public WeiWarrior(BattleScene pBaseBattle,
			EnumWeiSolider.EnumWeiSoliderType pEnumWeiSoliderType) {
		super(pBaseBattle, pEnumWeiSoliderType);

		// The attack sprite is shifted 15 units left of where the base class placed it.
		float x = hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float y = hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();

		hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(x - 15,
				y);
	}

	@Override
	public void initValue(Entity pE, final int pRowIndex, final int type_ID) {
		super.initValue(pE, pRowIndex, type_ID);
		// A new skill map is created on every initValue call, so it holds only the three skills
		// added below.
		mHaveSkills = new HashMap<Integer, SkillWeiInfo>();

		// These fields let the scene reach the current boss; each initValue call overwrites any
		// earlier boss reference.
		mBattleScene.isWeiWarrior = true;
		mBattleScene.mWeiWarriorBoss = this;
		initMinAttack = 220; // 最小攻击力
		initMaxAttack = 280; // 最大攻击力
		initRecharge = 1.5f; // 攻击间隔
		initRange = 1; // 攻击范围
		initCriticalPoint = 0; // 暴击概率
		initWalkSpeed = 0.75f; // 移动速度
		initHp = mHSBloods.get(type_ID);

		// Each known ID maps to a fixed rune bonus ratio; an unknown ID leaves runePresent at its
		// previous value, which is 0 on a new object.
		switch (type_ID) {
		case 1000:
			runePresent = 0.1f;
			break;
		case 1001:
			runePresent = 0.14f;
			break;
		case 1002:
			runePresent = 0.18f;
			break;
		case 1003:
			runePresent = 0.22f;
			break;
		case 1004:
			runePresent = 0.2f;
			break;
		case 1005:
			runePresent = 0.24f;
			break;
		case 1006:
			runePresent = 0.28f;
			break;
		case 1007:
			runePresent = 0.32f;
			break;
		default:
			// 未知武将ID, 不设置符文加成
		}
		// Skills 21, 22 and 23 are in place before generalsSkillToInit runs, and the live stats
		// are set only after it.
		mHaveSkills.put(21, mHSSkills.get(21));
		mHaveSkills.put(22, mHSSkills.get(22));
		mHaveSkills.put(23, mHSSkills.get(23));
		generalsSkillToInit();
		mHp = initHp; // 血
		mWalkSpeed = initWalkSpeed; // 移动速度
		initAttack = getRandomAttack(); // 攻击力
		mRecharge = initRecharge; // 攻击间隔
		mAttack = initAttack;

		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		getActiveAnimatedSprite().setFlippedHorizontal(true);// 左右镜像
		getActiveAnimatedSprite().setColor(1, 1, 1);
		getActiveAnimatedSprite().setAlpha(1);
		WSWLog.iWei("武将Boos来啦...");
		mRunTimes = 0;
	}

	@Override
	public void onSoliderUpdate(float pSecondsElapsed) {
		super.onSoliderUpdate(pSecondsElapsed);
		mRunTimes += pSecondsElapsed;
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			// The hit lands on the frame given by mAttackHurtIndex. isAttack limits it to one hit
			// per animation, and only the first target in lstShus is struck.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex
					&& !isAttack && lstShus.size() > 0) {// 如果攻击帧到了,并且没攻击过
				SoundManager.play("ShortAttack");
				if (lstShus.size() > 0 && lstShus.get(0) != null) {
					lstShus.get(0).underAttack(mAttack, this);// 受伤
				}
				isAttack = true;// 已攻击
				mAttackUpdateTimes = 0;
			} else if (!mAnimatedSprite.isAnimationRunning()) {// 攻击动画完成
				if (lstShus.size() != 0 && lstShus.get(0) != null
						&& lstShus.get(0).isLive()) {// 如果攻击范围还有acter
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
				} else { // 攻击范围 已经没有了 继续移动
					isAttack = false;// 攻击过了
					mAttackUpdateTimes = 0;
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
				}
			}
		}

	}

}
