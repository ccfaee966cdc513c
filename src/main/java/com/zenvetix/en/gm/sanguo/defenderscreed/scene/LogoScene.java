/*
 * Runs the title screen. onStart loads the saved sound and vibration flags, the app version and
 * the scene's entities, and starts a background fetch of the server time. onUpdate then plays a
 * timed intro driven by the runTimes clock, in which each stage fires once, guarded by a
 * visibility or isEnd check. About 4.2 seconds after the first update, isEnd is set, the daily
 * card check runs and an ad is shown. Before that point, onEvent and onPressBack ignore input.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.NetRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWSystem;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class LogoScene extends SceneBase {
	/**
	 * Intro clock in seconds. Zero means the first update has not run yet; onUpdate then jumps it
	 * to 6.5, so each stage threshold reads as 6.5 plus an offset.
	 */
	float runTimes;
	/**
	 * Set once the intro ends. Until then, onEvent drops every event and onPressBack shows no quit
	 * dialog.
	 */
	boolean isEnd;
	/**
	 * Read once in onStart; when it is false, onUpdate disables btnHard as the menu appears.
	 */
	boolean isHardUnLock;
	Image imgEnemy;
	Image imgGates;
	Image imgAboutUS;
	Image bg;
	AnimatedSprite stayAnimatedSprite;
	AnimatedSprite escapeAnimatedSprite;
	Text txtVersion;
	Button btnNormal;
	Button btnHard;
	Button btnShare;
	Button btnMore;
	PushButton btnSound;
	PushButton btnV;

	@Override
	public void onStart() {
		WSWLog.i("LogoScene.onStart()");
		super.onStart();

		runTimes = 0;
		isEnd = false;
		// 从本地数据读取配置
		AppConfigRule mAppConfigRule = new AppConfigRule(
				WSWAndEngineActivity.getInstance());
		// 读取应用程序的信息
		int[] configValues = mAppConfigRule.getAppConfig();
		// Index 0 of the stored config holds the sound flag and index 1 the vibration flag, each
		// counting as on only when it equals 1.
		GameConfig.isPlaySound = configValues[0] == 1;
		GameConfig.isVibrate = configValues[1] == 1;
		AudioManager.enable(GameConfig.isPlaySound);
		VibratorManager.enable(GameConfig.isVibrate);
		try {
			// If this lookup fails, the version text falls back to "1.0.1".
			PackageInfo pinfo = WSWAndEngineActivity.getInstance()
					.getPackageManager().getPackageInfo(
							WSWAndEngineActivity.getInstance().getPackageName(),
							PackageManager.GET_CONFIGURATIONS);
			GameConfig.versionName = pinfo.versionName;
			WSWLog.i("获取VersionName=" + GameConfig.versionName);
		} catch (Exception e) {
			GameConfig.versionName = "1.0.1";
		}
		imgEnemy = (Image) getEntityManager().getEntity("imgEnemy");
		imgGates = (Image) getEntityManager().getEntity("imgGates");
		imgAboutUS = (Image) getEntityManager().getEntity("imgAboutUS");
		bg = (Image) getEntityManager().getEntity("bg");
		bg.getEntity().setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// bg starts fully transparent with alpha blending, so the 1.5 s fade registered on the
		// first update can bring it in.
		bg.getEntity().setAlpha(0.0f);
		this.btnSound = (PushButton) getEntityManager().getEntity("btn_sound");
		btnV = (PushButton) getEntityManager().getEntity("btn_shake");
		btnNormal = (Button) getEntityManager().getEntity("btnEasy");
		btnHard = (Button) getEntityManager().getEntity("btnHard");
		isHardUnLock = new BattleRule(WSWAndEngineActivity.getInstance())
				.isHardUnLock();
		btnShare = (Button) getEntityManager().getEntity("btnShare");
		btnMore = (Button) getEntityManager().getEntity("btnMore");
		// The entity keyed "txt_Food" shows the version, and its visibility also tells onUpdate
		// whether the menu has already been revealed.
		txtVersion = (Text) getEntityManager().getEntity("txt_Food");
		txtVersion.setText(GameConfig.versionName);
		// Both sprites are created hidden at the same spot; onUpdate moves each to (554, 20) when
		// it shows it.
		stayAnimatedSprite = WSWEntity.createAnimatedSprite(this, 293, 178,
				"big_stay");
		stayAnimatedSprite.setVisible(false);
		escapeAnimatedSprite = WSWEntity.createAnimatedSprite(this, 293, 178,
				"big_Escape");
		escapeAnimatedSprite.setVisible(false);
		Entity layerStay = getEntityManager().getEntity("layerStay")
				.getEntity();
		layerStay.attachChild(stayAnimatedSprite);
		layerStay.attachChild(escapeAnimatedSprite);

		WSWLog.i("刺客入场！！");
		PushButton btnSound = (PushButton) mEntityManager
				.getEntity("btn_sound");
		// 音效
		btnSound.setPushed(!GameConfig.isPlaySound);
		PushButton btnVirbrate = (PushButton) mEntityManager
				.getEntity("btn_shake");
		// 震动
		btnVirbrate.setPushed(!GameConfig.isVibrate);
		// Without a connection, serverDate keeps its old value. A failed fetch sets it to null,
		// which disables card use in onUpdate. The fetch runs on its own thread, off the UI and
		// update threads.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (NetRule.VolidateConnectInternetState()) {
					try {
						String sUrl = NetRule.GetServicePath();
						WSWLog.i("获取服务器时间");
						String ServerTime = NetRule.GetServiceData(sUrl);
						WSWLog.i("获取服务器时间 : " + ServerTime);
						GameConfig.serverDate = ServerTime;
					} catch (Exception e) {
						WSWLog.i("获取服务器时间失败");
						GameConfig.serverDate = null;
					}
				}
			}
		}).start();
		WSWLog.i("游戏开始...");
	}

	@Override
	public void onStop() {
		// Hides the ad that onUpdate shows when the intro ends.
		super.onStop();
		((IActivityListener) WSWAndEngineActivity.getInstance()).hideAD();
	}

	/**
	 * Fades each given entity from transparent to opaque over 0.3 s, so the menu controls come in
	 * together.
	 */
	void addEntityAlpha(Entity... infos) {
		for (Entity info : infos) {
			AlphaModifier mALAlphaModifier = new AlphaModifier(0.3f, 0, 1);
			info.registerEntityModifier(mALAlphaModifier);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);

		// This runs only on the first update after onStart, since runTimes is then set to 6.5 and
		// only grows. The clock therefore starts at 6.5 plus that frame's elapsed time.
		if (runTimes == 0) {
			// 播放音乐
			MusicManager.play("logoBg");
			runTimes = 6.5f;
			bg.getEntity().registerEntityModifier(
					new AlphaModifier(1.5f, 0, 1));
		}
		runTimes += secondsElapsed;
		// Final stage, at 6.5 + 4.2 = 10.7. Afterwards isEnd blocks this branch, the menu branch
		// is skipped because txtVersion is visible, and every frame falls into the 10.2 branch.
		if (runTimes > 6.5f + 4.2f && !isEnd) {
			isEnd = true;
			//显示每日奖励
			WSWLog.i("判断是否显示每日奖励");
			CardRule mCardRule = new CardRule(WSWAndEngineActivity.getInstance());
			// Without a server date, the card check is skipped and cards count as unusable.
			if(GameConfig.serverDate==null){
				GameConfig.isCanUseCard=false;
			}else{
			    GameConfig.isCanUseCard=mCardRule.isCanUseCard(DateTimeRule.GetServerFormatTime());
			}
			// CardScene opens only when cards are usable and at least one use remains; the ad is
			// shown either way.
			if(GameConfig.isCanUseCard && mCardRule.getUseCount()>0){
				showChildScene("CardScene");
			}			
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.showAD((short) 1);
		} else if (!txtVersion.getEntity().isVisible()
				&& runTimes > 10.099999f) {
			// Each frame runs at most one stage, and later stages are tested first. This menu
			// branch runs once, because txtVersion stays hidden until it is shown here. Its
			// threshold of 10.099999 sits just below 6.5 + 3.7 = 10.2, so the menu normally
			// appears before the sprite swap.
			if (runTimes > 6.5f + 3.7f && !stayAnimatedSprite.isVisible()) {
				stayAnimatedSprite.setPosition(554, 20);
				stayAnimatedSprite.setVisible(true);
				stayAnimatedSprite.animate(100);
			}
			imgEnemy.show();
			imgGates.show();
			txtVersion.show();
			btnSound.show();
			btnV.show();
			btnNormal.show();
			btnHard.show();
			btnShare.show();
			btnMore.show();
			imgAboutUS.show();
			// 困难模式是否解锁
			if (!isHardUnLock) {
				btnHard.setDisable(true);
			}
			addEntityAlpha(btnSound.getEntity(), btnV.getEntity(),
					btnNormal.getEntity(), btnHard.getEntity(),
					btnShare.getEntity(), btnMore.getEntity(), imgAboutUS.getEntity());
		} else if (runTimes > 6.5f + 3.7f) {
			if (escapeAnimatedSprite.isVisible()) {
				escapeAnimatedSprite.setVisible(false);
				stayAnimatedSprite.setPosition(554, 20);
				stayAnimatedSprite.setVisible(true);
				stayAnimatedSprite.animate(100);
			}
		} else if (!escapeAnimatedSprite.isVisible()
				&& runTimes > 6.5f + 2.200001f) {
			imgGates.show();
			escapeAnimatedSprite.setPosition(554, 20);
			escapeAnimatedSprite.setVisible(true);
			WSWEntity.animateReverse(escapeAnimatedSprite);
		} else if (!imgGates.getEntity().isVisible()
				&& runTimes > 6.5f + 1.700001f) {
			imgGates.show();
			AlphaModifier mAlphaModifier = new AlphaModifier(0.5f, 0, 1);
			imgGates.getEntity().registerEntityModifier(mAlphaModifier);
			MoveXModifier mModifier = new MoveXModifier(0.5f, 800,
					imgGates.getEntity().getInitialX());
			imgGates.getEntity().registerEntityModifier(mModifier);
			MoveXModifier mLeftShakeModifier = new MoveXModifier(0.1f,
					imgGates.getEntity().getInitialX() - 10,
					imgGates.getEntity().getInitialX() - 10);
			MoveXModifier mRightShakeModifier = new MoveXModifier(0.1f,
					imgGates.getEntity().getInitialX() + 10,
					imgGates.getEntity().getInitialX() + 10);
			MoveXModifier mCenterModifier = new MoveXModifier(0.1f,
					imgGates.getEntity().getInitialX(), imgGates.getEntity()
							.getInitialX());
			SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(
					new DelayModifier(0.5f), mLeftShakeModifier,
					mRightShakeModifier, mCenterModifier);
			imgGates.getEntity().registerEntityModifier(mSequenceEntityModifier);
		} else if (!imgEnemy.getEntity().isVisible()
				&& runTimes > 6.5f + 1.5f) {
			imgEnemy.show();
			MoveXModifier mModifier = new MoveXModifier(0.4f, -288, imgEnemy
					.getEntity().getInitialX());
			imgEnemy.getEntity().registerEntityModifier(mModifier);
		}
	}

	@Override
	public boolean onPressBack() {
		// Back is always consumed, so it never leaves this scene this way; the quit dialog and
		// message appear only after the intro ends.
		if (isEnd) {
			WSWSystem.showQuitDialog();
			WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Defenders' Creed");
		}
		return true;
	}

	@Override
	public void onEvent(String event) {
		// Events that arrive before the intro ends are dropped, and the base handler is not called
		// for them either.
		if (isEnd) {
			if (event.equals("btnEasy")) {
				// Both difficulty buttons lead to SelectBattleScene and differ only in the value
				// stored in GameConfig.mSelectDifficulty: 0 for btnEasy, 1 for btnHard.
				GameConfig.mSelectDifficulty = 0;
				transitScene(SelectBattleScene.class);
			} else if (event.equals("btnHard")) {
				GameConfig.mSelectDifficulty = 1;
				transitScene(SelectBattleScene.class);
			} else if (event.equals("OnShare")) {
				((IActivityListener) WSWAndEngineActivity.getInstance())
						.shareGame();
			} else if (event.equals("OnMore")) {
				((IActivityListener) WSWAndEngineActivity.getInstance())
						.showMoreGame();
			} else if (event.equals("OnMessage")) {
				((IActivityListener) WSWAndEngineActivity.getInstance())
						.writeComment();
			} else if (event.equals("OnAbout")) {
				// The about window is posted to the activity's UI thread rather than opened
				// directly from this handler.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 关于我们窗体
						WSWSystem.AboutUS();
					}
				});
			} else if (event.equals("OnSound")) {
				// Each toggle flips the flag, saves it through AppConfigRule and applies it to the
				// manager at once.
				GameConfig.isPlaySound = !GameConfig.isPlaySound;
				new AppConfigRule(WSWAndEngineActivity.getInstance())
						.changeState("isPlaySound", GameConfig.isPlaySound);
				AudioManager.enable(GameConfig.isPlaySound);
			} else if (event.equals("OnShake")) {
				GameConfig.isVibrate = !GameConfig.isVibrate;
				new AppConfigRule(WSWAndEngineActivity.getInstance())
						.changeState("isVibrate", GameConfig.isVibrate);
				VibratorManager.enable(GameConfig.isVibrate);
			}
			super.onEvent(event);
		}
	}
}
