package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;

/**
 * Per-checkpoint Kong Ming lantern tables. Every call builds a new KongMingLightInfo, so a
 * restarted checkpoint counts its appearances from zero again.
 */
public final class KongMingLightConfigs {
	/**
	 * 按战斗和关卡返回孔明残灯配置,没有残灯的关卡返回null
	 * Arguments of KongMingLightInfo: first time, space time, max count, flight time, food chance,
	 * food min, food max, EMP 1-2 chance, EMP min, EMP max.
	 */
	public static KongMingLightInfo getKongMingLightConfig(int battleID, int checkPointID) {
		KongMingLightInfo mInfo = null;
		// Only difficulty 1 reads the hard table, as in WeatherConfigs.
		if (GameConfig.mSelectDifficulty == 1) {
			mInfo = getHardKongMingLightConfig(battleID, checkPointID);
		} else {
			switch (battleID) {
			case 1:
				// The first two checkpoints are the tutorial ones and have no lantern.
				if (checkPointID >= 3) {
					mInfo = new KongMingLightInfo(40, 60, 2,
							10, 0.6f, 50, 100, 0.7f, 1, 1);
				}
				break;
			case 2:
			case 3:
				mInfo = new KongMingLightInfo(35, 55, 3,
						10, 0.5f, 60, 120, 0.65f, 1, 2);
				break;
			case 4:
			case 5:
				mInfo = new KongMingLightInfo(30, 50, 3,
						9, 0.5f, 80, 150, 0.6f, 1, 2);
				break;
			case 6:
			case 7:
			case 8:
				mInfo = new KongMingLightInfo(30, 45, 4,
						8, 0.4f, 100, 200, 0.55f, 1, 3);
				break;
			default:
				break;
			}
		}
		return mInfo;
	}

	/**
	 * On hard the lantern flies faster and gives less often food, but more of it.
	 */
	static KongMingLightInfo getHardKongMingLightConfig(int battleID, int checkPointID) {
		KongMingLightInfo mInfo = null;
		switch (battleID) {
		case 1:
		case 2:
		case 3:
		case 4:
			mInfo = new KongMingLightInfo(30, 50, 3,
					7, 0.4f, 100, 200, 0.5f, 1, 2);
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			mInfo = new KongMingLightInfo(25, 45, 4,
					6, 0.35f, 120, 250, 0.5f, 1, 3);
			break;
		default:
			break;
		}
		return mInfo;
	}
}
