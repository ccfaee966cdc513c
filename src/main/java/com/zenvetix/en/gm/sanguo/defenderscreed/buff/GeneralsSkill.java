package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;

import java.util.HashMap;

/**
 * 武将技能数值表
 */
public class GeneralsSkill {

	/**
	 * 每个武将的技能数值, keyed by skill ID. Each general owns five IDs: 5k and 5k+1 are the
	 * active skills dragged onto the field, 5k+2 to 5k+4 the passive ones.
	 */
	public static HashMap<EnumGeneralsType, HashMap<Integer, float[]>> mHSGeneralsSkills = new HashMap<EnumGeneralsType, HashMap<Integer, float[]>>();

	static {
		// Active skills: {怒气消耗, 数值, 持续时间(秒), 范围}. The range is 0 for the whole field, 1
		// for the chosen tile and 3 for the 3x3 block around it. GuanYu 11's value is also read as
		// the death blast of his infantry (BaseShuSolider.loseBlood).
		// Passive skills: {比例}, a fraction added to the base value; a negative recharge makes
		// attacks faster, a negative cost makes things cheaper.
		HashMap<Integer, float[]> hs;

		// 黄忠: 弓兵
		hs = new HashMap<Integer, float[]>();
		hs.put(0, new float[] { 1, -0.5f, 8, 3 });// 范围内弓兵攻击间隔减半
		hs.put(1, new float[] { 2, 60, 10, 0 });// 全体弓兵攻击力+60
		hs.put(2, new float[] { 0.2f });// 弓兵攻击力
		hs.put(3, new float[] { 0.2f });// 弓兵血量
		hs.put(4, new float[] { -0.2f });// 弓兵攻击间隔
		mHSGeneralsSkills.put(EnumGeneralsType.HuangZhong, hs);

		// 张飞: 重装兵
		hs = new HashMap<Integer, float[]>();
		hs.put(5, new float[] { 1, 0, 5, 3 });// 范围内重装兵免疫伤害
		hs.put(6, new float[] { 2, 1.5f, 0, 0 });// 全体魏兵击退1.5格
		hs.put(7, new float[] { 0.2f });
		hs.put(8, new float[] { 0.3f });
		hs.put(9, new float[] { -0.15f });
		mHSGeneralsSkills.put(EnumGeneralsType.ZhangFei, hs);

		// 关羽: 步兵
		hs = new HashMap<Integer, float[]>();
		hs.put(10, new float[] { 1, -1, 0, 1 });// 本格魏兵直接爆死
		hs.put(11, new float[] { 2, 500, 15, 0 });// 全体步兵死亡时对本格魏兵造成500伤害
		hs.put(12, new float[] { 0.25f });
		hs.put(13, new float[] { 0.2f });
		hs.put(14, new float[] { -0.15f });
		mHSGeneralsSkills.put(EnumGeneralsType.GuanYu, hs);

		// 赵云: 骑兵
		hs = new HashMap<Integer, float[]>();
		hs.put(15, new float[] { 1, 80, 10, 3 });// 范围内骑兵攻击力+80
		hs.put(16, new float[] { 2, -0.3f, 10, 0 });// 全体蜀兵攻击间隔-30%
		hs.put(17, new float[] { 0.2f });
		hs.put(18, new float[] { 0.25f });
		hs.put(19, new float[] { -0.2f });
		mHSGeneralsSkills.put(EnumGeneralsType.ZhaoYun, hs);

		// 诸葛亮
		hs = new HashMap<Integer, float[]>();
		hs.put(20, new float[] { 1, 0, 3, 3 });// 范围内魏兵眩晕
		hs.put(21, new float[] { 2, 0, 0, 1 });// 策反本格魏兵
		hs.put(22, new float[] { 0.5f });// 通关获得物品的几率
		hs.put(23, new float[] { 0.1f });
		hs.put(24, new float[] { -0.5f });// 巫师技能冷却时间
		mHSGeneralsSkills.put(EnumGeneralsType.ZhuGeLiang, hs);

		// 孙尚香
		hs = new HashMap<Integer, float[]>();
		hs.put(25, new float[] { 1, -0.5f, 5, 3 });// 范围内魏兵减速
		hs.put(26, new float[] { 2, 300, 0, 0 });// 全体魏兵伤血300
		hs.put(27, new float[] { -0.1f });// 魏兵血量
		hs.put(28, new float[] { -0.2f });// 建造花费
		hs.put(29, new float[] { -0.1f });// 魏兵移动速度
		mHSGeneralsSkills.put(EnumGeneralsType.SunShangXiang, hs);

		// 刘备
		hs = new HashMap<Integer, float[]>();
		hs.put(30, new float[] { 1, 0, 0, 3 });// 范围内蜀兵满血
		hs.put(31, new float[] { 2, 50, 10, 0 });// 全体蜀兵攻击力+50
		hs.put(32, new float[] { -0.2f });// 升级花费
		hs.put(33, new float[] { -0.5f });// 移动花费
		hs.put(34, new float[] { -0.1f });// 魏兵攻击力
		mHSGeneralsSkills.put(EnumGeneralsType.LiuBei, hs);
	}
}
