/*
 * Tests of the main menu on LogoScene. @Before builds a fresh driver and waits 8 s for each test.
 * Taps are made on named entities, and their effects are read back from the recorded intents, the
 * latest dialog, the music state and the saved app config.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's jobs, on LogoScene after the intro. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	GameDriver driver;

	@Before
	public void toTheMenu() throws Exception {
		driver = new GameDriver(false).start();
		driver.waitSeconds(8f);
		assertEquals("LogoScene", driver.sceneName());
	}

	@Test
	public void shareMoreGamesAndCommentStartTheirIntents() {
		// driver.intents keeps the intents in the order they were started: 0 is the share chooser,
		// 1 the more-games view and 2 the comment page.
		driver.tap("btnShare");
		Intent share = driver.intents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text must be the share_description string resource.
		assertEquals(driver.activity.getString(R.string.share_description), share.getStringExtra(Intent.EXTRA_TEXT));

		driver.tap("btnMore");
		assertEquals(Intent.ACTION_VIEW, driver.intents.get(1).getAction());

		driver.tap("btnComment");
		Intent comment = driver.intents.get(2);
		// The comment page's data ends with the app's package name.
		assertTrue(comment.getDataString().endsWith(driver.activity.getPackageName()));
	}

	@Test
	public void aboutOpensItsDialog() {
		driver.tap("imgAboutUS");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(driver.activity.getString(R.string.about_us_title), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void soundAndVibrateToggleAreSavedAndApplied() {
		assertTrue(WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());

		// Index 0 of the saved app config is sound and index 1 is vibration, with 0 meaning off
		// and 1 meaning on; the sound toggle also pauses and resumes the menu music.
		driver.tap("btn_sound");
		assertFalse(GameConfig.isPlaySound);
		assertFalse("music pauses", WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());
		assertEquals(0, new AppConfigRule(driver.activity).getAppConfig()[0]);

		driver.tap("btn_shake");
		assertEquals(0, new AppConfigRule(driver.activity).getAppConfig()[1]);

		driver.tap("btn_sound");
		assertTrue("music resumes", WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());
		assertEquals(1, new AppConfigRule(driver.activity).getAppConfig()[0]);
	}

	@Test
	public void hardStaysLockedUntilUnlocked() {
		// While hard mode is locked, its tap logs no event and the menu stays on screen.
		driver.tap("btnHard");
		driver.waitSeconds(1f);
		assertFalse(driver.log.contains("event: btnHard"));
		assertEquals("LogoScene", driver.sceneName());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back opens a confirmation dialog; cancelling closes it and leaves the activity running.
		driver.back();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		driver.dialog("cancel");
		assertFalse(dialog.isShowing());
		assertFalse(driver.activity.isFinishing());
	}
}
