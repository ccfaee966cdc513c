/*
 * Loading screen that draws a progress bar from the percentages reported by the base loading
 * scene, then signals when the next scene may start. onStart looks up the bar parts in the layout,
 * zeroes the bar widths, starts looping pulse effects, shows an ad and puts one random tip on
 * screen. Each onLoadingResources call resizes the bar through changProcessPic. When the fraction
 * reaches 1, the end effects play once and isLoadEnd blocks any further redraw. Half a second
 * later the mEnd listener sets the inherited isTransitSceneNow flag, and onStop hides the ad.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class LoadingScene extends LoadingSceneBase{
	Image imgPreparing;//准备
	Image imgLoading;//游戏读取：

	Image imgRedlineglow;//加载条
	Image imgRedline;//加载条
	Image imgRedLeft;//上下飘动的线
	Image imgRedRight;//上下飘动的线
	Image imgLighthead;//光头部分

	/**
	 * Set once the bar reaches the end; cleared in onStart and checked in onLoadingResources, so
	 * the finishing effects are registered only once per start.
	 */
	boolean isLoadEnd;

	/**
	 * Gameplay tips; onStart shows one of them at random, word-wrapped at a width of 700.
	 */
	static final String[] LOADING_TEXTS = new String[]{
		"Defenders' Creed: being a commander, you must create enough food  by building many supplier and upgrade them. With those adequate resource, you can build more defending units to win campaigns.",
		"The default defending units in the game is level 1. When passing a stage, you will gain 1 upgrade point which can be used to raise the MAX upgradable levels for certain type of defending unit or units. The allocation must happen before each battle. You cannot adjust the max Level to be upgraded in the battlefield.",
		"Each hero has 2 instant  skills and 3 passive skills. Instant skills' activation need player's interaction: you need to accumulate hero's MP by killing enemies and dragging the skill icon to a delicated soldier or a set of soldiers in order to execute the skills. While passive skills will automatically take effect when you build dedicated unit type for the hero. For example, \"Archers\" for hero \"Huang Zhong\".",
		"Purses can be used in emergency cases to help you to beat enemies. For example, 'Block' purse can block enemies from moving forward for 10 seconds. 'Slow down' and 'Dizziness' purses can make the hidden assassins appear physically.  'Speed up', 'HP Recover' and 'MP recover' can help to enhance the defending units.",
		"In the battle, except from upgrading soldiers' levels, you can move them or sold some of them to make the defending strategy more effective.",
		"Infantry has high attacking power but low HP. He has advantage over Assassin. When being upgraded, he can sacrify his own HP while raising the attack power, the missing rate and extra hurt rate. More level ups, more abilities.",
		"Heavy-armor has great defending power but his attack power is low. He has advantage over Knight. When being upgraded, he can raise the chance of mirroring combat damage back at attacker, increasing his max HP and attacking a set of enemies in the range. More level ups will have more effects.",
		"Archer has great range of shooting and high attacking agility but not good at defending himself. He has advantage over Heavy-Armor. When being upgraded, he can do penertration hurt, reducing enemies' attacking rate and moving speed and increasing the extra hurt. More level ups will have more effects.",
		"Wizard has large attacking range and attacking power but does not know how to protect himself. He has an advantage over Heavy-Armor and Knight. When being upgraded, he can execute chain of hurts, reduce enemies' attcking power and attcking power in a range and cause consecutive hurts in a range. More level ups will have more effects.",
		"Catapults takes 2 grids to build. Having greatest attacking distance, high attack power and taking advantage over Heavy-Armor. When being upgraded, having chances to cause enemies' dizziness in a certain range, extra hurt to the single unit or a group units. More level ups will have more effects.",
		"Knight moves fast and strikes hard. It has advantage over enemy's infantry. When being upgraded, it can rush to enemies, reducing their moving speed and attacking power, and enhancing the neighbour soldiers' attcking power. More level ups, more abilities.",
		"Drummer plays as a supporting role in the game. When being upgraded, it can enhance defending units' attacking power and enhance  supplier's production. More level ups means more supports."};

	@Override
	public void onStart() {
		super.onStart();

		// display ad
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)4);
		isLoadEnd=false;

		// The glow and the bar both start at width 0 and grow in changProcessPic. The glow pulses
		// with a 0.25 s fade in and a 0.25 s fade out, looping until the end of loading clears it.
		imgRedlineglow= (Image) getEntityManager().getEntity("imgRedlineglow");	
		imgRedlineglow.getEntity().setWidth(0);
		AlphaModifier mRedlineglowModifiy1=	new AlphaModifier(0.25f,0,1);
		AlphaModifier mRedlineglowModifiy2=	new AlphaModifier(0.25f,1,0);
		SequenceEntityModifier mRedlineglowS=new SequenceEntityModifier(mRedlineglowModifiy1,mRedlineglowModifiy2);
		LoopEntityModifier  loopRedlineglow =new LoopEntityModifier(mRedlineglowS);
		imgRedlineglow.getEntity().registerEntityModifier(loopRedlineglow);

		imgRedline= (Image) getEntityManager().getEntity("imgRedline");	
		imgRedline.getEntity().setWidth(0);

		imgLighthead= (Image) getEntityManager().getEntity("imgLighthead");

		imgRedLeft= (Image) getEntityManager().getEntity("imgRedLeft");
		// Standard alpha blending lets setAlpha and the alpha modifiers show as fades. This line
		// starts invisible and pulses in the same half-second loop as the glow.
		imgRedLeft.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imgRedLeft.getEntity().setAlpha(0);
		AlphaModifier mLeftModifiy1=	new AlphaModifier(0.25f,0,1);
		AlphaModifier mLeftModifiy2=	new AlphaModifier(0.25f,1,0);
		SequenceEntityModifier mLeftS=new SequenceEntityModifier(mLeftModifiy1,mLeftModifiy2);
		LoopEntityModifier  loopLeft =new LoopEntityModifier(mLeftS);
		imgRedLeft.getEntity().registerEntityModifier(loopLeft);

		// The right line gets the same blending but no loop, so it stays hidden until the end of
		// loading flashes it once.
		imgRedRight= (Image) getEntityManager().getEntity("imgRedRight");
		imgRedRight.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imgRedRight.getEntity().setAlpha(0);

		// The loading image starts hidden and the preparing image visible; onUpdate swaps them
		// once real updates begin.
		imgLoading= (Image) getEntityManager().getEntity("imgLoading");
		imgLoading.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imgLoading.getEntity().setAlpha(0);

		imgPreparing= (Image) getEntityManager().getEntity("imgPreparing");
		imgPreparing.getEntity().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		imgPreparing.getEntity().setAlpha(1);

		//loading text
		Text txt_Loading=(Text)getEntityManager().getEntity("txt_Loading");
		org.andengine.entity.text.Text mEntityTxt=txt_Loading.getEntity();
		mEntityTxt.setAutoWrap(org.andengine.entity.text.Text.TextOptions.AutoWrap.WORDS);
		mEntityTxt.setAutoWrapWidth(700);
		// The bounds passed to WSWRandomUtil are the first and last index of LOADING_TEXTS, so the
		// pick depends on no fixed count of tips.
		txt_Loading.setText(LOADING_TEXTS[WSWRandomUtil.getInteger(0, LOADING_TEXTS.length-1)]);

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// While the inherited mRealUpdate flag is set, this runs every frame, hiding the preparing
		// image and showing the loading image.
		if(mRealUpdate ){
			imgPreparing.getEntity().setAlpha(0);
			imgLoading.getEntity().setAlpha(1);
		}
	}

	/**
	 * Takes a fraction from 0 to 1. At full progress the glow is 550 wide and the bar 510, and the
	 * light head moves right of its initial x by the bar width so it rides the bar's end. For
	 * example, 0.5 gives a glow of 275, a bar of 255 and a head offset of 255.
	 */
	private void changProcessPic(float percentage){
		float percentege_animate=550*percentage;
		imgRedlineglow.getEntity().setWidth(percentege_animate);

		percentege_animate=510*percentage;
		imgRedline.getEntity().setWidth(percentege_animate);

		imgLighthead.getEntity().setPosition(imgLighthead.getEntity().getInitialX()+percentege_animate, imgLighthead.getEntity().getInitialY());

		//游戏读取消失
		//G小红晃动消失
		if(percentage==1){
			AlphaModifier  mLoading= new AlphaModifier(0.5f,1,0);
			imgLoading.getEntity().registerEntityModifier(mLoading);

			imgLighthead.getEntity().setPosition(imgLighthead.getEntity().getInitialX(), imgLighthead.getEntity().getInitialY());
			isLoadEnd=true;

			AlphaModifier mRightModifiy1=	new AlphaModifier(0.25f,0,1);
			AlphaModifier mRightModifiy2=	new AlphaModifier(0.25f,1,0);
			SequenceEntityModifier mRightS=new SequenceEntityModifier(mRightModifiy1,mRightModifiy2);
			imgRedRight.getEntity().registerEntityModifier(mRightS);

			// The left line's endless loop is removed before the single flash is registered, so
			// the two modifiers do not both drive its alpha.
			imgRedLeft.getEntity().clearEntityModifiers();
			
			AlphaModifier mLeftModifiy3=	new AlphaModifier(0.25f,0,1);
			AlphaModifier mLeftModifiy4=	new AlphaModifier(0.25f,1,0);
			SequenceEntityModifier mSEnd=new SequenceEntityModifier(mLeftModifiy3,mLeftModifiy4);
			imgRedLeft.getEntity().registerEntityModifier(mSEnd);

			//清除加载效果
			imgRedlineglow.getEntity().clearEntityModifiers();
			// With its loop cleared, the glow fades in once over 0.25 s and then stays fully
			// visible.
			AlphaModifier mRedlineglowModifiy=	new AlphaModifier(0.25f,0,1);
			imgRedlineglow.getEntity().registerEntityModifier(mRedlineglowModifiy);

			// allow the scene transition after a short delay
			SequenceEntityModifier mRedLine= new SequenceEntityModifier( 
					new DelayModifier(0.5f,mEnd)
					);
			// The sequence holds only a 0.5 s delay whose listener is mEnd, so the transition flag
			// is set half a second after the bar completes.
			imgRedline.getEntity().registerEntityModifier(mRedLine);

		}
	}
	/**
	 * Listener for the end delay; only its finish callback acts, setting the inherited
	 * isTransitSceneNow flag.
	 */
	IEntityModifier.IEntityModifierListener mEnd =new IEntityModifier.IEntityModifierListener() {		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {

		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
			isTransitSceneNow=true;
		}
	};

	@Override
	public void onStop() {
		super.onStop();
		// hide the ad
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}

	@Override
	public void onLoadingResources(int aPercentage){
		// aPercentage is an integer percent scaled by 0.01 to a fraction, so 40 draws the bar at
		// 0.4. Once isLoadEnd is set, later calls leave the bar as it is.
		super.onLoadingResources(aPercentage);

		if(!isLoadEnd)
			changProcessPic(aPercentage*0.01f);
	}
}
