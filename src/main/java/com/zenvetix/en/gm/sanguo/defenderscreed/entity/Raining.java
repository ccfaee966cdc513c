package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;

/**
 * 下雨(天气). After mDelayTime seconds it rains for mRunTime seconds: rain slows the Wei soldiers,
 * wind slows the attacks of both sides, and lightning strikes at the listed seconds.
 */
public class Raining {

	/** 雨滴数量 */
	static final int THICK_COUNT = 20, LONG_COUNT = 30, NORMAL_COUNT = 50, GROUND_COUNT = 30;
	/** 雨滴下落速度(像素/秒) */
	static final float FALL_SPEED = 600;
	/** 风吹雨滴的横向速度(像素/秒), 乘以风力 */
	static final float WIND_SPEED = -80;
	/** 雨水溅起的刷新间隔 */
	static final float GROUND_TIME = 0.2f;
	/** 雨的buff来源 */
	static final long RAIN_GUID = 4L;

	BaseBattle mBattleScene;
	WeatherInfo mWeatherInfo;

	ArrayList<Sprite> lstDrops;
	ArrayList<Sprite> lstGrounds;

	/** 开始后的时间 */
	float mRunTimes;
	float mGroundTimes;
	boolean isRaining;
	boolean isStop;
	/** 已经出现过的闪电 */
	int mLightIndex;

	public Raining(BaseBattle pBattleScene) {
		mBattleScene = pBattleScene;
		lstDrops = new ArrayList<Sprite>();
		lstGrounds = new ArrayList<Sprite>();
	}

	/**
	 * 从对象池取出雨滴, 放在闪电图层
	 */
	public void drawRain() {
		addDrops(EnumShuChildPoolType.rain_thick, THICK_COUNT, lstDrops);
		addDrops(EnumShuChildPoolType.rain_long, LONG_COUNT, lstDrops);
		addDrops(EnumShuChildPoolType.rain_normal, NORMAL_COUNT, lstDrops);
		addDrops(EnumShuChildPoolType.rain_ground, GROUND_COUNT, lstGrounds);
	}

	private void addDrops(EnumShuChildPoolType mType, int count, ArrayList<Sprite> lst) {
		Sprite mSprite;
		for (int i = 0; i < count; i++) {
			mSprite = (Sprite) mBattleScene.mPoolShuChild.obtainPoolItem(mType.getPoolType());
			mSprite.setVisible(false);
			mSprite.setPosition(WSWRandomUtil.getInteger(0, 800), WSWRandomUtil.getInteger(-480, 480));
			if (!mSprite.hasParent()) {
				mBattleScene.getEntityManager().getEntity("layerLight").getEntity().attachChild(mSprite);
			}
			lst.add(mSprite);
		}
	}

	/**
	 * 初始化天气, 等待 mDelayTime 秒后开始下雨
	 */
	public void init(WeatherInfo pWeatherInfo) {
		mWeatherInfo = pWeatherInfo;
		mRunTimes = 0;
		mGroundTimes = 0;
		mLightIndex = 0;
		isRaining = false;
		isStop = false;
		showDrops(false);
		WSWLog.i("天气 " + mWeatherInfo.mDelayTime + "秒后下雨 持续" + mWeatherInfo.mRunTime + "秒");
	}

