package com.zenvetix.en.gm.sanguo.defenderscreed;

import com.zenvetix.andengine.scene.GameDriver;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command, not a test (surefire does not pick it by default):
 * mvn -B test -Dtest=Play -Dplay="wait 12; show; tap btnEasy; wait 3; show"
 * With -Dplay.data=DIR the game starts with the saved data in DIR (its database and preferences),
 * written back there when the script ends. Frames keep to the wall clock, as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String data = System.getProperty("play.data");
		File app = RuntimeEnvironment.getApplication().getDataDir();
		if (data != null) {
			keep(new File(data), app);
		}
		try {
			GameDriver driver = new GameDriver(true);
			driver.realTime = true;
			driver.start();
			driver.play(System.getProperty("play", "wait 12; show"));
		} finally {
			if (data != null) {
				keep(app, new File(data));
				System.out.println("saved data written to " + data);
			}
		}
	}

	/** Copies the databases and preferences of one app data folder into another. */
	private static void keep(File from, File to) throws Exception {
		for (String folder : new String[] { "databases", "shared_prefs" }) {
			File[] files = new File(from, folder).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				new File(to, folder).mkdirs();
				Files.copy(files[i].toPath(), new File(new File(to, folder), files[i].getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
