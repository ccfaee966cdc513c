/*
 * Plays a brief skill banner over the battle: the selected general's portrait slides in from the
 * left, holds, slides out, and then control returns to the parent battle scene. onStart builds the
 * portrait and its two title sprites on the first start only, placed by general type, and attaches
 * them to this scene. moveGenerals runs on every start: it shows one title chosen by the parent's
 * mUseGeneralsSkillID and queues a slide-in, delay and slide-out sequence. The sequence ends in
 * mEnd, which calls showParentScene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

/**
 * 使用武将技能场景.
 */
public class BattleUseGeneralsSkillScene extends SceneBase {

	/**
	 * 小图.
	 */
	public Sprite mSmallSprite;

	/**
	 * 大图.
	 */
	public Sprite mBigSprite;
	
	/**
	 * 武将精灵.
	 */
	public Sprite mGeneralsSprite;

	/**
	 * One listener shared by every run; it fires when the slide-out, the last step of the
	 * sequence, finishes, and it is the only way this scene hands control back to its parent.
	 */
	private IEntityModifier.IEntityModifierListener mEnd = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			showParentScene();
		}

	};

	@Override
	public BattleScene getParent() {
		// The cast assumes this scene is always opened from a BattleScene, since moveGenerals
		// reads mUseGeneralsSkillID from it.
		return (BattleScene) super.getParent();
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		
		//设置场景不绘制背景.
		getScene().setBackgroundEnabled(false);
		
		// Sprites are built once; later starts reuse them and so keep the general that was
		// selected at the first start.
		if (mGeneralsSprite == null) {
			
			EnumCommon.EnumGeneralsType generalsType = GameConfig.mSelectGenerals.getEnumGeneralsType();
			
			switch (generalsType) {
			case LiuBei:
				// Titles become children of the portrait, so their scene coordinates are made
				// local by subtracting the portrait's position. For LiuBei the small title is at
				// (307-(-3), 161-3) = (310, 158) local, which lands at (307, 161) when the
				// portrait rests at (-3, 3). The numbers in the title names match the skill IDs
				// tested in moveGenerals.
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -3, 3, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 307-mGeneralsSprite.getX(), 161-mGeneralsSprite.getY(), generalsType.toString()+"30Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 291-mGeneralsSprite.getX(), 163-mGeneralsSprite.getY(), generalsType.toString()+"31Title");
				break;
			case ZhangFei:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), 0, 91, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 283-mGeneralsSprite.getX(), 279-mGeneralsSprite.getY(), generalsType.toString()+"5Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 335-mGeneralsSprite.getX(), 281-mGeneralsSprite.getY(), generalsType.toString()+"6Title");
				break;
			case GuanYu:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -24, -71, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 304-mGeneralsSprite.getX(), 168-mGeneralsSprite.getY(), generalsType.toString()+"10Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 338-mGeneralsSprite.getX(), 169-mGeneralsSprite.getY(), generalsType.toString()+"11Title");
				break;
			case ZhaoYun:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -44, 101, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 337-mGeneralsSprite.getX(), 248-mGeneralsSprite.getY(), generalsType.toString()+"15Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 301-mGeneralsSprite.getX(), 248-mGeneralsSprite.getY(), generalsType.toString()+"16Title");
				break;
			case ZhuGeLiang:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), 1, 55, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 243-mGeneralsSprite.getX(), 138-mGeneralsSprite.getY(), generalsType.toString()+"20Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 242-mGeneralsSprite.getX(), 138-mGeneralsSprite.getY(), generalsType.toString()+"21Title");
				break;
			case SunShangXiang:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -2, 63, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 245-mGeneralsSprite.getX(), 134-mGeneralsSprite.getY(), generalsType.toString()+"25Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 234-mGeneralsSprite.getX(), 134-mGeneralsSprite.getY(), generalsType.toString()+"26Title");
				break;
			case HuangZhong:
				mGeneralsSprite = WSWEntity.createSprite(getParent(), -23, 89, generalsType.toString()+"_Pic");
				mSmallSprite = WSWEntity.createSprite(getParent(), 190-mGeneralsSprite.getX(), 134-mGeneralsSprite.getY(), generalsType.toString()+"0Title");
				mBigSprite = WSWEntity.createSprite(getParent(), 256-mGeneralsSprite.getX(), 157-mGeneralsSprite.getY(), generalsType.toString()+"1Title");
				break;
			}
			
			// Parks the portrait 500 px left of the origin, keeping its initial Y, so the slide-in
			// starts off screen.
			mGeneralsSprite.setPosition(-500, mGeneralsSprite.getInitialY());
			mGeneralsSprite.attachChild(mSmallSprite);
			mGeneralsSprite.attachChild(mBigSprite);
			getScene().attachChild(mGeneralsSprite);
		}
		
		moveGenerals();		
	}

	/**
	 * 移动武将.
	 */
	public void moveGenerals(){
		
		// Both titles are hidden first, so a reused portrait never shows the previous skill's
		// title; an ID outside the two case groups shows neither.
		mSmallSprite.setVisible(false);
		mBigSprite.setVisible(false);
		
		
		// Skill IDs ending in 0 or 5 show the small title and those ending in 1 or 6 show the big
		// one, matching the title names set up in onStart.
		switch (getParent().mUseGeneralsSkillID) {
		case 0:
		case 5:
		case 10:
		case 15:
		case 20:
		case 25:
		case 30:
			mSmallSprite.setVisible(true);
			break;
		case 1:
		case 6:
		case 11:
		case 16:
		case 21:
		case 26:
		case 31:
			mBigSprite.setVisible(true);
			break;
			
		}
		
		
		mGeneralsSprite.setVisible(true);
		
		// Timing is 0.2 s in, a 1.2 s hold and 0.2 s out, so the banner lasts 1.6 s before mEnd
		// returns to the battle.
		MoveXModifier mSlideInModifier = new MoveXModifier(0.2f, -500, mGeneralsSprite.getInitialX());
		DelayModifier mDelayModifier = new DelayModifier(1.2f);
		
		MoveXModifier mSlideOutModifier = new MoveXModifier(0.2f, mGeneralsSprite.getInitialX(), -500, mEnd);
		
		mGeneralsSprite.registerEntityModifier(new SequenceEntityModifier(mSlideInModifier, mDelayModifier, mSlideOutModifier));
		
	}
	
	@Override
	public boolean onPressBack() {

		// Every back press returns true, so the banner cannot be left early and always ends
		// through mEnd.
		return true;
	}

}
