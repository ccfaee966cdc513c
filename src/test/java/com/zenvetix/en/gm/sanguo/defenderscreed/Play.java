package com.zenvetix.en.gm.sanguo.defenderscreed;

import com.zenvetix.andengine.scene.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test (surefire does not pick it by default):
 * mvn -B test -Dtest=Play -Dplay="wait 12; show; tap btnEasy; wait 3; show"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver driver = new GameDriver(true).start();
		driver.play(System.getProperty("play", "wait 12; show"));
	}
}
