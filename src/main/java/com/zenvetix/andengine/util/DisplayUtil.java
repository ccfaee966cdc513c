/*
 * Caches the running activity's display metrics in a static field: init fills it, release clears
 * it, and getDisplayMetrics returns null before init or after release.
 */
package com.zenvetix.andengine.util;

import android.util.DisplayMetrics;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Holds the display metrics of the running activity.
 */
public class DisplayUtil {
	private static DisplayMetrics sDisplayMetrics = null;

	public static void init() {
		sDisplayMetrics = WSWAndEngineActivity.getInstance().getResources().getDisplayMetrics();
	}

	public static void release() {
		sDisplayMetrics = null;
	}

	public static DisplayMetrics getDisplayMetrics() {
		return sDisplayMetrics;
	}
}
