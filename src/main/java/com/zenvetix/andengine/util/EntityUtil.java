package com.zenvetix.andengine.util;

/**
 * Global per-frame entity helper. The framework calls it at start, every frame and at the end;
 * it keeps no entity of its own.
 */
public class EntityUtil {
	private static float sTotalSecondsElapsed = 0;

	public static void init() {
		sTotalSecondsElapsed = 0;
	}

	public static void update(float secondsElapsed) {
		sTotalSecondsElapsed += secondsElapsed;
	}

	public static void release() {
		sTotalSecondsElapsed = 0;
	}
}
