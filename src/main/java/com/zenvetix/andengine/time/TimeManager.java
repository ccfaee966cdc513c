package com.zenvetix.andengine.time;

/**
 * Frame clock: the time of the current frame and the time since the previous one.
 */
public class TimeManager {
	private static long sCurrentTime = 0;
	private static long sElapsedTime = 0;

	public static void init() {
		sCurrentTime = System.currentTimeMillis();
		sElapsedTime = 0;
	}

	public static void update() {
		long now = System.currentTimeMillis();
		sElapsedTime = now - sCurrentTime;
		sCurrentTime = now;
	}

	public static void release() {
		sCurrentTime = 0;
		sElapsedTime = 0;
	}
}
