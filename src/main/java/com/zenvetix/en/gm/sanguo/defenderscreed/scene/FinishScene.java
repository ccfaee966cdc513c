/*
 * Shows the end-of-game screen. Its message depends on the chosen difficulty, and its buttons lead
 * back to the menu or call the activity, through IActivityListener, to share or show more games.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

public class FinishScene extends SceneBase {

	@Override
	public void onStart() {
		super.onStart();

		// Only difficulty 0 shows the hard-mode unlock notice; every other value shows the
		// to-be-continued image.
		if (GameConfig.mSelectDifficulty == 0) {
			((Image) getEntityManager().getEntity("unlock_hardmode_text")).show();
		} else {
			((Image) getEntityManager().getEntity("imgTobecontinued")).show();
		}
	}

	@Override
	public void onEvent(String event) {
		
		//返回按钮.
		if(event.equals("btnMenu")) {
			transitScene(IndexScene.class);
		}
		//分享.
		else if(event.equals("OnShare")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}
		//更多游戏.
		else if(event.equals("OnMore")) {
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
	}

	@Override
	public boolean onPressBack() {
		// Back is swallowed, so the screen is left only through the menu button.
		return true;
	}
}
