/*
 * Shows the pause overlay for a battle, pausing the music and showing an ad until the scene stops.
 * Its buttons resume, replay the parent battle with the music restarted, return to the index, or
 * toggle sound and vibration. Each toggle flips the GameConfig flag, saves it through
 * AppConfigRule and applies it to the audio or vibrator manager at once.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;

public class BattlePauseScene extends SceneBase {

	@Override
	public void onStart() {

		super.onStart();
		getScene().setBackgroundEnabled(false);
		
		MusicManager.pause("bgMusic");
		// 显示广告
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)4);
	}

	@Override
	public void onStop() {
		super.onStop();
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}
	
	@Override
	public void onEvent(String sTag) {
		
		if(sTag.equals("btnResume")) {
			MusicManager.play("bgMusic");
			showParentScene();
		} else if(sTag.equals("btnReplay")) {
			((BattleScene)super.getParent()).initScene();
			MusicManager.stop("bgMusic");
			MusicManager.play("bgMusic");
			showParentScene();
		} else if(sTag.equals("btnMenu")) {
			transitScene(IndexScene.class);
		} else if(sTag.equals("OnSound")) {
			// The saved key matches the GameConfig field name.
			GameConfig.isPlaySound = !GameConfig.isPlaySound;
			AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isPlaySound", GameConfig.isPlaySound);
			AudioManager.enable(GameConfig.isPlaySound);
		} else if(sTag.equals("OnShake")) {
			GameConfig.isVibrate = !GameConfig.isVibrate;
			AppConfigRule mAppConfigRule=new AppConfigRule(WSWAndEngineActivity.getInstance());
			mAppConfigRule.changeState("isVibrate", GameConfig.isVibrate);
			VibratorManager.enable(GameConfig.isVibrate);
		}
	}
	
	@Override
	public boolean onPressBack() {
		// Back presses are consumed, so the pause overlay is left only through its buttons.
		return true;
	}
}
