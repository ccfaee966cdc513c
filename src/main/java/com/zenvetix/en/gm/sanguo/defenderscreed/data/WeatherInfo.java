/*
 * Plain holder for one weather setting: rain and wind types, delay and run times, and a list of
 * light values kept by reference. The constructor takes the rain type before the wind type.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import java.util.ArrayList;

public class WeatherInfo {

	public int mWindType;
	public int mRainType;
	public float mDelayTime;
	public float mRunTime;
	public ArrayList<Float[]> mlstLight;

	public WeatherInfo(int mRainType, int mWindType, float mDelayTime,
			float mRunTime, ArrayList<Float[]> mlstLight) {
		super();
		this.mWindType = mWindType;
		this.mRainType = mRainType;
		this.mDelayTime = mDelayTime;
		this.mRunTime = mRunTime;
		this.mlstLight = mlstLight;
	}

}
