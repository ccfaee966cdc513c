/*
 * Maps a battle and checkpoint pair to the weather settings for that stage. It chooses between two
 * hard-coded tables by the difficulty held in GameConfig. Both lookups flatten the pair into one
 * index, using GameConfig.CHECKPOINT_LAST_INDEX as the row width, and switch on it. Stages that
 * are not listed get null. Each call builds a new WeatherInfo and, where one is used, a new list
 * of two-element Float arrays, so calls share no state.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;

import java.util.ArrayList;

/**
 * Holds only static lookups and has no fields.
 */
public final class WeatherConfigs {
	/**
	 * 按战斗和关卡返回天气配置,没有天气的关卡返回null
	 * 索引为 (battleID - 1) * 8 + (checkPointID - 1)
	 */
	public static WeatherInfo getWeatherConfig(int battleID, int checkPointID) {
		// Stays null unless a case below matches, which is how callers can tell that a stage has
		// no weather.
		WeatherInfo mInfo = null;
		 // Only difficulty 1 reads the hard table; every other value, including 0, uses the normal
		 // table below.
		 if (GameConfig.mSelectDifficulty == 1) {
			 mInfo = getHardWeatherConfig(battleID, checkPointID);
		 } 
		 else
		 {
			 // Both IDs are 1-based, so battle 1 checkpoint 1 maps to 0. With a row width of 8,
			 // battle 3 checkpoint 6 gives 2*8+5 = 21, the first weather stage in this table.
			 // checkPointID must stay within the row width, or the index lands in the next
			 // battle's range.
			 switch ((battleID - 1) * GameConfig.CHECKPOINT_LAST_INDEX
										+ (checkPointID - 1)) {
					case 21:
						mInfo = new WeatherInfo(1, 
								1, 5,30, null);
						break;
					case 36:
						mInfo = new WeatherInfo(1, 
								1, 10,30, null);
						break;
					case 44:
						mInfo = new WeatherInfo(1, 
								1, 10,30, null);
						break;
					case 53:
						mInfo = new WeatherInfo(1, 
								1, 15,30, null);
						break;
					case 61:
						// Each case allocates its own list, so the returned WeatherInfo shares no
						// array with the result of another call.
						ArrayList<Float[]> arr61 = new ArrayList<Float[]>();
						arr61.add(new Float[] { 5f,1f});
						mInfo = new WeatherInfo(1, 
								1, 20,30, arr61);
						break;
					case 62:
						ArrayList<Float[]> arr62 = new ArrayList<Float[]>();
						arr62.add(new Float[] { 5f,1f});
						// Differs from case 61 only in the first constructor argument; the list
						// contents are the same.
						mInfo = new WeatherInfo(2, 
								1, 20,30, arr62);
						break;
					case 63:
						ArrayList<Float[]> arr63 = new ArrayList<Float[]>();
						arr63.add(new Float[] { 5f,1f});
						arr63.add(new Float[] { 10f,1f});
						mInfo = new WeatherInfo(2, 
								2, 20,30, arr63);
						break;
				}
	  	   } 
		 return mInfo;
	}

