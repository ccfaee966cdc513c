package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.IndexScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads: the menus show one at the bottom, the loading screen at the top; none once ads are off. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private View shownAd(GameDriver driver) {
		ViewGroup container = (ViewGroup) driver.activity.findViewById(R.id.gameads);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				return container.getChildAt(i);
			}
		}
		return null;
	}

	private int rule(View ad, int verb) {
		return ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void menuShowsAnAdAtTheBottomAndLoadingAtTheTop() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		driver.waitSeconds(8f);
		View ad = shownAd(driver);
		assertTrue(rule(ad, RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);

		driver.scene().transitScene(IndexScene.class);
		assertTrue(driver.waitForScene("LoadingScene", 1f));
		driver.frame();
		ad = shownAd(driver);
		assertTrue(rule(ad, RelativeLayout.ALIGN_PARENT_TOP) != 0);

		assertTrue(driver.waitForScene("IndexScene", 10f));
		driver.frame();
		ad = shownAd(driver);
		assertTrue("the menu's ad is back at the bottom", rule(ad, RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);
	}

	@Test
	public void noAdOnceAdsAreOff() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		GameConfig.isShowAD = false;
		driver.waitSeconds(8f);
		assertEquals("LogoScene", driver.sceneName());
		assertNull(shownAd(driver));
	}
}