	/**
	 * 以秒为单位 更新
	 */
	public void onRunUpdate(float secondsElapsed) {
		if (mWeatherInfo == null) {
			return;
		}
		mRunTimes += secondsElapsed;
		float mRainTimes = mRunTimes - mWeatherInfo.mDelayTime;
		if (!isRaining) {
			if (mRainTimes >= 0 && mRainTimes < mWeatherInfo.mRunTime) {
				startRain();
			}
			return;
		}
		if (mRainTimes >= mWeatherInfo.mRunTime) {
			WSWLog.i("雨停了");
			isRaining = false;
			showDrops(false);
			return;
		}

		// 闪电: entries are {seconds after the rain began, light type}
		if (mWeatherInfo.mlstLight != null) {
			while (mLightIndex < mWeatherInfo.mlstLight.size()
					&& mWeatherInfo.mlstLight.get(mLightIndex)[0] <= mRainTimes) {
				mBattleScene.appearLight(mWeatherInfo.mlstLight.get(mLightIndex)[1].intValue());
				mLightIndex++;
			}
		}

		// 雨滴下落, 出了屏幕从顶部重新落下
		float moveX = WIND_SPEED * mWeatherInfo.mWindType * secondsElapsed;
		float moveY = FALL_SPEED * secondsElapsed;
		for (Sprite mSprite : lstDrops) {
			float x = mSprite.getX() + moveX;
			float y = mSprite.getY() + moveY;
			if (y > 480) {
				y -= 480 + mSprite.getHeight();
				x = WSWRandomUtil.getInteger(0, 900);
			}
			if (x < -mSprite.getWidth()) {
				x += 900;
			}
			mSprite.setPosition(x, y);
		}

		// 地面水花
		mGroundTimes += secondsElapsed;
		if (mGroundTimes >= GROUND_TIME) {
			mGroundTimes = 0;
			for (Sprite mSprite : lstGrounds) {
				mSprite.setPosition(WSWRandomUtil.getInteger(62, 812), WSWRandomUtil.getInteger(79, 454));
			}
		}
	}

	/**
	 * 开始下雨: the soldiers already on the field get the weather buffs too
	 */
	private void startRain() {
		WSWLog.i("开始下雨");
		isRaining = true;
		mLightIndex = 0;
		showDrops(!isStop);
		for (int r = 0; r < BattleField.RowMax; r++) {
			for (BaseWeiSolider mWeiInfo : mBattleScene.getSortWeis(r)) {
				mWeiInfo.addBuff(getRainBuff());
				mWeiInfo.addBuff(getWeiWindBuff());
			}
			for (BaseShuSolider mShuInfo : mBattleScene.getShuSoliders(r)) {
				mShuInfo.addBuff(getShuWindBuff());
			}
		}
	}

	private void showDrops(boolean isShow) {
		for (Sprite mSprite : lstDrops) {
			mSprite.setVisible(isShow);
		}
		// 大雨才有地面水花
		for (Sprite mSprite : lstGrounds) {
			mSprite.setVisible(isShow && mWeatherInfo != null && mWeatherInfo.mRainType >= 2);
		}
	}

	/**
	 * 暂停显示 (a child scene covers the battle; the battle is not updated meanwhile)
	 */
	public void stopRain() {
		isStop = true;
		showDrops(false);
	}

	/**
	 * 继续
	 */
	public void letRain() {
		isStop = false;
		showDrops(isRaining);
	}

	/**
	 * 剩余的下雨时间
	 */
	private float getRainLeftTimes() {
		return mWeatherInfo.mRunTime - (mRunTimes - mWeatherInfo.mDelayTime);
	}

	/**
	 * 雨: 魏兵移动速度 -10% per rain level, until the rain stops; null when it is not raining
	 */
	public BuffInfo getRainBuff() {
		if (!isRaining) {
			return null;
		}
		return new BuffInfo(getRainLeftTimes(), EnumBuffType.WalkSpeed, -0.1f * mWeatherInfo.mRainType, RAIN_GUID);
	}

	/**
	 * 风: 魏兵攻击间隔 +10% per wind level; null when it is not raining
	 */
	public BuffInfo getWeiWindBuff() {
		if (!isRaining || mWeatherInfo.mWindType <= 0) {
			return null;
		}
		return new BuffInfo(getRainLeftTimes(), EnumBuffType.AttackSpeed, 0.1f * mWeatherInfo.mWindType, RAIN_GUID);
	}

	/**
	 * 风: 蜀兵攻击间隔 +10% per wind level; null when it is not raining
	 */
	public BuffInfo getShuWindBuff() {
		if (!isRaining || mWeatherInfo.mWindType <= 0) {
			return null;
		}
		return new BuffInfo(getRainLeftTimes(), EnumBuffType.AttackSpeed, 0.1f * mWeatherInfo.mWindType, RAIN_GUID);
	}
}
