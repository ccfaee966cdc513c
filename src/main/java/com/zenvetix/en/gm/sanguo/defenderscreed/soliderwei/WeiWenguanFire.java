/*
 * Pooled fireball for the Wenguan's ranged attack. fire() fixes the start at the Wenguan sprite's
 * left edge and the end at the target sprite's centre, both centred in a 75-high row, and attaches
 * the fireball to the given layer. The scene's onChildUpdate calls then move it in a straight line
 * for FLY_TIME. On arrival it hurts the target if that target still lives, then recycles itself
 * through destoryEntity.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 文官火攻: a fireball that flies from the Wenguan to a Shu soldier and burns it on arrival.
 */
public class WeiWenguanFire extends Entity implements ISceneOnUpdate {

	/**
	 * 飞行时间(秒)
	 */
	static final float FLY_TIME = 0.5f;

	BattleScene mBattleScene;
	AnimatedSprite mFireSprite;
	WeiWenguan mWeiWenguan;
	BaseShuSolider mTarget;
	int mAttack;
	float mTimes;
	float mBeginX, mBeginY, mEndX, mEndY;
	/** 飞行中 */
	boolean isRun;

	public WeiWenguanFire(BattleScene pBattleScene) {
		super();
		mBattleScene = pBattleScene;
		mFireSprite = WSWEntity.createAnimatedSprite(pBattleScene, 0, 0, "WeiWenguanFire");
		attachChild(mFireSprite);
		setVisible(false);
	}

	/**
	 * 发射
	 * @param layer 文官所在行的图层
	 */
	public void fire(WeiWenguan pWeiWenguan, BaseShuSolider pTarget, int attack, Entity layer) {
		mWeiWenguan = pWeiWenguan;
		mTarget = pTarget;
		mAttack = attack;
		mTimes = 0;
		isRun = true;
		mBeginX = pWeiWenguan.getX() + pWeiWenguan.getActiveAnimatedSprite().getX();
		// Vertical centring: a 20-high fire on a Wenguan at y 100 starts at y 127.5.
		mBeginY = pWeiWenguan.getY() + 75 / 2f - mFireSprite.getHeight() / 2;
		mEndX = pTarget.getX() + pTarget.getActiveAnimatedSprite().getX()
				+ pTarget.getActiveAnimatedSprite().getWidth() / 2 - mFireSprite.getWidth() / 2;
		mEndY = pTarget.getY() + 75 / 2f - mFireSprite.getHeight() / 2;
		setPosition(mBeginX, mBeginY);
		setVisible(true);
		mFireSprite.animate(100);
		if (!hasParent()) {
			layer.attachChild(this);
		}
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		if (!isRun) {
			return;
		}
		mTimes += pSecondsElapsed;
		if (mTimes < FLY_TIME) {
			// The flight is linear, with the end point fixed at fire time: after 0.25 s p is 0.5,
			// halfway.
			float p = mTimes / FLY_TIME;
			setPosition(mBeginX + (mEndX - mBeginX) * p, mBeginY + (mEndY - mBeginY) * p);
		} else {
			// A target that died in flight takes no damage; the fire is recycled either way.
			if (mTarget.isLive()) {
				mTarget.underAttack(mAttack, mWeiWenguan);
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
		// Called once when the fire lands, and again by the scene reset if it is still listed.
		if (!isRun) {
			return;
		}
		// From here on isCanDelete reports true.
		isRun = false;
		mFireSprite.stopAnimation();
		setVisible(false);
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.WenguanFire.getPoolType(), this);
	}
}
