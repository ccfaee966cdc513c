package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import java.util.Random;

/**
 * 随机数工具
 */
public class WSWRandomUtil {
	private static final Random sRandom = new Random();

	/**
	 * Returns a random integer from min to max, both ends included: getInteger(1, 100) is a
	 * percent roll and getInteger(0, size - 1) a list index.
	 */
	public static int getInteger(int min, int max) {
		return min + sRandom.nextInt(max - min + 1);
	}
}
