package com.zenvetix.en.gm.sanguo.defenderscreed;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.Mobfox;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.billing.BillingManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleActivationScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleAddDefenderScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleEditDefenderScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleEmptyScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleGameOverScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleMoveUpLvScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattlePassScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattlePauseScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleUseGeneralsSkillScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.CardScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.FinishScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.HelpScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.IndexScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.LoadingScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.LogoScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.LogoTopScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.SelectBattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopChildScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopScene;

/**
 * 游戏主界面: the launcher activity. It registers every scene of the game, opens the saved game
 * (database name, gold, level points, ads flag and last selection), shows the ads in the layout's
 * ad container and hands sharing, more games, rating and purchases to Android.
 */
public class EnemyAtTheGates_en extends WSWAndengineAnalyticsEmbeddedAdsActivity
		implements IActivityListener, IGooglePay {

	/** 存档数据库 */
	public static final String DB_NAME = "EnemyAtTheGates.db";
	/** 广告刷新间隔(毫秒): a shown ad place fetches a new ad this often */
	public static final int AD_REQUEST_INTERVAL = 30000;
	/** 更多游戏: the maker's games in the store */
	public static final String MORE_GAME_URI = "market://search?q=pub:Zenvetix";
	/** 评论: this game's page in the store */
	public static final String COMMENT_URI = "market://details?id=";

	/** 是否可以购买金币 (ShopChildScene disables the gold packs when false) */
	public boolean isCanBuy = true;

	protected AdPool mAdPool;
	/** The scene that started the current purchase; BillingManager reports the result to it. */
	protected ISceneResultBack mPayListener;

	@Override
	protected void init() {
		super.init();
		// The database is opened by name from here on; without a name every rule would get a
		// new empty in-memory database.
		GameConfig.mDBName = DB_NAME;
		loadAppConfig();
	}

	/**
	 * 读取存档: gold, level points, ads flag and the last selection. Sound and vibration are read by
	 * LogoScene.
	 */
	protected void loadAppConfig() {
		int[] configValues = new AppConfigRule(this).getAppConfig();
		GameConfig.mSelectBattleID = configValues[3];
		GameConfig.mSelectCheckPoint = configValues[4];
		GameConfig.mSelectGeneralsID = configValues[5];
		GameConfig.mSelectDifficulty = configValues[6];
		GameConfig.mGold = configValues[7];
		GameConfig.mLvCount = configValues[8];
		GameConfig.isShowAD = configValues[9] == 1;
	}

	/**
	 * After the layout is set, the ad pool takes the layout's ad container.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// Two networks share the ad places, half of the requests each.
		Admob.PRIORITY = 0;
		Admob.FETCHTIMES = 50;
		Mobfox.PRIORITY = 1;
		Mobfox.FETCHTIMES = 50;
		mAdPool = new AdPool(R.id.gameads, this, GameConfig.isShowAD);
	}

	@Override
	protected void onDestroy() {
		// No repeated ad fetch is left pending for a finished activity.
		mAdPool.destoryAllAds();
		super.onDestroy();
	}

	@Override
	protected void registerScenes() {
		registerScene(LogoTopScene.class);
		registerScene(LogoScene.class);
		registerScene(CardScene.class);
		registerScene(LoadingScene.class);
		registerScene(IndexScene.class);
		registerScene(SelectBattleScene.class);
		registerScene(ShopScene.class);
		registerScene(ShopChildScene.class);
		registerScene(BattleScene.class);
		registerScene(BattleEmptyScene.class);
		registerScene(BattleAddDefenderScene.class);
		registerScene(BattleEditDefenderScene.class);
		registerScene(BattleMoveUpLvScene.class);
		registerScene(HelpScene.class);
		registerScene(BattlePauseScene.class);
		registerScene(BattleUseGeneralsSkillScene.class);
		registerScene(BattleActivationScene.class);
		registerScene(BattlePassScene.class);
		registerScene(BattleGameOverScene.class);
		registerScene(FinishScene.class);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}

	/**
	 * Scenes call this from the update thread; the ad views are changed on the UI thread. Once ads
	 * are off (any purchase turns them off) nothing is shown.
	 */
	@Override
	public void showAD(final short place) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (GameConfig.isShowAD) {
					mAdPool.showPercentAds(place, AD_REQUEST_INTERVAL);
				}
			}
		});
	}

	@Override
	public void hideAD() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdPool.hideAllAds();
			}
		});
	}

	@Override
	public void shareGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description));
				startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
			}
		});
	}

	@Override
	public void showMoreGame() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_URI)));
			}
		});
	}

	@Override
	public void writeComment() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(COMMENT_URI + getPackageName())));
			}
		});
	}

	@Override
	public void SetPayListen(ISceneResultBack listener) {
		mPayListener = listener;
		BillingManager.setPayListener(listener);
	}
}
