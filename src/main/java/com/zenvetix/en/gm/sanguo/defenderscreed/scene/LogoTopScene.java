/*
 * Shows the opening logo animation and then hands off to LogoScene. onStart attaches a transparent
 * logo sprite and fades it in over 0.3 s. The begin listener then plays the frames once, waits 2.6
 * s and fades the sprite out over 0.3 s. The end listener then transits to LogoScene, and back
 * presses are consumed throughout.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.opengl.GLES20;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class LogoTopScene extends SceneBase{
	AnimatedSprite logoAnimatedSprite;

	@Override
	public void onStart() {
		super.onStart();
		WSWLog.i("LogoTopScene.onStart()");
		logoAnimatedSprite = WSWEntity.createAnimatedSprite(this, 331, 138, "logoFlash");
		logoAnimatedSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		logoAnimatedSprite.setAlpha(0.0f);
		getScene().attachChild(logoAnimatedSprite);
		AlphaModifier mAlphaModifier = new AlphaModifier(0.3f, 0, 1,mBeginEntityModifierListener);
		logoAnimatedSprite.registerEntityModifier(mAlphaModifier);
	}
	
	/**
	 * Both listeners read logoAnimatedSprite, which onStart sets before it registers the first
	 * modifier.
	 */
	IEntityModifierListener mBeginEntityModifierListener = new IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// animate(100, false) plays the frames once at 100 ms each without looping. The 2.6 s
			// delay runs alongside the playback, so the fade-out starts 2.6 s after the fade-in
			// ends.
			logoAnimatedSprite.animate(100, false);
			SequenceEntityModifier mSequenceEntityModifier =new SequenceEntityModifier(new DelayModifier(2.6f),new AlphaModifier(0.3f, 1, 0,mEndEntityModifierListener));
			logoAnimatedSprite.registerEntityModifier(mSequenceEntityModifier);
		}
	};
	
	IEntityModifierListener mEndEntityModifierListener = new IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			WSWLog.i("LogoTopScene.transitScene()");
			transitScene(LogoScene.class);
		}
	};

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
	}

	@Override
	public boolean onPressBack() {
		// Returning true consumes back, so the logo cannot be skipped.
		return true;
	}
}
