/*
 * Robolectric tests that run the game's start through GameDriver: the logo scenes and their
 * timing, the intro that reveals the menu, a LoadingScene that fills its bar before IndexScene
 * appears, and a pause that must halt both time and the logo music. Each test starts its own
 * driver, waits in game seconds, and checks scene names, entity visibility and the music state
 * held by the resource manager.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.GameDriver;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.IndexScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Entity ids that must all be visible once the menu is up; both menu tests check every one of
	 * them.
	 */
	private static final String[] MENU = { "btnEasy", "btnHard", "btnShare", "btnMore", "btnComment", "imgAboutUS",
			"btn_sound", "btn_shake", "txt_Food" };

	@Test
	public void logoPlaysThenTheIntroShowsTheMenu() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		assertEquals("LogoTopScene", driver.sceneName());
		driver.waitSeconds(3f);
		// Three seconds in, the first scene is still current, so its run lasts longer than 3 s;
		// the next check allows one more second for LogoScene to arrive.
		assertEquals("the logo lasts about 3.2 s", "LogoTopScene", driver.sceneName());
		assertTrue(driver.waitForScene("LogoScene", 1f));
		assertTrue("a change without a loading scene is done at once", SceneManager.isTransitionDone);

		driver.waitSeconds(2f);
		// Two seconds after LogoScene the menu is still hidden, and three seconds later (five in
		// all) every MENU entry is shown.
		assertFalse("the menu waits for the intro", driver.visible("btnEasy"));
		driver.waitSeconds(3f);
		for (String id : MENU) {
			assertTrue(id + " is shown", driver.visible(id));
		}
		// The txt_Food entity is expected to show the installed package's versionName.
		String version = driver.activity.getPackageManager().getPackageInfo(driver.activity.getPackageName(), 0).versionName;
		assertEquals(version, ((Text) driver.entity("txt_Food")).getEntity().getText().toString());
	}

	@Test
	public void loadingSceneLoadsIndexSceneToTheEndThenShowsIt() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		assertTrue(driver.waitForScene("LogoScene", 4f));
		driver.scene().transitScene(IndexScene.class);
		assertTrue(driver.waitForScene("LoadingScene", 1f));

		float barWidth = 0;
		// The driver's log size caps the loop, so a loading scene that never ends stops the loop
		// and fails the asserts below rather than hanging the test.
		while (driver.sceneName().equals("LoadingScene") && driver.log.size() < 1000) {
			// The width is read before each frame, so after the loop it holds the bar from the
			// last frame on which LoadingScene was still current.
			barWidth = ((Image) driver.entity("imgRedline")).getEntity().getWidth();
			driver.frame();
		}
		assertEquals("the bar is full (100 %) before the scene is shown", 510f, barWidth, 0.01f);
		assertEquals("IndexScene", driver.sceneName());
		for (String id : MENU) {
			assertTrue(id + " is shown", driver.visible(id));
		}
	}

	@Test
	public void pauseStopsTheGameAndItsMusicUntilResume() throws Exception {
		GameDriver driver = new GameDriver(false).start();
		assertTrue(driver.waitForScene("LogoScene", 4f));
		driver.waitSeconds(0.5f);
		assertTrue(WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());
		driver.pause();
		assertFalse(WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());
		// Six paused seconds are more than the five the intro needed in the first test, so a
		// hidden btnEasy shows that game time did not advance.
		driver.waitSeconds(6f);
		assertFalse("the intro does not go on while paused", driver.visible("btnEasy"));

		driver.resume();
		assertTrue(WSWAndEngineActivity.getResourceManager().getMusic("logoBg").isPlaying());
		// Five seconds after resume are enough again, matching the 2 s plus 3 s of the first test.
		driver.waitSeconds(5f);
		assertTrue(driver.visible("btnEasy"));
	}
}
