package com.zenvetix.andengine.util;

import java.util.Random;

/**
 * Shared random source of the framework.
 */
public class RandomUtil {
	private static Random sRandom = new Random();

	public static void init() {
		sRandom = new Random(System.currentTimeMillis());
	}

	/**
	 * Returns a random integer in [min, max], both ends included.
	 */
	public static Integer getInteger(int min, int max) {
		return Integer.valueOf(min + sRandom.nextInt(max - min + 1));
	}
}
