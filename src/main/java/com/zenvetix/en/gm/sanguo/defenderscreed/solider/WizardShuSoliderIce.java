/*
 * Plays the wizard's freezing strike out over time. initValue resets the state and shows the
 * forming ice ahead of the wizard. Each onChildUpdate call adds the elapsed seconds; at HIT_TIME
 * the ground sprite takes over and every Wei in the row within range is hurt, each with its own
 * buff copies. The ground then fades over GROUND_TIME, and destoryEntity returns the entity to the
 * pool. isRun gates updates and makes the teardown run once.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * 巫师 霜冻冰封: ice forms in front of the wizard, then freezes the ground over its range in its row;
 * every enemy there is hurt and gets the slowing buffs.
 */
public class WizardShuSoliderIce extends Entity implements ISceneOnUpdate {

	/**
	 * 结冰时间: the hit lands when the ice has formed
	 */
	static final float HIT_TIME = 0.4f;
	/**
	 * 冰面显示时间
	 */
	static final float GROUND_TIME = 1.0f;

	/**
	 * 减速buff, copied for each enemy hit
	 */
	public ArrayList<BuffInfo> mLstBuffInfos;

	BattleScene mBattleScene;
	WizardShuSolider mWizardShuSolider;
	/** 结冰动画, 冰面 */
	AnimatedSprite mIceSprite;
	Sprite mIceGroundSprite;
	int mHurt;
	int rowIndex;
	float mTimes;
	boolean isHit;
	boolean isRun;

	public WizardShuSoliderIce(BattleScene pBattleScene) {
		super();
		mBattleScene = pBattleScene;
		mIceSprite = WSWEntity.createAnimatedSprite(pBattleScene, 0, 0, "WizardShuSoliderIce1");
		mIceSprite.setVisible(false);
		attachChild(mIceSprite);
		mIceGroundSprite = WSWEntity.createSprite(pBattleScene, 0, 0, "WizardShuSoliderIce2");
		mIceGroundSprite.setVisible(false);
		attachChild(mIceGroundSprite);
	}

	/**
	 * 施放
	 * @param value 伤害
	 */
	public void initValue(WizardShuSolider pWizardShuSolider, Entity layerRowBottom, int value, int row,
			int column) {
		mWizardShuSolider = pWizardShuSolider;
		mHurt = value;
		rowIndex = row;
		mTimes = 0;
		isHit = false;
		isRun = true;
		// 从巫师前方一格开始
		setPosition(pWizardShuSolider.getX() + 75, pWizardShuSolider.getY());
		// Both sprites sit with their bottom edge at y = 75 inside this entity, so they line up at
		// the foot of the row whatever their height.
		mIceSprite.setPosition(0, 75 - mIceSprite.getHeight());
		mIceSprite.setVisible(true);
		mIceSprite.animate(100, false);
		mIceGroundSprite.setPosition(0, 75 - mIceGroundSprite.getHeight());
		// The ground's length follows the wizard's range and is never below the texture's own
		// width: range 3 gives 3 * 75 - 37.5 = 187.5.
		mIceGroundSprite.setWidth(Math.max(pWizardShuSolider.initRange * 75 - 75 / 2f, mIceGroundSprite.getBaseWidth()));
		mIceGroundSprite.setVisible(false);
		mIceGroundSprite.setAlpha(1);
		// A recycled entity has been detached, so it is attached again here; one still attached is
		// not added twice.
		if (!hasParent()) {
			layerRowBottom.attachChild(this);
		}
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		if (!isRun) {
			return;
		}
		mTimes += pSecondsElapsed;
		if (!isHit && mTimes >= HIT_TIME) {
			isHit = true;
			mIceSprite.setVisible(false);
			mIceGroundSprite.setVisible(true);
			// The hit zone runs from the wizard's centre to range * 75 beyond it: a wizard at x
			// 100 with range 3 gives 137.5 to 362.5. An enemy counts when its sprite's centre is
			// at or past the start and its left edge is at or before the end.
			float centerShu = mWizardShuSolider.getX() + 75 / 2f;
			float maxX = centerShu + mWizardShuSolider.initRange * 75;
			for (BaseWeiSolider mWeiInfo : mBattleScene.getSortWeis(rowIndex)) {
				float weiX = mWeiInfo.getX() + mWeiInfo.getActiveAnimatedSprite().getX();
				if (weiX + mWeiInfo.getActiveAnimatedSprite().getWidth() / 2 >= centerShu && weiX <= maxX) {
					// Each enemy gets its own copies, so buff state is not shared between targets;
					// with no buff list it is hit with an empty one.
					ArrayList<BuffInfo> lst = new ArrayList<BuffInfo>();
					if (mLstBuffInfos != null) {
						for (BuffInfo mBuffInfo : mLstBuffInfos) {
							lst.add(mBuffInfo.BuffInfoCopy());
						}
					}
					WSWLog.iShu("[巫师]冰冻 GUID:" + mWeiInfo.mGUID + " 伤害:" + mHurt);
					mWeiInfo.underAttack(mHurt, mWizardShuSolider, lst);
				}
			}
		} else if (isHit) {
			// Fading starts on the frame after the hit: at 0.9 s p is 0.5 and alpha is 0.5, and
			// from 1.4 s on the entity is torn down.
			float p = (mTimes - HIT_TIME) / GROUND_TIME;
			if (p >= 1) {
				destoryEntity();
			} else {
				mIceGroundSprite.setAlpha(1 - p);
			}
		}
	}

	@Override
	public boolean isCanDelete() {
		return !isRun;
	}

	@Override
	public void destoryEntity() {
		// Called once when the ice melts, and again by the scene reset if it is still listed.
		if (!isRun) {
			return;
		}
		isRun = false;
		mIceSprite.stopAnimation();
		mIceSprite.setVisible(false);
		mIceGroundSprite.setVisible(false);
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Ice.getPoolType(), this);
	}
}
