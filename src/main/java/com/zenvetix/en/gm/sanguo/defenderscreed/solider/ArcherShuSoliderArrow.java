package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * 弓兵的箭. Each shot takes an arrow from the pool; it flies to the first target, hurts every
 * target it carries on arrival (more than one when it pierces) and goes back to the pool.
 */
public class ArcherShuSoliderArrow extends Entity implements ISceneOnUpdate {

	/**
	 * 飞行速度(像素/秒)
	 */
	static final float FLY_SPEED = 800;

	BattleScene mBattleScene;
	Sprite mArrowSprite;
	ArcherShuSolider mArcherShuSolider;
	ArrayList<BaseWeiSolider> mTargets;
	int mAttack;
	ArrayList<BuffInfo> mLstBuffInfos;
	float mTimes, mFlyTimes;
	float mBeginX, mBeginY, mEndX, mEndY;
	/** 飞行中 */
	boolean isRun;

	public ArcherShuSoliderArrow(BattleScene pBattleScene) {
		super();
		mBattleScene = pBattleScene;
		mArrowSprite = WSWEntity.createSprite(pBattleScene, 0, 0, "ArcherShuSoliderArrow");
		attachChild(mArrowSprite);
		setVisible(false);
	}

	/**
	 * 射箭
	 * @param pTargets the first one is aimed at; all are hurt on arrival
	 * @param buffs added to each target (copied), or null
	 * @param layerRow 弓兵所在行的图层
	 */
	public void shoot(ArcherShuSolider pArcherShuSolider, ArrayList<BaseWeiSolider> pTargets, int attack,
			ArrayList<BuffInfo> buffs, Entity layerRow) {
		mArcherShuSolider = pArcherShuSolider;
		mTargets = pTargets;
		mAttack = attack;
		mLstBuffInfos = buffs;
		mTimes = 0;
		isRun = true;

		BaseWeiSolider mTarget = pTargets.get(0);
		mBeginX = pArcherShuSolider.getX() + 75 / 2f;
		mBeginY = pArcherShuSolider.getY() + 75 / 2f - mArrowSprite.getHeight() / 2;
		mEndX = mTarget.getX() + mTarget.getActiveAnimatedSprite().getX()
				+ mTarget.getActiveAnimatedSprite().getWidth() / 2 - mArrowSprite.getWidth();
		mEndY = mBeginY;
		mFlyTimes = Math.max(Math.abs(mEndX - mBeginX) / FLY_SPEED, 0.05f);
		setPosition(mBeginX, mBeginY);
		setVisible(true);
		if (!hasParent()) {
			layerRow.attachChild(this);
		}
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		if (!isRun) {
			return;
		}
		mTimes += pSecondsElapsed;
		if (mTimes < mFlyTimes) {
			float p = mTimes / mFlyTimes;
			setPosition(mBeginX + (mEndX - mBeginX) * p, mBeginY + (mEndY - mBeginY) * p);
		} else {
			for (BaseWeiSolider mWeiInfo : mTargets) {
				if (!mWeiInfo.isLive()) {
					continue;
				}
				float hurt = mAttack + mArcherShuSolider.mEnumShuSoliderType.addRestraintHurt(mWeiInfo.mEnumWeiSoliderType, mAttack);
				if (mLstBuffInfos != null) {
					ArrayList<BuffInfo> lst = new ArrayList<BuffInfo>();
					for (BuffInfo mBuffInfo : mLstBuffInfos) {
						lst.add(mBuffInfo.BuffInfoCopy());
					}
					mWeiInfo.underAttack(hurt, mArcherShuSolider, lst);
				} else {
					mWeiInfo.underAttack(hurt, mArcherShuSolider);
				}
			}
			destoryEntity();
		}
	}

	@Override
	public boolean isCanDelete() {
		return !isRun;
	}

	@Override
	public void destoryEntity() {
		// Called once when the arrow lands, and again by the scene reset if it is still listed.
		if (!isRun) {
			return;
		}
		isRun = false;
		setVisible(false);
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Arrow.getPoolType(), this);
	}
}