	/**
	 * Uses the same flattened index as getWeatherConfig but serves difficulty 1. It lists more
	 * stages than the normal table, starting at index 5.
	 */
	static WeatherInfo getHardWeatherConfig(int battleID, int checkPointID)
	{
		WeatherInfo mInfo = null;
		switch ((battleID - 1) * GameConfig.CHECKPOINT_LAST_INDEX
				+ (checkPointID - 1)) {
		case 5:
				mInfo = new WeatherInfo(1, 
										1, 10,30, null);
			break;
		case 10:
				mInfo = new WeatherInfo(1, 
										1, 12,30, null);
			break;
		case 12:
				mInfo = new WeatherInfo(1, 
										1, 15,30, null);
			break;
		case 14:
				ArrayList<Float[]> tmp14 = new ArrayList<Float[]>();
					tmp14.add(new Float[] { 5f,1f});
					mInfo = new WeatherInfo(2, 
							1, 15,30, tmp14);
			break;
		case 18:
				mInfo = new WeatherInfo(1, 
										1, 12,30, null);
			break;
		case 20:
				mInfo = new WeatherInfo(1, 
										1, 15,30, null);
			break;
		case 22:
				ArrayList<Float[]> tmp22 = new ArrayList<Float[]>();
					tmp22.add(new Float[] { 5f,1f});
					mInfo = new WeatherInfo(2, 
							1, 15,30, tmp22);
			break;
		case 26:
				ArrayList<Float[]> tmp26 = new ArrayList<Float[]>();
							tmp26.add(new Float[] { 5f,1f});
							mInfo = new WeatherInfo(1, 
									1, 15,30, tmp26);
			break;
		case 28:
				ArrayList<Float[]> tmp28 = new ArrayList<Float[]>();
				tmp28.add(new Float[] { 5f,1f});
				mInfo = new WeatherInfo(1, 
					1, 15,30, tmp28);
			break;
		case 30:
			ArrayList<Float[]> tmp30 = new ArrayList<Float[]>();
			tmp30.add(new Float[] { 5f,1f});
			tmp30.add(new Float[] { 10f,1f});
			mInfo = new WeatherInfo(2, 
					1, 20,30, tmp30);
			break;
		case 34:
			mInfo = new WeatherInfo(1, 
								1, 12,30, null);
			break;
		case 36:
			mInfo = new WeatherInfo(1, 
								1, 15,30, null);
			break;
		case 38:
			ArrayList<Float[]> tmp38 = new ArrayList<Float[]>();
			tmp38.add(new Float[]{ 5f,1f});
			tmp38.add(new Float[]{ 10f,2f});
			mInfo = new WeatherInfo(2, 
										1, 20,30, tmp38);
			break;
		case 42:
				mInfo = new WeatherInfo(1, 
									1, 20,30, null);
			break;
		case 44:
				ArrayList<Float[]> tmp44 = new ArrayList<Float[]>();
							tmp44.add(new Float[] { 5f,1f});
							mInfo = new WeatherInfo(1, 
									1, 15,30, tmp44);
			break;
		case 46:
			ArrayList<Float[]> tmp46 = new ArrayList<Float[]>();
			tmp46.add(new Float[] { 5f,1f});
			tmp46.add(new Float[] { 10f,1f});
			tmp46.add(new Float[] { 15f,2f});
			mInfo = new WeatherInfo(2, 
								2, 25,30, tmp46);
			break;
		case 50:
			ArrayList<Float[]> tmp50 = new ArrayList<Float[]>();
			tmp50.add(new Float[] { 5f,1f});
			mInfo = new WeatherInfo(1, 
								1, 20,30, tmp50);
			break;
		case 52:
			ArrayList<Float[]> tmp52 = new ArrayList<Float[]>();
			tmp52.add(new Float[]{ 5f,1f});
			mInfo = new WeatherInfo(2, 1, 
								18,30, tmp52);
			break;
		case 54:
			ArrayList<Float[]> tmp54 = new ArrayList<Float[]>();
			tmp54.add(new Float[] { 5f,1f});
			tmp54.add(new Float[] { 10f,1f});
			mInfo = new WeatherInfo(2, 
								2, 20,30, tmp54);
			break;
		case 58:
			ArrayList<Float[]> tmp58 = new ArrayList<Float[]>();
			tmp58.add(new Float[]{ 5f,1f});
			mInfo = new WeatherInfo(2, 1, 
								15,30, tmp58);
			break;
		case 60:
			ArrayList<Float[]> tmp60 = new ArrayList<Float[]>();
			tmp60.add(new Float[] { 5f,1f});
			mInfo = new WeatherInfo(2, 
								2, 18,30, tmp60);
			break;
		case 62:
			ArrayList<Float[]> tmp62 = new ArrayList<Float[]>();
			tmp62.add(new Float[] { 5f,1f});
			tmp62.add(new Float[] { 10f,1f});
			tmp62.add(new Float[] { 15f,2f});
			// Index 62 is the only entry in either table whose first argument is 3.
			mInfo = new WeatherInfo(3, 
								2, 25,30, tmp62);
			break;
		case 63:
			ArrayList<Float[]> tmp63 = new ArrayList<Float[]>();
			tmp63.add(new Float[] { 5f,1f});
			tmp63.add(new Float[] { 10f,1f});
			tmp63.add(new Float[] { 15f,2f});
			tmp63.add(new Float[] { 20f,2f});
			mInfo = new WeatherInfo(2, 2, 
								25,30, tmp63);
			break;
		// Unlisted indices, including negative ones from IDs below 1, leave mInfo null.
		default:
			break;
	}
	return mInfo;
	}
}
