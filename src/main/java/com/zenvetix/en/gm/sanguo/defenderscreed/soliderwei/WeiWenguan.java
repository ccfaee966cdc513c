package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 文官boss: attacks from afar with fire, sends soldiers from time to time, and sets the whole field
 * on fire once when it is badly hurt (skill 24).
 */
public class WeiWenguan extends BaseWeiSolider {

	/**
	 * 出兵间隔(秒)
	 */
	static final float SEND_SOLIDER_TIME = 15;
	/**
	 * 第一次出兵时间(秒)
	 */
	static final float FIRST_SEND_SOLIDER_TIME = 5;
	/**
	 * 血量低于该比例时 火烧全场
	 */
	static final float FIRE_PRESENT = 0.5f;

	/**
	 * 符文加成比例, 出场后的运行时间
	 */
	public float runePresent, mRunTimes;
	/**
	 * 距下次出兵的时间
	 */
	float mSendTimes;

	public WeiWenguan(BattleScene pBaseBattle,
			EnumWeiSolider.EnumWeiSoliderType pEnumWeiSoliderType) {
		super(pBaseBattle, pEnumWeiSoliderType);
	}

	/**
	 * 文官带出的士兵 (出兵表ID); their textures and pools are loaded with the Wenguan's
	 */
	public static int[] getSendSoliderID(int type_ID) {
		switch (type_ID) {
		case 2000:
			return new int[] { 0, 10 };
		case 2001:
			return new int[] { 3, 13 };
		case 2002:
			return new int[] { 3, 23 };
		case 2003:
			return new int[] { 6, 16 };
		case 2004:
			return new int[] { 3, 13, 30 };
		case 2005:
			return new int[] { 6, 16, 33 };
		case 2006:
			return new int[] { 6, 17, 26 };
		case 2007:
			return new int[] { 6, 17, 36 };
		default:
			return new int[] {};
		}
	}

	@Override
	public void initValue(Entity pE, final int pRowIndex, final int type_ID) {
		super.initValue(pE, pRowIndex, type_ID);
		mHaveSkills = new HashMap<Integer, SkillWeiInfo>();

		initMinAttack = 120; // 最小攻击力
		initMaxAttack = 160; // 最大攻击力
		initRecharge = 2.0f; // 攻击间隔
		initRange = 3; // 攻击范围(火攻)
		initCriticalPoint = 0; // 暴击概率
		initWalkSpeed = 0.3f; // 移动速度
		initHp = mHSBloods.get(type_ID);

		switch (type_ID) {
		case 2000:
			runePresent = 0.1f;
			break;
		case 2001:
			runePresent = 0.14f;
			break;
		case 2002:
			runePresent = 0.18f;
			break;
		case 2003:
			runePresent = 0.22f;
			break;
		case 2004:
			runePresent = 0.2f;
			initMinAttack = 160;
			initMaxAttack = 200;
			break;
		case 2005:
			runePresent = 0.24f;
			initMinAttack = 160;
			initMaxAttack = 200;
			break;
		case 2006:
			runePresent = 0.28f;
			initMinAttack = 200;
			initMaxAttack = 240;
			break;
		case 2007:
			runePresent = 0.32f;
			initMinAttack = 200;
			initMaxAttack = 240;
			break;
		default:
			// 未知文官ID, 不设置符文加成
		}
		// 火计
		mHaveSkills.put(24, mHSSkills.get(24));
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
		WSWLog.iWei("文官Boos来啦...");
		mRunTimes = 0;
		mSendTimes = FIRST_SEND_SOLIDER_TIME;
	}

	@Override
	public void doSkillLosedBlood() {
		super.doSkillLosedBlood();
		// 火计: once, when HP falls below half
		if (mHaveSkills.containsKey(24) && mHp * 0.1f / initHp * 10 < FIRE_PRESENT) {
			WSWLog.iWei("文官_火计[血量低于50%时，火烧全场；] 触发");
			mBattleScene.fireFullScreen();
			mHaveSkills.remove(24);
		}
	}

	/**
	 * 出兵: one soldier of each kind the Wenguan brings, in its row and the rows beside it
	 */
	void sendSolider() {
		int[] sendSoliderIDs = getSendSoliderID(initID);
		for (int i = 0; i < sendSoliderIDs.length; i++) {
			int mRow = rowIndex + (i % 3 == 1 ? -1 : (i % 3 == 2 ? 1 : 0));
			if (mRow < 0) {
				mRow = rowIndex + 1;
			} else if (mRow > 4) {
				mRow = rowIndex - 1;
			}
			BaseWeiSolider mSolider = mBattleScene.addWeiSolider(mRow, sendSoliderIDs[i], 0);
			if (mSolider != null) {
				mSolider.showWenGuanPic();
			}
		}
		WSWLog.iWei("文官出兵 " + sendSoliderIDs.length + "个");
	}

	@Override
	public void onSoliderUpdate(float pSecondsElapsed) {
		super.onSoliderUpdate(pSecondsElapsed);
		mRunTimes += pSecondsElapsed;
		if (isLive() && !isWalkOut && !isTraitor) {
			mSendTimes -= pSecondsElapsed;
			if (mSendTimes <= 0) {
				mSendTimes = SEND_SOLIDER_TIME;
				sendSolider();
			}
		}
		if (mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			// 火攻: the fire flies to the target and burns it on arrival
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex
					&& !isAttack && lstShus.size() > 0) {
				if (lstShus.get(0) != null && lstShus.get(0).isLive()) {
					WeiWenguanFire mFire = (WeiWenguanFire) mBattleScene.mPoolShuChild
							.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.WenguanFire.getPoolType());
					mFire.fire(this, lstShus.get(0), mAttack,
							mBattleScene.getEntityManager().getEntity("layerRow" + rowIndex).getEntity());
					mBattleScene.lstISceneOnUpdate.add(mFire);
				}
				isAttack = true;// 已攻击
				mAttackUpdateTimes = 0;
			} else if (!mAnimatedSprite.isAnimationRunning()) {// 攻击动画完成
				if (lstShus.size() != 0 && lstShus.get(0) != null
						&& lstShus.get(0).isLive()) {
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
				} else { // 攻击范围 已经没有了 继续移动
					isAttack = false;
					mAttackUpdateTimes = 0;
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
				}
			}
		}
	}

}
