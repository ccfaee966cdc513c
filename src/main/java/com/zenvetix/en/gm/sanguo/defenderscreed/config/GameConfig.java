/*
 * Holds process-wide game state in mutable static fields: currencies, the selected battle, wave,
 * general and difficulty, tutorial help state, and the sound and vibration switches. Fixed tuning
 * constants and score totals sit alongside them. Any code may read or write these fields directly
 * with no locking, and the object fields stay null until they are assigned.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

/**
 * 统一配置游戏的参数
 */
public class GameConfig {
	// 游戏结束次数
	static public int GameOverCount = 0;
	// 食物
	static public int mFoodCount = 0;
	// 令牌
	static public int mGold = 0;
	// 老兵
	static public int mLvCount = 0;
	// 是否显示广告
	static public boolean isShowAD = true;
	// 后台数据库名称
	static public String mDBName;
	// 当前选择关卡
	static public int mSelectBattleID = 1;
	// 当前选择场次
	static public int mSelectCheckPoint = 1;
	// 当前选择人物
	static public int mSelectGeneralsID = 1;
	// 0 普通 1 困难
	static public int mSelectDifficulty = 0;
	// 是否可以使用卡牌
	static public boolean isCanUseCard = false;
	// 当前选择的武将
	static public GeneralsInfo mSelectGenerals;
	// 默认商店类型
	static public int mDefualtShopType = 1;
	// 协助
	static public EnumCommon.EnumHelpType mSelectHelpType;
	static public ArrayList<Integer> mHelpIDs;
	static public int mHelpCount;
	// 帮助中使用的士兵
	static public BaseShuSolider mHelpShuSolider;
	static public BaseWeiSolider mHelpWeiSolider;
	// EMP
	static public EnumCommon.EnumEMPType mHelpEnumEMPType;
	// 位置信息
	static public Point mHelpPointValue;
	// 后台服务器时间
	static public String serverDate;
	// 是否震动
	static public boolean isVibrate = true;
	// 是否播放声音
	static public boolean isPlaySound = true;

	public static final int MODULE_COUNT = 2;
	// 每关执行的总场数，相当于每关有几波怪.
	public static final int CHECKPOINT_LAST_INDEX = 8;
	public static final int BATTLE_LAST_INDEX = 8;
	public static final int BATTLE_INIT_FOOD_COUNT = 450;
	// 单场最大积分
	public static final int CHECKPOINT_MAX_SCORE = 3;
	// 最大积分
	public static int getSumBattleScore() {
		// 8 battles × 8 checkpoints × 3 points gives 192.
		return BATTLE_LAST_INDEX * BATTLE_LAST_INDEX * CHECKPOINT_MAX_SCORE;
	}
	// 最大积分(单关积分)
	public static int getSumCheckPointScore() {
		// A fixed literal, not derived from the constants above.
		return 48;
	}
	// 伤害减免的百分比
	public static final float HURT_PRESENT = 0.3f;
	public static final float MOVE_SOLIDER_PRESENT = 0.5f;
	public static final float SELL_SOLIDER_PRESENT = 0.3f;
	// 帮助中
	public static final int HELP_FOOD_MIN = 250;
	public static final int HELP_LV_FOOD_MIN = 400;
	// 版本名称
	public static String versionName = "1.0.1";
}
