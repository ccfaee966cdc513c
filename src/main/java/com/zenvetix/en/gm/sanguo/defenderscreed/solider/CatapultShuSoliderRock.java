package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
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
 * 投石车的弹石. One rock belongs to one catapult and is thrown again and again: it flies in an arc
 * to the target, breaks there, and waits for the next throw.
 */
public class CatapultShuSoliderRock extends Entity implements ISceneOnUpdate {

	/**
	 * 飞行时间(秒), 弧线高度
	 */
	static final float FLY_TIME = 0.8f;
	static final float ARC_HEIGHT = 100;

	BattleScene mBattleScene;
	CatapultShuSolider mCatapultShuSolider;
	/** 飞行中的弹石 (普通, 3级) */
	Sprite mRockSprite, mRockLv3Sprite, mActiveRockSprite;
	/** 落地碎石 (普通, 3级) */
	AnimatedSprite mEndSprite, mEndLv3Sprite;
	/** 技能效果 */
	AnimatedSprite[] mSkillSprites;

	/** 是否在飞行中 */
	public boolean isRun;
	BaseWeiSolider mTarget;
	int mAttack;
	int mSkillID;
	float[] mValues;
	float mTimes;
	float mBeginX, mBeginY, mEndX, mEndY;

	public CatapultShuSoliderRock(BattleScene pBattleScene) {
		super();
		mBattleScene = pBattleScene;
		mRockSprite = WSWEntity.createSprite(pBattleScene, 0, 0, "CatapultShuSoliderRock");
		mRockSprite.setVisible(false);
		attachChild(mRockSprite);
		mRockLv3Sprite = WSWEntity.createSprite(pBattleScene, 0, 0, "CatapultShuSoliderRockLv3");
		mRockLv3Sprite.setVisible(false);
		attachChild(mRockLv3Sprite);
		mEndSprite = createEffect("CatapultShuSoliderRockEnd");
		mEndLv3Sprite = createEffect("CatapultShuSoliderRockLv3End");
		mSkillSprites = new AnimatedSprite[] { createEffect("CatapultShuSoliderRock1"),
				createEffect("CatapultShuSoliderRock2"), createEffect("CatapultShuSoliderRock3") };
	}

	/**
	 * 效果动画, centred on the rock and resting on the ground
	 */
	private AnimatedSprite createEffect(String textureID) {
		AnimatedSprite mSprite = WSWEntity.createAnimatedSprite(mBattleScene, 0, 0, textureID);
		mSprite.setPosition((mRockSprite.getWidth() - mSprite.getWidth()) / 2,
				mRockSprite.getHeight() - mSprite.getHeight());
		mSprite.setVisible(false);
		attachChild(mSprite);
		return mSprite;
	}

	/**
	 * 装弹: the rock waits in the catapult's row layer
	 */
	public void initValue(CatapultShuSolider pCatapultShuSolider, Entity layerRow) {
		mCatapultShuSolider = pCatapultShuSolider;
		isRun = false;
		mRockSprite.setVisible(false);
		mRockLv3Sprite.setVisible(false);
		mEndSprite.setVisible(false);
		mEndLv3Sprite.setVisible(false);
		for (AnimatedSprite mSprite : mSkillSprites) {
			mSprite.setVisible(false);
		}
		if (hasParent()) {
			detachSelf();
		}
		layerRow.attachChild(this);
	}

	/**
	 * 普通投掷
	 */
	public void throwRock(BaseWeiSolider pTarget, int attack) {
		throwRock(pTarget, attack, -1, null);
	}

	/**
	 * 技能投掷
	 * @param skillID -1 for a plain throw
	 * @param values the skill's values at its level
	 */
	public void throwRock(BaseWeiSolider pTarget, int attack, int skillID, float[] values) {
		mTarget = pTarget;
		mAttack = attack;
		mSkillID = skillID;
		mValues = values;
		mTimes = 0;
		isRun = true;

		mEndSprite.setVisible(false);
		mEndLv3Sprite.setVisible(false);
		for (AnimatedSprite mSprite : mSkillSprites) {
			mSprite.setVisible(false);
		}
		mActiveRockSprite = mCatapultShuSolider.getPicLv() == 3 ? mRockLv3Sprite : mRockSprite;
		mActiveRockSprite.setVisible(true);

		// 从投石车中部上方 抛向目标中心
		mBeginX = mCatapultShuSolider.getX() + 75 - mActiveRockSprite.getWidth() / 2;
		mBeginY = mCatapultShuSolider.getY();
		mEndX = pTarget.getX() + pTarget.getActiveAnimatedSprite().getX()
				+ pTarget.getActiveAnimatedSprite().getWidth() / 2 - mActiveRockSprite.getWidth() / 2;
		mEndY = pTarget.getY() + 75 - mActiveRockSprite.getHeight();
		setPosition(mBeginX, mBeginY);
		setRotation(0);
		WSWLog.iShu("[投石车]投掷 技能:" + skillID + " 攻击:" + attack);
	}

