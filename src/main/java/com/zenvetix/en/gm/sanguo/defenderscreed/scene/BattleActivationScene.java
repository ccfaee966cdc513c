/*
 * Shows the unlock card for a newly unlocked soldier over a battle, then hands off to the
 * battle-pass scene. onStart reads the soldier id from the parent battle's
 * mSaveCheckPointResult[0] and clears that slot. It then builds a pulsing light backdrop and five
 * card sprites whose positions depend on the soldier type. The sprites start at scale 0: the
 * picture fades and grows in by modifiers, while onUpdate pops the other four in at fixed times
 * and sets isEnd at 2.5 seconds. Touches do nothing until isEnd; after that a touch returns to the
 * parent and opens "BattlePassScene".
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.opengl.GLES20;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import java.util.ArrayList;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BattleActivationScene extends SceneBase {
	
	BaseBattle mBaseBattle;
	Sprite imgLightflash;
	boolean isEnd;
	float runTimes;
	/**
	 * Holds the five card sprites in a fixed order: picture, name, unlock title, info message,
	 * unlock message. onUpdate and the archer case look them up by these positions.
	 */
	ArrayList<Sprite> lstAddSprits; 
	
	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		isEnd=false;
		mBaseBattle=getParent();
		imgLightflash=WSWEntity.createSprite(mBaseBattle, 172, 0f, "lightflash");
		imgLightflash.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgLightflash.setVisible(true);
		getScene().attachChild(imgLightflash);
		runTimes=0;
		lstAddSprits=new ArrayList<Sprite>();	
		
		//加载解锁的士兵
		initSolider(mBaseBattle.mSaveCheckPointResult[0]);
		// Clearing the slot after reading it means a later start reads 0 unless the battle writes
		// a new id.
		mBaseBattle.mSaveCheckPointResult[0]=0;		
	}
	
	void initSolider(int soliderID){
		
		EnumShuSoliderType soliderType= EnumShuSoliderType.getEnumShuSoliderType(soliderID);
		
		float x=0,y=0,nameX=0,nameY=0,xInfo=0;
		// Per-type placement of picture, name and info message. A type not listed here leaves all
		// five values at 0, so those sprites sit at the origin.
		switch (soliderType) {
		case SHUArcher:
			x=313f;y=88f;
			nameX=449f;nameY=116;			
			xInfo=208f;			
			break;
		case SHUHeavyArmor:
			x=275f;y=75f;
			nameX=448f;nameY=117f;			
			xInfo=225f;			
			break;
		case SHUInfantry:
			x=303f;y=88f;
			nameX=449f;nameY=116;			
			xInfo=235f;			
			break;
		case SHUKnight:
			x=270f;y=74f;
			nameX=448f;nameY=116;			
			xInfo=243f;			
			break;
		case SHUWizard:
			x=252f;y=61f;
			nameX=449f;nameY=116;			
			xInfo=171f;			
			break;
		case SHUCatapult:
			x=297f;y=132f;
			nameX=448f;nameY=116;			
			xInfo=217f;			
			break;
		case SHUDrummer:
			x=275f;y=74f;
			nameX=448f;nameY=117;			
			xInfo=245f;			
			break;

		default:
			break;
		}		
		// Texture keys are the enum name plus a suffix, e.g. SHUKnight gives "SHUKnightInfo",
		// "SHUKnightInfoName" and "SHUKnightInfoMessage".
		Sprite mPicSprite=WSWEntity.createSprite(mBaseBattle, x, y, soliderType.toString()+"Info");
		Sprite mNameSprite=WSWEntity.createSprite(mBaseBattle, nameX, nameY, soliderType.toString()+"InfoName");
		Sprite mUnLockSprite=WSWEntity.createSprite(mBaseBattle, 278f, 314f, "UnlockedTitle");
		Sprite mInfoMessagSprite=WSWEntity.createSprite(mBaseBattle, xInfo, 378f, soliderType.toString()+"InfoMessage");
		Sprite mMessagSprite=WSWEntity.createSprite(mBaseBattle, 166f, 400f, "UnlockedMessage");
		
		getScene().attachChild(mPicSprite);
		getScene().attachChild(mNameSprite);
		getScene().attachChild(mUnLockSprite);
		getScene().attachChild(mInfoMessagSprite);
		getScene().attachChild(mMessagSprite);
		
		// The order of these adds fixes the indices 0 to 4 that onUpdate and the archer check use.
		lstAddSprits.add(mPicSprite);
		lstAddSprits.add(mNameSprite);
		lstAddSprits.add(mUnLockSprite);
		lstAddSprits.add(mInfoMessagSprite);
		lstAddSprits.add(mMessagSprite);
		
		// The flash fades in from 0 to 1 over 0.5 s, then loops 1 to 0.3 to 1 in two 0.5 s steps,
		// a 1-second pulse that never ends.
		AlphaModifier mBgAlphaModifier = new AlphaModifier(0.5f,  0f,1f);
		AlphaModifier mBg10030 = new AlphaModifier(0.5f,  1f,0.3f);
		AlphaModifier mBg30100 = new AlphaModifier(0.5f,  0.3f,1f);		
		SequenceEntityModifier mBgEntityModifier=new SequenceEntityModifier(mBg10030, mBg30100);
		LoopEntityModifier mBgLoopEntityModifier =new LoopEntityModifier(mBgEntityModifier);		
		imgLightflash.registerEntityModifier(new SequenceEntityModifier(mBgAlphaModifier,mBgLoopEntityModifier));
		
		// Scale 0 keeps each sprite unseen until onUpdate sets scale 1; only the picture is
		// animated by modifiers.
		mPicSprite.setScale(0);
		mNameSprite.setScale(0);
		mUnLockSprite.setScale(0);
		mInfoMessagSprite.setScale(0);
		mMessagSprite.setScale(0);
		
		AlphaModifier mPicAlphaModifier = new AlphaModifier(0.5f,  0f,1f);
		// After the 0.5 s delay the picture jumps from scale 0 to 0.7 and grows to 1 while fading
		// in, finishing at 1 s.
		ScaleModifier mScaleModifier=new ScaleModifier(0.5f, 0.7f, 1);
		mPicSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),mPicAlphaModifier));
		mPicSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.5f),mScaleModifier));	
		
		//隐藏士兵没有文本
		if(soliderType==EnumShuSoliderType.SHUArcher){
			// Archers hide the unlock title (index 2) and unlock message (index 4); onUpdate still
			// scales them to 1, but they stay invisible.
			lstAddSprits.get(2).setVisible(false);
			lstAddSprits.get(4).setVisible(false);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {	
		// isEnd turns true only once runTimes reaches 2.5 s, so earlier touches are consumed with
		// no effect.
		if (isEnd){			
			showParentScene();
			mBaseBattle.showChildScene("BattlePassScene");
		}
		return true;
	}	

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);			
		
			// Name shows at 1s, title at 1.5s, info at 2s, message at 2.5s. Each frame sets every
			// threshold reached, so a frame that jumps several thresholds shows them all.
			runTimes+=secondsElapsed;		
			if(runTimes>=2.5f){			
				lstAddSprits.get(4).setScale(1);
				isEnd= true;
			}
			if(runTimes>=2f){			
				lstAddSprits.get(3).setScale(1);
			}
			if(runTimes>=1.5f){
				
				lstAddSprits.get(2).setScale(1);	
			}
			if(runTimes>=1f){
				
				lstAddSprits.get(1).setScale(1);
			}
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
	}

	/**
	 * Casts the framework parent, so this throws ClassCastException if the scene is hosted by
	 * anything other than a BattleScene.
	 */
	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		return true;
	}
}
