/*
 * Plays the dust cloud left when a Wei soldier dies, built from two pooled entities placed at the
 * soldier's position and attached to that soldier's row layers. Each entity holds a looping
 * animation as child 0 and a one-shot closing animation as child 1. onChildUpdate counts mTimes
 * down, switches both entities to their closing animation for the last 0.8 seconds, and returns
 * them to the pool when time runs out; isCanDelete reports the same end condition. Both animation
 * listeners read isNormalPlay, so the bottom cloud plays in whatever direction the top cloud's
 * listener sets.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 魏兵 死亡（消失）时的 烟尘特效
 * 
 */
public class WeiDeadSmoke implements ISceneOnUpdate {
	// 每播完一轮就切换正放/倒放，形成往复的烟尘效果
	private AnimatedSprite.IAnimationListener mTopIAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			// Only the top listener flips the flag, so both clouds change direction together
			// whenever the top cloud finishes a loop.
			isNormalPlay = !isNormalPlay;
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			// In a reverse pass each new frame is mirrored: with 8 tiles, frame 2 shows tile 8 - 1
			// - 2 = 5.
			if (!isNormalPlay) {
				pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite
						.getTileCount() - 1 - pNewFrameIndex);
			}
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		}
	};
	private AnimatedSprite.IAnimationListener mBottomIAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {

		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			// Same mirroring as the top cloud, driven by the flag the top listener toggles; this
			// listener never changes it.
			if (!isNormalPlay) {
				pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite
						.getTileCount() - 1 - pNewFrameIndex);
			}
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		}
	};
	boolean isNormalPlay = true;
	Entity mSmokeTopAnimatedSprite, mSmokeBottomAnimatedSprite;
	BattleScene mBattleScene;
	/**
	 * 时间值，控制特效持续时间
	 */
	public float mTimes;
	float[] mValues;

	public WeiDeadSmoke(final BattleScene pBaseBattleScene,
			final BaseWeiSolider mBaseWeiSolider, final float[] pValues) {
		// pValues[2] is the effect's life in seconds, counted down in onChildUpdate.
		mTimes = pValues[2];
		mValues = pValues;
		mBattleScene = pBaseBattleScene;
		mSmokeTopAnimatedSprite = (Entity) mBattleScene.mPoolWei
				.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.SmokeTop.getPoolType());
		// The top cloud sits 20 units above the soldier's position, and the bottom cloud 15 units
		// below the top one.
		mSmokeTopAnimatedSprite.setPosition(mBaseWeiSolider.getX(),
				mBaseWeiSolider.getY() - 20);
		// Items recycled by destroyEntity still have child 1 visible from the closing phase, so
		// both children's visibility is set again before the looping animation starts at 100 ms
		// per frame.
		mSmokeTopAnimatedSprite.getChild(0).setVisible(true);
		((org.andengine.entity.sprite.AnimatedSprite) mSmokeTopAnimatedSprite
				.getChild(0)).animate(100, mTopIAnimationListener);
		mSmokeTopAnimatedSprite.getChild(1).setVisible(false);

		mSmokeBottomAnimatedSprite = (Entity) mBattleScene.mPoolWei
				.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.SmokeBottom.getPoolType());
		mSmokeBottomAnimatedSprite.setPosition(
				mSmokeTopAnimatedSprite.getX(),
				mSmokeTopAnimatedSprite.getY() + 15);
		mSmokeBottomAnimatedSprite.getChild(0).setVisible(true);
		((org.andengine.entity.sprite.AnimatedSprite) mSmokeBottomAnimatedSprite
				.getChild(0)).animate(100, mBottomIAnimationListener);
		mSmokeBottomAnimatedSprite.getChild(1).setVisible(false);

        // The bottom cloud goes into the layerRowTop layer and the top cloud into the
        // layerRowBottom layer of the soldier's rowIndex.
        mBattleScene.getEntityManager()
                .getEntity("layerRowTop" + mBaseWeiSolider.rowIndex)
                .getEntity().attachChild(mSmokeBottomAnimatedSprite);
        mBattleScene.getEntityManager()
                .getEntity("layerRowBottom" + mBaseWeiSolider.rowIndex)
                .getEntity().attachChild(mSmokeTopAnimatedSprite);
	}

	public float getX() {
		return mSmokeTopAnimatedSprite.getX();
	}

	public float getY() {
		return mSmokeTopAnimatedSprite.getY();
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		// Example with a life of 3 s: the closing animation starts after 2.2 s, and the pooled
		// items are released at 3 s.
		mTimes -= pSecondsElapsed;
		// Checking child 0's visibility makes this switch run only once; on later updates control
		// falls through to the else-if.
		if (mTimes <= 0.8f && mSmokeTopAnimatedSprite.getChild(0).isVisible()) {
			mSmokeTopAnimatedSprite.getChild(0).setVisible(false);
			((org.andengine.entity.sprite.AnimatedSprite) mSmokeTopAnimatedSprite
					.getChild(0)).stopAnimation();
			mSmokeTopAnimatedSprite.getChild(1).setVisible(true);
			((org.andengine.entity.sprite.AnimatedSprite) mSmokeTopAnimatedSprite
					.getChild(1)).animate(100, false);

			mSmokeBottomAnimatedSprite.getChild(0).setVisible(false);
			((org.andengine.entity.sprite.AnimatedSprite) mSmokeBottomAnimatedSprite
					.getChild(0)).stopAnimation();
			mSmokeBottomAnimatedSprite.getChild(1).setVisible(true);
			((org.andengine.entity.sprite.AnimatedSprite) mSmokeBottomAnimatedSprite
					.getChild(1)).animate(100, false);
		} else if (mTimes <= 0) {
			// Once mTimes reaches zero the items go back to the pool here, and isCanDelete returns
			// true from the same update on.
			destoryEntity();
		}

	}

	@Override
	public boolean isCanDelete() {
		return mTimes <= 0;
	}

	@Override
	public void destoryEntity() {
		// Each entity is detached from its row layer before it goes back to its own pool type, so
		// the next obtainPoolItem gets an entity with no parent.
		mSmokeTopAnimatedSprite.detachSelf();
		mBattleScene.mPoolWei.recyclePoolItem(
				EnumWeiSolider.EnumWeiSoliderType.SmokeTop.getPoolType(),
				mSmokeTopAnimatedSprite);

		mSmokeBottomAnimatedSprite.detachSelf();
        mBattleScene.mPoolWei.recyclePoolItem(
				EnumWeiSolider.EnumWeiSoliderType.SmokeBottom.getPoolType(),
				mSmokeBottomAnimatedSprite);
	}
}
