/*
 * Tracks one soldier type during a battle: its saved level and unlock state, a pending new level,
 * and a cooldown timer that drives its button and cooldown overlay. mSumTimes counts seconds since
 * the last createShuSolider. onUpdate compares it with the type's mCoolTimes to gray the button,
 * turn the overlay's progress sprites, and flash the button once when the cooldown ends. mBtn and
 * mCoolTimeEntity must be assigned before isCreate or onUpdate is called.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class ShuSoliderInfo {

	public int mID;
	public int mLevel;
	/**
	 * Starts equal to mLevel; ShuSoliderRule.save writes it back as the Level column.
	 */
	public int mNewLevel;

	public boolean isCoolTime;
	public boolean mIsStart;

	public Entity mCoolTimeEntity;
	public EnumShuSoliderType mEnumShuSoliderType;

	public Button mBtn;
	/**
	 * Seconds accumulated since the last createShuSolider; the cooldown is over once this reaches
	 * mEnumShuSoliderType.mCoolTimes.
	 */
	public float mSumTimes;

	public ShuSoliderInfo(int id, int isStart, int level) {
		this.mID = id;
		this.mIsStart = isStart == 1;
		this.mLevel = level;
		this.mNewLevel = level;
		this.isCoolTime = false;
		this.mEnumShuSoliderType = EnumShuSolider.EnumShuSoliderType
				.getEnumShuSoliderType(mID);

		this.mSumTimes = 0;
	}

	/**
	 * Sets the timer to a full cooldown so the soldier is ready at once.
	 */
	public void init() {
		mSumTimes = this.mEnumShuSoliderType.mCoolTimes;
	}

	/**
	 * Restarts the cooldown from zero and shows the overlay if one is attached.
	 */
	public void createShuSolider() {
		this.mSumTimes = 0;
		if (mCoolTimeEntity != null) {
			this.mCoolTimeEntity.setVisible(true);
		}
		this.isCoolTime = true;
	}

	/**
	 * Ready means the overlay is hidden, which onUpdate does once the cooldown has elapsed.
	 */
	public boolean isCreate() {
		return !this.mCoolTimeEntity.isVisible();
	}

	/**
	 * Advances the timer without touching any entity.
	 */
	public void onBaseBattleUpdate(float secondsElapsed) {
		mSumTimes += secondsElapsed;
	}

	/**
	 * Runs when the color fade-in ends and grays the button again if GameConfig.mFoodCount is
	 * below the type's cost.
	 */
	IEntityModifierListener modifierListener = new IEntityModifierListener() {

		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
			if (GameConfig.mFoodCount < mEnumShuSoliderType.getCost()) {
				mBtn.getEntity().setColor(0.3f, 0.3f, 0.3f);
			}

		}
	};

	public void onUpdate(float secondsElapsed) {
		mSumTimes += secondsElapsed;
		float coolTimes = this.mEnumShuSoliderType.mCoolTimes;
		// Remaining cooldown; for 0.2 s after it reaches zero the middle branch runs each update,
		// and after that the first branch only keeps the overlay hidden.
		float times = coolTimes - mSumTimes;
		if (times <= -0.2f) {
			this.mCoolTimeEntity.setVisible(false);
		} else if (times <= 0) {
			this.mCoolTimeEntity.setVisible(false);

			if (GameConfig.mFoodCount < mEnumShuSoliderType.getCost()) {
				mBtn.getEntity().setColor(0.3f, 0.3f, 0.3f);
			} else {
				// Fades the button out over 0.2 s, then restores its color from 0.3 gray to full;
				// the second sequence waits 0.2 s and fades alpha back in, so the two run in
				// parallel as one flash.
				AlphaModifier mAlphaModifier = new AlphaModifier(0.2f, 1, 0);
				AlphaModifier mAlphaModifier2 = new AlphaModifier(0.2f, 0, 1);

				ColorModifier mColorModifier = new ColorModifier(0.2f, 0.3f,
						1.0f, 0.3f, 1f, 0.3f, 1f,
						this.modifierListener);

				SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
						mAlphaModifier, mColorModifier);

				this.mBtn.getEntity().registerEntityModifier(
						mSequenceEntityModifier);

				SequenceEntityModifier mSequenceEntityModifier2 = new SequenceEntityModifier(
						new DelayModifier(0.2f), mAlphaModifier2);

				this.mBtn.getEntity().registerEntityModifier(
						mSequenceEntityModifier2);
			}
		} else {
			mBtn.getEntity().setColor(0.3f, 0.3f, 0.3f);
			this.mCoolTimeEntity.setVisible(true);
			// Each half of the cooldown turns a different child sprite through 180 degrees: with
			// mCoolTimes 10 and mSumTimes 2.5, child 5 is at 90; at 7.5, child 6 is at 180 × 2.5 /
			// 5 = 90. The overlay must have children at indexes 5 and 6.
			if (this.mSumTimes >= coolTimes / 2) {

				this.mCoolTimeEntity.getChild(5).setVisible(false);
				Sprite mRedRightSprite = (Sprite) this.mCoolTimeEntity
						.getChild(6);
				mRedRightSprite.setVisible(true);

				float mTimes = (mSumTimes - coolTimes / 2);
				mRedRightSprite.setRotation((180 * mTimes) / (coolTimes / 2));

			} else {
				this.mCoolTimeEntity.getChild(6).setVisible(false);
				Sprite mBluckRightSprite = (Sprite) this.mCoolTimeEntity
						.getChild(5);
				mBluckRightSprite.setVisible(true);
				mBluckRightSprite
						.setRotation((180 * mSumTimes) / (coolTimes / 2));
			}
		}

	}
}
