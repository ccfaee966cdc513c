package com.zenvetix.en.gm.sanguo.defenderscreed.data;

/**
 * 孔明残灯配置. The lantern first flies at mFirstTime seconds into the checkpoint, then again
 * every mSpaceTime seconds, at most mMaxCount times. A click gives food with chance
 * mFarmerPresent; otherwise an EMP of id 1-2 with chance mRunePresent, else one of id 3-6.
 * Chances are fractions of 1.
 */
public class KongMingLightInfo {
	public float mFirstTime;
	public float mSpaceTime;
	public int mMaxCount;
	// 飞行时间
	public float mDelayTime;
	// 粮草几率和数量
	public float mFarmerPresent;
	public int mFarmerMin;
	public int mFarmerMax;
	// 神卷几率和锦囊数量
	public float mRunePresent;
	public int mRuneMin;
	public int mRuneMax;

	// 已出现次数
	int mApperarCount;
	// 下次出现时间
	float mNextTime;

	public KongMingLightInfo(float mFirstTime, float mSpaceTime, int mMaxCount,
			float mDelayTime, float mFarmerPresent, int mFarmerMin,
			int mFarmerMax, float mRunePresent, int mRuneMin, int mRuneMax) {
		this.mFirstTime = mFirstTime;
		this.mSpaceTime = mSpaceTime;
		this.mMaxCount = mMaxCount;
		this.mDelayTime = mDelayTime;
		this.mFarmerPresent = mFarmerPresent;
		this.mFarmerMin = mFarmerMin;
		this.mFarmerMax = mFarmerMax;
		this.mRunePresent = mRunePresent;
		this.mRuneMin = mRuneMin;
		this.mRuneMax = mRuneMax;
		mApperarCount = 0;
		mNextTime = mFirstTime;
	}

	/**
	 * Called every frame with the checkpoint's run time. Returns true once per appearance, in the
	 * frame that reaches its time.
	 */
	public boolean isApperar(float runSumTimes) {
		if (mApperarCount < mMaxCount && runSumTimes >= mNextTime) {
			mApperarCount++;
			mNextTime += mSpaceTime;
			return true;
		}
		return false;
	}
}
