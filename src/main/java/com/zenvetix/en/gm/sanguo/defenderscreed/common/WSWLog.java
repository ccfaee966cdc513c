package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import android.util.Log;

/**
 * 游戏日志. Each kind of message has its own tag, so the battle logs of the Shu side, the Wei side
 * and the generals' skills can be filtered apart.
 */
public class WSWLog {
	public static final String TAG = "WSW";
	public static final String TAG_SHU = "WSW_Shu";
	public static final String TAG_WEI = "WSW_Wei";
	public static final String TAG_GENERALS = "WSW_Generals";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	/** 蜀国兵日志 */
	public static void iShu(String msg) {
		Log.i(TAG_SHU, msg);
	}

	/** 魏国兵日志 */
	public static void iWei(String msg) {
		Log.i(TAG_WEI, msg);
	}

	/** 武将技能日志 */
	public static void iGenerals(String msg) {
		Log.i(TAG_GENERALS, msg);
	}
}
