/*
 * Robolectric tests that boot the game through GameDriver and check the ad container
 * (R.id.gameads) in the activity's layout. shownAd picks the visible child of that container, and
 * rule reads one of its RelativeLayout anchoring rules, so the tests can tell whether the ad sits
 * at the top or the bottom as scenes change. The last test sets the static PRIORITY fields of the
 * ad network classes before building AdPool instances, and resets two of them in a finally block
 * so the values do not leak into other tests.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.Appbrain;
import com.zenvetix.ads.lib.Mobfox;
import com.zenvetix.ads.lib.Tapfortap;

import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.IndexScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Ads: the menus show one at the bottom, the loading screen at the top; none once ads are off. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Returns the first visible child, or null when the container has no children or none is
	 * visible; the tests treat that child as the ad on screen.
	 */
	private View shownAd(GameDriver driver) {
		ViewGroup container = (ViewGroup) driver.activity.findViewById(R.id.gameads);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				return container.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * A RelativeLayout rule entry is non-zero when the rule is set, so a non-zero
	 * ALIGN_PARENT_BOTTOM entry means the view is anchored to the bottom; the cast fails for any
	 * other kind of layout params.
	 */
	private int rule(View ad, int verb) {
		return ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[verb];
	}

	@Test
	public void menuShowsAnAdAtTheBottomAndLoadingAtTheTop() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		// Eight seconds of game time lets the start-up scenes run far enough for an ad to be
		// placed.
		driver.waitSeconds(8f);
		View ad = shownAd(driver);
		assertTrue(rule(ad, RelativeLayout.ALIGN_PARENT_BOTTOM) != 0);

		driver.scene().transitScene(IndexScene.class);
		assertTrue(driver.waitForScene("LoadingScene", 1f));
		// One frame lets the loading scene move the ad before it is read.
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
		// The flag is cleared after start but before the wait, so by the time LogoScene is reached
		// no child of the container may be visible.
		GameConfig.isShowAD = false;
		driver.waitSeconds(8f);
		assertEquals("LogoScene", driver.sceneName());
		assertNull(shownAd(driver));
	}

	/** The networks whose ad views stand in the container, by the name their banner starts with. */
	private String networks(GameDriver driver) {
		ViewGroup container = (ViewGroup) driver.activity.findViewById(R.id.gameads);
		String names = "";
		for (int i = 0; i < container.getChildCount(); i++) {
			// Each child is cast to TextView and only the first word of its text is kept, each
			// followed by a space, for example "Tapfortap Appbrain ".
			names += ((TextView) container.getChildAt(i)).getText().toString().split(" ")[0] + " ";
		}
		return names;
	}

	@Test
	public void thePoolServesEveryNetworkThatIsSetUp() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		try {
			// Ids 0, 1, 6 and 7 in slots 0 to 3: a sequence of four asks each network once.
			Tapfortap.PRIORITY = 2;
			Appbrain.PRIORITY = 3;
			AdPool pool = new AdPool(R.id.gameads, driver.activity, true);
			for (int i = 0; i < 4; i++) {
				pool.showSeqAds(AdPool.ADPLACEHOLDER_TOP_ADS, 0);
				// Runs the work each call posted to the main looper, so the views exist before the
				// next ask.
				ShadowLooper.idleMainLooper();
			}
			String names = networks(driver);
			assertTrue(names, names.contains("Tapfortap") && names.contains("Appbrain"));

			// One network, in slot 1 only
			Admob.PRIORITY = Tapfortap.PRIORITY = Appbrain.PRIORITY = -1;
			pool = new AdPool(R.id.gameads, driver.activity, true);
			pool.showPercentAds(AdPool.ADPLACEHOLDER_TOP_ADS, 0);
			// A fresh pool adds a view rather than reusing one, so the expected text is the
			// earlier names with one more Mobfox appended.
			assertEquals("a second Mobfox banner", names + "Mobfox ", networks(driver));

			// No network, and no container
			Mobfox.PRIORITY = -1;
			// With every priority at -1, these calls and the pool with container id 0 only need to
			// return without throwing.
			new AdPool(R.id.gameads, driver.activity, true).showRandAds(AdPool.ADPLACEHOLDER_TOP_ADS, 0);
			pool = new AdPool(0, driver.activity, true);
			pool.showPercentAds(AdPool.ADPLACEHOLDER_TOP_ADS, 0);
			pool.hideAllAds();
		} finally {
			// Puts the two priorities set above back to -1, even when an assertion fails.
			Tapfortap.PRIORITY = Appbrain.PRIORITY = -1;
		}
	}
}
