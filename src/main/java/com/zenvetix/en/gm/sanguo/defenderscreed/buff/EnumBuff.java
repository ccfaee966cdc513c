package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

/**
 * buff 相关枚举
 */
public class EnumBuff {

	/**
	 * buff 类型
	 */
	public enum EnumBuffType {
		/** 攻击间隔 (正值变慢, 负值变快) */
		AttackSpeed,
		/** 攻击力 */
		AddAttack,
		/** 禁止技能 */
		StopSkill,
		/** 免疫伤害 */
		NoHurt,
		/** 死亡时对本格敌人造成伤害 */
		AllDead,
		/** 火烧 (颜色) */
		LoseFire,
		/** 毒物 到时间后伤血 */
		LoseBlood,
		/** 移动速度 */
		WalkSpeed,
		/** 跳跃闪电 mDelayTimes 为剩余跳跃次数 */
		JumpLightning,
		/** 眩晕 */
		Dizzy,
		/** 击退 */
		KitBack
	}
}