	@Override
	public void onChildUpdate(float pSecondsElapsed) {
		if (!isRun) {
			return;
		}
		mTimes += pSecondsElapsed;
		if (mTimes < FLY_TIME) {
			float p = mTimes / FLY_TIME;
			setPosition(mBeginX + (mEndX - mBeginX) * p,
					mBeginY + (mEndY - mBeginY) * p - ARC_HEIGHT * 4 * p * (1 - p));
			setRotation(360 * p);
		} else {
			setPosition(mEndX, mEndY);
			setRotation(0);
			hitTarget();
		}
	}

	/**
	 * 落地, 造成伤害
	 */
	private void hitTarget() {
		isRun = false;
		mActiveRockSprite.setVisible(false);
		AnimatedSprite mEffect;
		if (mSkillID >= 0) {
			mEffect = mSkillSprites[mSkillID];
		} else {
			mEffect = mCatapultShuSolider.getPicLv() == 3 ? mEndLv3Sprite : mEndSprite;
		}
		mEffect.setVisible(true);
		mEffect.animate(100, false);

		float centerX = mEndX + mActiveRockSprite.getWidth() / 2;
		int damage = mAttack;
		if (mSkillID == 1) {
			// 致命一击: values[1] tenths of the attack on top
			damage += (int) (mAttack * mValues[1] / 10);
		}
		if (mTarget.isLive()) {
			mTarget.underAttack(damage + mCatapultShuSolider.mEnumShuSoliderType.addRestraintHurt(mTarget.mEnumWeiSoliderType, damage),
					mCatapultShuSolider);
		}
		switch (mSkillID) {
		case 0: {
			// 巨石投掷: up to values[2] soldiers within values[4] px take values[1] and are stunned
			// for values[3] s
			int count = 0;
			for (BaseWeiSolider mWeiInfo : getWeiSoliders(centerX, mValues[4])) {
				if (count >= mValues[2]) {
					break;
				}
				ArrayList<BuffInfo> lst = new ArrayList<BuffInfo>();
				lst.add(new BuffInfo(mValues[3], EnumBuff.EnumBuffType.Dizzy, 0, mCatapultShuSolider.mGUID));
				mWeiInfo.underAttack(mValues[1], mCatapultShuSolider, lst);
				count++;
			}
		}
			break;
		case 2: {
			// 点燃巨石: every soldier within values[1] tiles takes values[2]
			for (BaseWeiSolider mWeiInfo : getWeiSoliders(centerX, mValues[1] * 75)) {
				mWeiInfo.underAttack(mValues[2], mCatapultShuSolider);
			}
		}
			break;
		default:
			break;
		}

		// 投石车已被移除: the rock was not recycled with it, so it goes back to the pool now
		if (!mCatapultShuSolider.hasParent()
				|| mCatapultShuSolider.mCatapultShuSoliderRock != this) {
			detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(), this);
		}
	}

	/**
	 * 本行中心在 centerX 左右 range 像素内的魏兵
	 */
	private ArrayList<BaseWeiSolider> getWeiSoliders(float centerX, float range) {
		ArrayList<BaseWeiSolider> lst = new ArrayList<BaseWeiSolider>();
		for (BaseWeiSolider mWeiInfo : mBattleScene.getSortWeis(mCatapultShuSolider.rowIndex)) {
			float weiX = mWeiInfo.getX() + mWeiInfo.getActiveAnimatedSprite().getX()
					+ mWeiInfo.getActiveAnimatedSprite().getWidth() / 2;
			if (Math.abs(weiX - centerX) <= range) {
				lst.add(mWeiInfo);
			}
		}
		return lst;
	}

	@Override
	public boolean isCanDelete() {
		return !isRun;
	}

	@Override
	public void destoryEntity() {
		// Only a rock still in flight is left over when the field is reset; a resting rock goes
		// back with its catapult.
		if (isRun) {
			isRun = false;
			mActiveRockSprite.setVisible(false);
			detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Rock.getPoolType(), this);
		}
	}
}
