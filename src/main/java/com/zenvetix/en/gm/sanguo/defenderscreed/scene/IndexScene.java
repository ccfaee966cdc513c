/*
 * Main menu scene. On start it sets the default shop type and starts an idle animation. It mirrors
 * the sound and vibration settings onto their toggle buttons, shows the version text, disables the
 * hard button unless BattleRule reports it unlocked, and shows an ad that onStop hides again.
 * Button presses arrive as event names in onEvent. The difficulty buttons store the choice in
 * GameConfig before moving to SelectBattleScene. The sound and vibration toggles flip their
 * GameConfig flag, pass it to AppConfigRule and switch the matching manager.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;

import org.andengine.entity.sprite.AnimatedSprite;

public class IndexScene extends SceneBase{


	public IndexScene() {
		super(true);

	}

	@Override
	public void onStart() {
		super.onStart();

		GameConfig.mDefualtShopType = 1;

		// The animation is placed at 554,20, advances a frame every 100 ms, and is attached to the
		// node of the layerStay entity, so that entity must exist in the scene layout.
		AnimatedSprite stayAnimatedSprite= WSWEntity.createAnimatedSprite(this, 554, 20, "big_stay");
		stayAnimatedSprite.animate(100);
		getEntityManager().getEntity("layerStay").getEntity().attachChild(stayAnimatedSprite);

		PushButton btnSound=(PushButton)mEntityManager.getEntity("btn_sound");
		// A pushed button shows the feature as off, so the pushed state is the negation of the
		// setting; onEvent later flips the same flags.
		btnSound.setPushed(!GameConfig.isPlaySound);
		PushButton btnVirbrate=(PushButton)mEntityManager.getEntity("btn_shake");
		btnVirbrate.setPushed(!GameConfig.isVibrate);

		// show version name
		Text txtVersion=(Text)getEntityManager().getEntity("txt_Food");
		txtVersion.setText(GameConfig.versionName );

		BattleRule mBattleRule=new BattleRule(WSWAndEngineActivity.getInstance());
		// The lock is checked only when the scene starts, so an unlock gained elsewhere shows up
		// the next time this scene starts.
		if(!mBattleRule.isHardUnLock()){
			Button btnHard=(Button)getEntityManager().getEntity("btnHard");
			btnHard.setDisable(true);
		}

		// display the ad
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)1);

	}

	@Override
	public void onStop() {
		super.onStop();

		// hide the ad
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}

	void test(){
		BattleRule mBattleRule=new BattleRule(WSWAndEngineActivity.getInstance());
		for(int i=0;i<=7;i++){
			for(int j=1;j<=8;j++){
				GameConfig.mSelectBattleID=i+1;
				GameConfig.mSelectCheckPoint=j;
				GameConfig.mSelectDifficulty=0;
				mBattleRule.saveCheckPointScore(i*8+j, 1);
				GameConfig.mSelectDifficulty=1;
				mBattleRule.saveCheckPointScore(i*8+j, 1);
			}
		}

		int buyGold=50000;
		GameConfig.mGold+=buyGold;
		AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
		mAppConfigRule.addGold(buyGold);

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onPressBack() {
		// The quit dialog and the quit message are both requested, and returning true reports the
		// back key as handled here.
		WSWSystem.showQuitDialog();

		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Defenders' Creed");
		return true;
	}

	@Override
	public void onEvent(String pEventName) {
		// Easy stores difficulty 0 and hard stores 1 in the shared GameConfig before the
		// transition, so the next scene starts with the choice already set.
		if(pEventName.equals("btnEasy")){
			GameConfig.mSelectDifficulty=0;
			transitScene(SelectBattleScene.class);
		}
		else if (pEventName.equals("btnHard")) {
			GameConfig.mSelectDifficulty=1;
			transitScene(SelectBattleScene.class);
		}
		else if (pEventName.equals("OnShare")) {
			((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
		}
		else if (pEventName.equals("OnMore")) {
			((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if (pEventName.equals("OnMessage")) {
			((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
		}
		else if (pEventName.equals("OnAbout")) {
			// AboutUS is posted through runOnUiThread so it executes on the Android main thread,
			// where dialog and view work has to run.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					WSWSystem.AboutUS();
					
				}
			});
			
		}else if(pEventName.equals("OnSound")){
			// The in-memory flag is flipped first, then handed to AppConfigRule.changeState under
			// the same key, then applied to AudioManager; the button's pushed state is not touched
			// here.
			GameConfig.isPlaySound=!GameConfig.isPlaySound;
			AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isPlaySound", GameConfig.isPlaySound);

			AudioManager.enable(GameConfig.isPlaySound);
		}
		else if(pEventName.equals("OnShake")){
			// Same flip, store and apply sequence as sound, for vibration.
			GameConfig.isVibrate=!GameConfig.isVibrate;
			AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isVibrate", GameConfig.isVibrate);

			VibratorManager.enable(GameConfig.isVibrate);
		}

		// Every event, matched above or not, is also passed on to the base scene.
		super.onEvent(pEventName);
	}
}
