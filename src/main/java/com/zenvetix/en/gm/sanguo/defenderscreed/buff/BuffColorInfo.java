package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import org.andengine.util.color.Color;

/**
 * buff 颜色信息: a tint shown for a time
 */
public class BuffColorInfo {
	/**
	 * 剩余时间(秒)
	 */
	private float mDelayTimes;
	/**
	 * 叠加的颜色
	 */
	private Color mAppandColor;

	public BuffColorInfo(float delayTimes, Color appandColor) {
		mDelayTimes = delayTimes;
		mAppandColor = appandColor;
	}

	/**
	 * 时间更新
	 * @return false 时间到了
	 */
	public boolean runState(float secondsElapsed) {
		mDelayTimes -= secondsElapsed;
		return mDelayTimes > 0;
	}

	public Color getmAppandColor() {
		return mAppandColor;
	}
}
