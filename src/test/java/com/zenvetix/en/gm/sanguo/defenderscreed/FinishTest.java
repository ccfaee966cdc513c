/*
 * Opens FinishScene on normal difficulty straight from the menu, then checks what it shows, its
 * share intent and its way back to the menu.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.FinishScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end of the campaign (the last stage's result leads there). */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {
	@Test
	public void theNormalEndTellsOfHardModeAndTheMenuButtonLeadsBack() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		// Eight seconds carry the intro to the menu before the scene switch.
		driver.waitSeconds(8f);
		// Difficulty 0 is the normal end, which shows the hard-mode text and hides the
		// to-be-continued image.
		GameConfig.mSelectDifficulty = 0;
		driver.scene().transitScene(FinishScene.class);
		assertTrue(driver.waitForScene("FinishScene", 5f));
		assertTrue(driver.visible("unlock_hardmode_text"));
		assertFalse(driver.visible("imgTobecontinued"));

		driver.tap("btnShare");
		// Share starts a chooser whose wrapped intent is ACTION_SEND; back returns to the same
		// scene.
		assertEquals(Intent.ACTION_SEND, driver.intents.get(0).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		driver.back();
		assertEquals("FinishScene", driver.sceneName());

		driver.tap("btnMenu");
		assertTrue(driver.waitForScene("IndexScene", 10f));
	}
}
