package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 巫师 巫蛊之术: a poison cloud left on the ground for the buff's time. Every second each enemy
 * within a tile of it is poisoned again and loses the buff's value a second later.
 */
public class WizardShuSoliderPoison extends Entity implements ISceneOnUpdate {

	/**
	 * 中毒间隔(秒)
	 */
	static final float POISON_TIME = 1.0f;

	BattleScene mBattleScene;
	WizardShuSolider mWizardShuSolider;
	AnimatedSprite mPoisonSprite;
	/** 毒物buff: mDelayTimes is how long the cloud stays */
	BuffInfo mBuffInfo;
	int rowIndex;
	float mTimes;
	float mPoisonTimes;
	boolean isRun;

	public WizardShuSoliderPoison(BattleScene pBattleScene) {
		super();
		mBattleScene = pBattleScene;
		mPoisonSprite = WSWEntity.createAnimatedSprite(pBattleScene, 0, 0, "WizardShuSoliderPoison");
		mPoisonSprite.setVisible(false);
		attachChild(mPoisonSprite);
	}

	/**
	 * 放置毒物
	 * @param x, y 目标魏兵的位置
	 */
	public void initValue(WizardShuSolider pWizardShuSolider, BuffInfo pBuffInfo, Entity layerRowBottom,
			int row, float x, float y) {
		mWizardShuSolider = pWizardShuSolider;
		mBuffInfo = pBuffInfo;
		rowIndex = row;
		mTimes = mBuffInfo.mDelayTimes;
		mPoisonTimes = POISON_TIME;
		isRun = true;
		setPosition(x, y);
		mPoisonSprite.setPosition((75 - mPoisonSprite.getWidth()) / 2, 75 - mPoisonSprite.getHeight());
		mPoisonSprite.setVisible(true);
		mPoisonSprite.animate(100);
		if (!hasParent()) {
			layerRowBottom.attachChild(this);
		}
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		if (!isRun) {
			return;
		}
		mTimes -= pSecondsElapsed;
		mPoisonTimes += pSecondsElapsed;
		if (mPoisonTimes >= POISON_TIME) {
			mPoisonTimes = 0;
			float centerX = getX() + 75 / 2f;
			for (BaseWeiSolider mWeiInfo : mBattleScene.getSortWeis(rowIndex)) {
				float weiX = mWeiInfo.getX() + mWeiInfo.getActiveAnimatedSprite().getX()
						+ mWeiInfo.getActiveAnimatedSprite().getWidth() / 2;
				if (Math.abs(weiX - centerX) <= 75) {
					BuffInfo mInfo = mBuffInfo.BuffInfoCopy();
					mInfo.mDelayTimes = POISON_TIME;
					mWeiInfo.addBuff(mInfo);
				}
			}
		}
		if (mTimes <= 0) {
			destoryEntity();
		}
	}

	@Override
	public boolean isCanDelete() {
		return !isRun;
	}

	@Override
	public void destoryEntity() {
		// Called once when the cloud clears, and again by the scene reset if it is still listed.
		if (!isRun) {
			return;
		}
		isRun = false;
		mPoisonSprite.stopAnimation();
		mPoisonSprite.setVisible(false);
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Poison.getPoolType(), this);
	}
}
