/*
 * Vibrates the device for 100 milliseconds on each call, unless the static switch, which starts on
 * and is shared by every caller, has been turned off.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Short vibrations through Android's Vibrator, while enabled.
 */
public class VibratorManager {
	private static final long VIBRATE_DURATION = 100;

	private static boolean sEnabled = true;

	public static void enable(boolean enable) {
		sEnabled = enable;
	}

	public static void vibrate() {
		if (!sEnabled) {
			return;
		}

		// The service is fetched from the running activity on each call, so a vibration needs that
		// activity instance.
		Vibrator vibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(VIBRATE_DURATION);
	}
}
