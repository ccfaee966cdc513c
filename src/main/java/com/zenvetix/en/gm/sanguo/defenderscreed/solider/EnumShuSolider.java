package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

/**
 * 蜀国兵相关枚举
 */
public class EnumShuSolider {

	/**
	 * 蜀国兵种. The constant names are texture prefixes ("SHUFarmerLV1_stay"), and the pool type
	 * is also the SHUSolider table key and the list index of the shop and build ring.
	 */
	public enum EnumShuSoliderType {
		/**
		 * poolType, build cost, rebuild cool time (s), attack frame that deals the damage, first
		 * level-up cost.
		 */
		SHUFarmer(0, 50, 3f, 2, 75),
		SHUArcher(1, 100, 5f, 3, 100),
		SHUHeavyArmor(2, 150, 8f, 2, 125),
		SHUInfantry(3, 125, 6f, 2, 100),
		SHUKnight(4, 200, 10f, 2, 150),
		SHUWizard(5, 200, 10f, 3, 150),
		SHUCatapult(6, 250, 12f, 0, 200),
		SHUDrummer(7, 150, 10f, 2, 125);

		private int poolType;
		/** 建造花费(粮草) */
		public int cost;
		/** 建造冷却时间(秒) */
		public float mCoolTimes;
		/** 攻击动画中造成伤害的帧 */
		public int mAttackHurtIndex;
		/** 升到2级的花费 */
		private int mLvUpCost;

		EnumShuSoliderType(int mPoolType, int mCost, float coolTimes, int attackHurtIndex, int lvUpCost) {
			poolType = mPoolType;
			cost = mCost;
			mCoolTimes = coolTimes;
			mAttackHurtIndex = attackHurtIndex;
			mLvUpCost = lvUpCost;
		}

		public int getPoolType() {
			return poolType;
		}

		public int getCost() {
			return cost;
		}

		/**
		 * 升到 nextLevel 级的花费; each level after 2 costs a quarter of the level-2 price more.
		 * For the archer: level 2 costs 100, level 3 125, level 10 300.
		 */
		public int getNextLevelCost(int nextLevel) {
			return (int) (mLvUpCost * (1 + (nextLevel - 2) * 0.25f));
		}

		/**
		 * 兵种克制的额外伤害: HURT_PRESENT of the damage when this type counters the target's
		 * group (pool type / 10: 0 infantry, 1 heavy armour, 2 assassin, 3 knight), otherwise 0.
		 */
		public float addRestraintHurt(EnumWeiSoliderType mEnumWeiSoliderType, float mHurt) {
			boolean isRestraint = false;
			switch (mEnumWeiSoliderType.getPoolType() / 10) {
			case 0:// 步兵
				isRestraint = this == SHUKnight;
				break;
			case 1:// 重装兵
				isRestraint = this == SHUArcher || this == SHUWizard || this == SHUCatapult;
				break;
			case 2:// 刺客
				isRestraint = this == SHUInfantry;
				break;
			case 3:// 骑兵
				isRestraint = this == SHUHeavyArmor || this == SHUWizard;
				break;
			default:
				break;
			}
			return isRestraint ? mHurt * GameConfig.HURT_PRESENT : 0;
		}

		public static EnumShuSoliderType getEnumShuSoliderType(int mPoolType) {
			for (EnumShuSoliderType mEnumType : EnumShuSoliderType.values()) {
				if (mEnumType.poolType == mPoolType)
					return mEnumType;
			}
			return null;
		}

		/**
		 * 建造按钮图片, e.g. "btnSHUArcher".
		 */
		public static String getTextureId(int mPoolType) {
			return "btn" + getEnumShuSoliderType(mPoolType).toString();
		}
	}

	/**
	 * 蜀国兵动作. stay, attack, dead, dead2 and run are texture suffixes; Hurt and Explode are
	 * states only.
	 */
	public enum EnumShuSoliderActionType {
		stay, attack, dead, dead2, run, Hurt, Explode
	}

	/**
	 * 蜀国子对象池类型(弹药, 特效, 天气, 粮草条)
	 */
	public enum EnumShuChildPoolType {
		Arrow(1), Poison(2), Ice(3), Rock(4), Dizzy(5), WenguanFire(6), rain_thick(7), rain_long(8),
		rain_normal(9), rain_ground(10), Lightning(11), Farmer(12);

		private int poolType;

		EnumShuChildPoolType(int mPoolType) {
			poolType = mPoolType;
		}

		public int getPoolType() {
			return poolType;
		}

		public static EnumShuChildPoolType getEnumType(int mPoolType) {
			for (EnumShuChildPoolType mEnumType : EnumShuChildPoolType.values()) {
				if (mEnumType.poolType == mPoolType)
					return mEnumType;
			}
			return null;
		}
	}

	/**
	 * 技能触发条件
	 */
	public enum EnumShuAction {
		/** 攻击时触发 */
		Attack,
		/** 受到攻击时触发 */
		Hurt,
		/** 死亡时触发 */
		Dead,
		/** 升级时生效 */
		LvUp
	}
}
