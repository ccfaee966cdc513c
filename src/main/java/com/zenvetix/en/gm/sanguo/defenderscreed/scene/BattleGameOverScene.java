/*
 * A failure overlay on BattleScene: on start it stops the music, plays the failure sound, shows an
 * ad, clears the tip layer and counts the failure. From the second failure on, a still pending
 * GameOver help is marked shown and its image displayed; otherwise showMessage picks one tip from
 * the battle's result counters and attaches its sprites. onStop hides the ad again, and the
 * buttons lead to the index scene, a reset replay of the battle, or the shop.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

import org.andengine.entity.Entity;

public class BattleGameOverScene extends SceneBase{
	Button btnConfig;
	Entity layerAdd;
	Image imgHelp25;
	BattleScene mBattleScene;
	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		
		MusicManager.stop("bgMusic");
		SoundManager.play("Failure");
		
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)4);
		imgHelp25 = (Image)this.getEntityManager().getEntity("imgHelp25");
		btnConfig = (Button)this.getEntityManager().getEntity("btnConfig");
		layerAdd = this.getEntityManager().getEntity("layerAdd").getEntity();
		// showMessage attaches new sprites on each showing, so old tips are removed first to keep
		// them from stacking.
		layerAdd.detachChildren();
		
		// The count lives in GameConfig, so it keeps growing across failures rather than resetting
		// with this scene.
		GameConfig.GameOverCount++;
		
		mBattleScene = (BattleScene)getParent();
		// The first failure, with a count of 1, always shows a tip instead of help.
		if (GameConfig.GameOverCount >= 2) {
			if (GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.GameOver.getID())) {
				mBattleScene.mBattleRule.helpShowed(EnumCommon.EnumHelpType.GameOver.getID());
				// The refreshed list comes from the battle rule after helpShowed, so a later
				// failure can take the else branch and show a tip instead.
				GameConfig.mHelpIDs = mBattleScene.mBattleRule.getNeedHelps();
				imgHelp25.show();
			}
			else {
				// The help shown on an earlier failure is hidden again.
				imgHelp25.hide();
				showMessage();
			}
		}
		else {
			imgHelp25.hide();
			showMessage();
		}
	}
	
	void showMessage() {
		// Stays 0 when no test below matches, and the switch has no case for 0, so then no tip is
		// attached.
		int mesgIndex=0;
		// True only when both EMP help IDs are still pending.
		boolean isFarmerRule = GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.EMP_Blockoff.getID())&&GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.EMP_Deceleration.getID());
		// The tests run in order and the first match wins, e.g. a rune count of 1 without the
		// farmer rule gives tip 11 even if later tests would also match.
		if (mBattleScene.mResultUseRuneCount<2 && !isFarmerRule) {
			mesgIndex = 11;
		}
		else if (GameConfig.mLvCount>2) {
			mesgIndex = 1;
		}
		else if (mBattleScene.mLvUpSoliderCount<3) {
			WSWLog.i("升级次数:"+mBattleScene.mLvUpSoliderCount);
			mesgIndex = 2;
		}
		else if (mBattleScene.mResultDeadShuCount>10) {
			mesgIndex = 4;
		}
		else if (mBattleScene.mResultWeiInfo.mEnumWeiSoliderType.getPoolType()/10 == EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank.getPoolType()/10) {
			// Tip index comes at random from WSWRandomUtil within the 5 to 7 range, which are all
			// tank tips.
			mesgIndex = WSWRandomUtil.getInteger(5, 7);
		}
		else if (mBattleScene.mResultWeiInfo.mEnumWeiSoliderType.getPoolType()/10 == EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight.getPoolType()/10) {
			mesgIndex = WSWRandomUtil.getInteger(8, 9);
		}
		else if (mBattleScene.mResultUseGeneralSkillCount<3) {
			WSWLog.i("武将技能使用次数:"+mBattleScene.mResultUseGeneralSkillCount);
			mesgIndex = 3;
		}
		else if (mBattleScene.mResultBuilderFarmerCount<15) {
			mesgIndex = 10;
		}
		// Each tip is a blue bar at x 0 plus its text image 23 pixels lower on one of two rows,
		// e.g. case 1 puts the bar at y 399 and the text at y 422, while case 2 uses y 372 and
		// 395.
		switch(mesgIndex) {
			case 1:
				layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
				layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 58, 547-125, "gameover01"));
				break;
				case 2:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 497-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 108, 520-125, "gameover02"));
					break;
				case 3:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 82, 547-125, "gameover03"));
					break;
				case 4:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 497-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 119, 520-125, "gameover04"));
					break;
				case 5:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 138, 547-125, "gameover05"));
					break;
				case 6:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 497-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 128, 520-125, "gameover06"));
					break;
				case 7:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 497-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 74, 520-125, "gameover07"));
					break;
				case 8:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 118, 547-125, "gameover08"));
					break;
				case 9:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 41, 547-125, "gameover09"));
					break;
				case 10:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 87, 547-125, "gameover10"));
					break;
				case 11:
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 0, 524-125, "gameoverbluebar"));
					layerAdd.attachChild(WSWEntity.createSprite(getSceneBase(), 185, 547-125, "gameover11"));
					break;
			}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}
	
	@Override
	public void onEvent(String controlName) {
		if (controlName.equals("btnChoose")) {
			transitScene(IndexScene.class);
		}
		else if (controlName.equals("btnReplay")) {
			BattleScene mBattleScene = (BattleScene)super.getParent();
			// The battle is reset before returning to it, and the music is restarted because
			// onStart stopped it.
			mBattleScene.initScene();
			MusicManager.play("bgMusic");
			showParentScene();
		}
		else if (controlName.equals("btnConfig")) {
			// The shop's default type is stored in GameConfig before the transition.
			GameConfig.mDefualtShopType = 3;
			transitScene(ShopScene.class);
		}
	}

	@Override
	public boolean onPressBack() {return true;}
}
