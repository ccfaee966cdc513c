/*
 * Shows the level-complete overlay above the battle scene. It reads the star count, gold and
 * first-clear flag from the parent BattleScene and rolls a random item reward. It then lays out
 * the result, item and level-up panels, and credits gold and items to GameConfig and storage.
 * After onStart does all setup, onUpdate counts the gold label up to the battle gold. On a first
 * clear with two or more stars, a chain of modifiers and two listeners flies the stars into the
 * label and then shows battle gold plus bonus. onEvent leaves the scene: to the index, a replay of
 * the parent, or the next checkpoint through the shop.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.R;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class BattlePassScene extends SceneBase {
	
	public static final int MAXTIME = 1;
	/**
	 * Keyed by (battle - 1) * 8 + checkpoint, for keys 1 to 64. Each array holds the rune chance
	 * in percent, the min and max rune count, the treasure chance in percent, and the min and max
	 * treasure count.
	 */
	public static HashMap<Integer,int[]> mHSEmps = new HashMap<Integer,int[]>();

	static {
		// Eight battles by checkpoints 1 to 8; only checkpoint 8 gets a nonzero rune chance (10),
		// so e.g. key 24 (battle 3, checkpoint 8) can drop runes while key 23 cannot.
		for(int j=0;j<8;j++) {
			for(int i=1;i<9;i++) {
				if(i<8) {
					mHSEmps.put(j * 8 + i, new int[]{0,1,3,15,1,3});
				} else if(i==8) {
					mHSEmps.put(j * 8 + i, new int[]{10,1,3,15,1,3});
				}
			}
		}
	}
	
	Image level_up;
	Image star1;
	Image star2;
	Image star3;
	Image star2Now;
	Image star3Now;
	Entity layerResult;
	Entity layerStar;
	Entity layerEMP;
	Entity layerLV;
	
	Text txt_Gold;
	Text txt_Gold1;
	
	BattleScene mBattleScene;
	
	int appandGold;//追加金币
	
	float addValue;
	float curGold;
	
	boolean isFirstPass;
	
	float mAppand; // 获得物品的概率的系数
	
	/**
	 * Case 3 has no break, so three stars animate star3 and then also fall into case 2 for star2
	 * and star1; any other count animates only the bonus text.
	 */
	private void appandGold(int starCount) {
		// The stars' target is the gold label's position offset by its layer's position.
		float toX=layerResult.getX()+txt_Gold.getEntity().getX();
		float toY=layerResult.getY()+txt_Gold.getEntity().getY();
		switch (starCount) {
		case 3:{
			AlphaModifier albegin1=new AlphaModifier(0.2f,1,0);
			AlphaModifier albegin2=new AlphaModifier(0.2f,0,1);
			MoveModifier move1 =new MoveModifier(0.2f,star3.getEntity().getInitialX(),toX, star3.getEntity().getInitialY(), toY);
			ScaleModifier scale1=new ScaleModifier(0.2f,1f,0f);
			// Each star blinks out and in over 0.4 s and then moves for 0.2 s; start delays of 0,
			// 0.2 and 0.4 s stagger star1, star2 and star3.
			SequenceEntityModifier star3Entity=new SequenceEntityModifier(new DelayModifier(0.4f),albegin1,albegin2,move1);
			star3.getEntity().registerEntityModifier(star3Entity);
			// The shrink delay is the start delay plus the 0.4 s blink (0.4 + 0.4 = 0.8), so the
			// star shrinks to zero during its 0.2 s move.
			star3.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f),scale1));
		}
		case 2:{
			AlphaModifier albegin1=new AlphaModifier(0.2f,1,0);
			AlphaModifier albegin2=new AlphaModifier(0.2f,0,1);
			MoveModifier move1 =new MoveModifier(0.2f,star2.getEntity().getInitialX(),toX, star2.getEntity().getInitialY(), toY);
			ScaleModifier scale1=new ScaleModifier(0.2f,1f,0f);
			SequenceEntityModifier star2Entity=new SequenceEntityModifier(new DelayModifier(0.2f),albegin1,albegin2,move1);
			star2.getEntity().registerEntityModifier(star2Entity);
			star2.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.6f),scale1));

			AlphaModifier albegin11=new AlphaModifier(0.2f,1,0);
			AlphaModifier albegin21=new AlphaModifier(0.2f,0,1);
			MoveModifier move11 =new MoveModifier(0.2f,star1.getEntity().getInitialX(),toX, star1.getEntity().getInitialY(), toY);
			ScaleModifier scale11=new ScaleModifier(0.2f,1f,0f);
			SequenceEntityModifier star1Entity=new SequenceEntityModifier(albegin11,albegin21,move11);
			star1.getEntity().registerEntityModifier(star1Entity);
			star1.getEntity().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f),scale11));
		}
		}
		
		// Scale is set to 0 before show so the bonus text stays invisible during the 1 s delay.
		org.andengine.entity.text.Text goldText=txt_Gold1.getEntity();
		txt_Gold1.getEntity().setScale(0);
		txt_Gold1.show();
		
		// Two sequences run at once on the text: from 1.0 s it rises 20 units while growing to
		// 1.5, then shrinks to 0 while dropping back. The second sequence ends at 1.6 s and fires
		// mAppandIEntityModifierListener.
		MoveYModifier mMoveYModifier=new MoveYModifier(0.3f,goldText.getInitialY() ,goldText.getInitialY()-20);
		ScaleModifier mScaleModifierEnd=new ScaleModifier(0.2f,1.5f, 0);
		SequenceEntityModifier mAppandGold=new SequenceEntityModifier(new DelayModifier(1.0f) ,mMoveYModifier,mScaleModifierEnd);
		goldText.registerEntityModifier(mAppandGold);
				
		ScaleModifier mScaleModifier=new ScaleModifier(0.3f,0,1.5f);
		MoveYModifier mMoveYModifier2=new MoveYModifier(0.3f,goldText.getInitialY()-20 ,goldText.getInitialY(),mAppandIEntityModifierListener);
		SequenceEntityModifier mAppandGold2=new SequenceEntityModifier(new DelayModifier(1.0f),mScaleModifier,mMoveYModifier2);
		goldText.registerEntityModifier(mAppandGold2);
		
	}
	
	@Override
	public void onStart() {

		super.onStart();
		// Keeps the battle scene behind this overlay visible.
		getScene().setBackgroundEnabled(false);
		
		MusicManager.stop("bgMusic");
		// Reset on each start because the skill check below adds to it.
		mAppand=1f;
		
		// Stays 0 unless a first clear with two or more stars sets a bonus, so other passes add
		// only battle gold.
		appandGold=0;
    	SoundManager.play("Success");
    	level_up=(Image) getEntityManager().getEntity("level_up");
    	level_up.getEntity().setScaleCenter(0, 0);
    	level_up.getEntity().setScale(0.9f);
    	
    	star1=(Image) getEntityManager().getEntity("star1");
    	star2=(Image) getEntityManager().getEntity("star2");
    	star3=(Image) getEntityManager().getEntity("star3");
    	star2Now=(Image) getEntityManager().getEntity("star2Now");
    	star3Now=(Image) getEntityManager().getEntity("star3Now");
    	
    	star2.hide();
    	star3.hide();
    	star2Now.hide();
    	star3Now.hide();
    	// The parent must be a BattleScene; its results drive everything below.
    	mBattleScene=(BattleScene)super.getParent();
    	
    	// mSaveCheckPointResult[1] == 1 marks a first clear; it gates the star gold bonus and the
    	// level-up panel.
    	isFirstPass=mBattleScene.mSaveCheckPointResult[1]==1;
    	
    	layerResult=getEntityManager().getEntity("layerResult").getEntity();
    	layerStar=getEntityManager().getEntity("layerStar").getEntity();
    	layerStar.setPosition(-10, 0);
    	layerEMP=getEntityManager().getEntity("layerEMP").getEntity();
    	layerLV=getEntityManager().getEntity("layerLV").getEntity();
    	layerEMP.setVisible(false);
    	layerLV.setVisible(false);
    	
    	Image try_hard=(Image) getEntityManager().getEntity("try_hard");
    	Image Good=(Image) getEntityManager().getEntity("Good");
    	Image Perfect=(Image) getEntityManager().getEntity("Perfect");
    	
    	try_hard.hide();
    	Good.hide();
    	Perfect.hide();

    	txt_Gold=(Text)getEntityManager().getEntity("txt_Gold");
    	txt_Gold1=(Text)getEntityManager().getEntity("txt_Gold1");
    	txt_Gold1.hide();
    	
    	curGold = 0;
    	// 0.1f * 10 cancels out, so this is gold per second and the count-up takes MAXTIME
    	// seconds; e.g. 250 gold counts at 250 per second for 1 s.
    	addValue=mBattleScene.mResultGoldCount*0.1f*10/MAXTIME;
    	txt_Gold.setText("0");
    	
		// E.g. battle 2, checkpoint 3 gives key 11; the table holds only battles 1 to 8 and
		// checkpoints 1 to 8.
		int mBattleIDCheckPoint=(GameConfig.mSelectBattleID-1)*8+GameConfig.mSelectCheckPoint;
		
		int[] values=mHSEmps.get(mBattleIDCheckPoint);
		// 诸葛亮技能影响
        if(GameConfig.mSelectGenerals!=null && GameConfig.mSelectGenerals.getEnumGeneralsType()==EnumCommon.EnumGeneralsType.ZhuGeLiang && GameConfig.mSelectGenerals.getSkillIDs().contains(22+"")) {// 武将技能
        	int mSkillID=22;
    		mAppand+=GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhuGeLiang).get(mSkillID)[0];
       }

		// -1 means nothing was won; otherwise it holds the EMP type id.
		int mGetRunID=-1;//表示同id的物品
		int mGetCount=0;
		// A 1-to-100 roll against chance times multiplier; with chance 10 and multiplier 1, rolls
		// up to 10 win a rune of id 3 to 6.
		if(values[0]!=0) {// 判定是否可获的符文 
			int mRnadValue=WSWRandomUtil.getInteger(1, 100);
			if(mRnadValue<=values[0]*mAppand) {
				mGetRunID=WSWRandomUtil.getInteger(3, 6); // 获得符文ID
				mGetCount=WSWRandomUtil.getInteger(values[1], values[2]);
			}
		}
		// The treasure roll (ids 1 or 2) happens only when no rune was won, so at most one item is
		// given.
		if(mGetRunID==-1) {// 判定是否获得宝物之类的
			int mRnadValue=WSWRandomUtil.getInteger(1, 100);
			if(mRnadValue<=values[3]*mAppand) {
				mGetRunID=WSWRandomUtil.getInteger(1, 2);
				mGetCount=WSWRandomUtil.getInteger(values[4], values[5]);
			}
		}
		
		// Counts visible panels: the result panel always, plus item and level-up, giving 1 to 3.
		int hasCount=1;
		if(mGetRunID>-1) { // 获得宝物
			Text txt_EMP=(Text) getEntityManager().getEntity("txt_EMP");
			Sprite mEMPSprite=WSWEntity.createSprite(mBattleScene, 299, 295, EnumCommon.EnumEMPType.getEnumEMPType(mGetRunID).toString());
			mEMPSprite.setScaleCenter(0, 0);
			mEMPSprite.setScale(0.5f);
			
			txt_EMP.setText("+"+mGetCount);
			layerEMP.attachChild(mEMPSprite);
			layerEMP.setVisible(true);
			hasCount++;
		}
		WSWLog.i("通过参数:[0]:"+mBattleScene.mSaveCheckPointResult[0]+" [1]:"+mBattleScene.mSaveCheckPointResult[1]);
		if(mBattleScene.mSaveCheckPointResult[1]==1) { // 升级
			hasCount++;
			layerLV.setVisible(true);
			if(mGetRunID==-1) {
				// With no item panel, the level-up panel moves 214 left into the free slot.
				layerLV.setPosition(layerLV.getInitialX()-214, layerLV.getInitialY());
			} else {
				layerLV.setPosition(layerLV.getInitialX(), layerLV.getInitialY());
			}
		}
		
		// The result layer shifts right by 98 per missing panel (3 panels to 0, 2 to 98, 1 to
		// 196), then left by 10 to match layerStar's offset.
		if(hasCount<3) {
			if(hasCount==2) {
				layerResult.setPosition(98, 0);
			} else {
				layerResult.setPosition(196, 0);
			}
		} else {
			layerResult.setPosition(0, 0);
		}
		layerResult.setPosition(layerResult.getX()-10, layerResult.getY());
		
		// The item is saved to storage right away, independent of the on-screen animation.
		if(mGetCount>0 && mGetRunID>=0) { // 添加道具
			BattleRule mBattleRule=new BattleRule(WSWAndEngineActivity.getInstance());
			mBattleRule.addEMP(mGetCount, mGetRunID);
		}
		
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)4);
		
		// Final checkpoint with more than one star, in any battle after the first or on difficulty
		// 1. AlertDialog must run on the Android UI thread, so the call is posted there.
		if(GameConfig.mSelectCheckPoint==GameConfig.CHECKPOINT_LAST_INDEX && mBattleScene.getResultStar()>1 && (GameConfig.mSelectBattleID>1 || GameConfig.mSelectDifficulty==1)) { // 打通游戏奖励
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					showCongratulationsDialog();
				}
			});
			
		}
		// 1 shows try_hard; 2 shows Good with a first-clear bonus of (difficulty + 1) * 5; any
		// other value shows Perfect with (difficulty + 1) * 10. E.g. difficulty 1 gives 10 or 20.
		switch (mBattleScene.getResultStar()) {
		case 1:try_hard.show();break;
		case 2:{
			star2.show();
			star2Now.show();
			Good.show();
			if(isFirstPass) {
				appandGold=(GameConfig.mSelectDifficulty+1)*5;
				txt_Gold1.setText(" +"+appandGold);
				appandGold(2);
			}
		}break;
		default:{
			star2.show();
			star2Now.show();
			star3.show();
			star3Now.show();
			Perfect.show();
			if(isFirstPass) {
				appandGold=(GameConfig.mSelectDifficulty+1)*10;
				txt_Gold1.setText(" +"+appandGold);
				appandGold(3);
			}
		}break;
		}
		// Gold goes both to GameConfig and to storage, with the star bonus set above. Nothing is
		// saved when there is no gold at all.
		if(mBattleScene.mResultGoldCount+appandGold>0) {
			GameConfig.mGold+=mBattleScene.mResultGoldCount+appandGold;
			AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.addGold(mBattleScene.mResultGoldCount+appandGold);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}

	/**
	 * Replay restarts bgMusic, which onStart stopped, and returns to the reinitialised battle.
	 */
	@Override
	public void onEvent(String sTag) {
		
		if(sTag.equals("btnChoose")) {
			transitScene(IndexScene.class);
		} else if(sTag.equals("btnReplay")) {
			mBattleScene.initScene();
			MusicManager.play("bgMusic");
			showParentScene();
		} else if(sTag.equals("btnNext")) {
			
			// On the final checkpoint of the final battle, FinishScene is shown whatever the
			// difficulty.
			if(GameConfig.mSelectDifficulty==1 && GameConfig.mSelectBattleID==GameConfig.BATTLE_LAST_INDEX && GameConfig.mSelectCheckPoint==GameConfig.CHECKPOINT_LAST_INDEX) {
				transitScene(FinishScene.class);
			} else if(GameConfig.mSelectBattleID==GameConfig.BATTLE_LAST_INDEX && GameConfig.mSelectCheckPoint==GameConfig.CHECKPOINT_LAST_INDEX){
				transitScene(FinishScene.class);
			} else {
				
				// 转到功能商店
				GameConfig.mDefualtShopType=3;
				transitScene(ShopScene.class);
				
				// Advances the selection: past the last checkpoint it wraps to checkpoint 1 of the
				// next battle and clamps at the last battle.
				GameConfig.mSelectCheckPoint+=1;
				if(GameConfig.mSelectCheckPoint>GameConfig.CHECKPOINT_LAST_INDEX) {
					GameConfig.mSelectBattleID+=1;
					GameConfig.mSelectCheckPoint=1;
					if(GameConfig.mSelectBattleID>GameConfig.BATTLE_LAST_INDEX) {
						GameConfig.mSelectBattleID=GameConfig.BATTLE_LAST_INDEX;
					}
				}
				showParentScene();
			}
		}
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// Writes the label only while counting, clamping the last step so it never overshoots;
		// e.g. 250 gold at 250 per second adds 5 in a 0.02 s frame. The bonus is added later by
		// mChangGold.
		if(curGold<mBattleScene.mResultGoldCount) 
		{
			curGold+=addValue * pSecondsElapsed;
			if(curGold>=mBattleScene.mResultGoldCount) {
				curGold=mBattleScene.mResultGoldCount;
			}
			txt_Gold.setText(""+((int)curGold));
		}
	}

	@Override
	public boolean onPressBack() {
		// Back presses are consumed, so the overlay is left only through its buttons.
		return true;
	}
	
	/**
	 * Runs when the bonus text's return move ends, at about 1.6 s: hides that text and grows the
	 * gold label to 1.5 over 0.2 s, chaining to mChangGold.
	 */
	IEntityModifier.IEntityModifierListener mAppandIEntityModifierListener=new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			txt_Gold1.hide();
			ScaleModifier mToBig=new ScaleModifier(0.2f, 1, 1.5f,mChangGold);
			txt_Gold.getEntity().registerEntityModifier(new SequenceEntityModifier(mToBig));
		}
	};
	
	/**
	 * At the label's peak, about 1.8 s, it writes battle gold plus bonus and shrinks back. By then
	 * the 1 s count-up has stopped writing, so this total is not overwritten.
	 */
	IEntityModifier.IEntityModifierListener mChangGold=new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			WSWLog.i("增加金币:"+appandGold+" "+mBattleScene.mResultGoldCount);
			txt_Gold.setText(""+(mBattleScene.mResultGoldCount+appandGold));
			ScaleModifier mToSmall=new ScaleModifier(0.2f, 1.5f, 1);
			txt_Gold.getEntity().registerEntityModifier(new SequenceEntityModifier(mToSmall));
		}
	};
	
	/**
	 * 打通游戏显示对话框
	 */
	public void showCongratulationsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
		.setMessage(R.string.alert_Message).setPositiveButton(R.string.alertOK, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
			} 
		}).setNegativeButton(R.string.alertCancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			} 
		});
		AlertDialog alertDialog = builder.create();

		alertDialog.show();
	}
	
}
