package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

/**
 * 魏国兵相关枚举
 */
public class EnumWeiSolider {

	/**
	 * 魏国兵种. The constant names are texture prefixes ("LV1Wei_Knight_Walk"). The pool type is
	 * group*10+level: group 0 infantry, 1 heavy armour, 2 assassin, 3 knight, 4 tank; the bosses
	 * are 100x (general) and 200x (civil official). The smoke items are not soldiers.
	 */
	public enum EnumWeiSoliderType {
		/**
		 * poolType, gold for the kill, attack frame that deals the damage.
		 */
		LV1WEIInfantry(1, 10, 2), LV2WEIInfantry(2, 15, 2), LV3WEIInfantry(3, 20, 2),
		LV1Wei_heavyArmor(11, 15, 2), LV2Wei_heavyArmor(12, 20, 2), LV3Wei_heavyArmor(13, 25, 2),
		LV1Wei_Assassin(21, 15, 2), LV2Wei_Assassin(22, 20, 2), LV3Wei_Assassin(23, 25, 2),
		LV1Wei_Knight(31, 20, 2), LV2Wei_Knight(32, 25, 2), LV3Wei_Knight(33, 30, 2),
		LV1wei_Tank(41, 25, 0), LV2wei_Tank(42, 30, 0), LV3wei_Tank(43, 35, 0),
		WeiWarrior(1004, 200, 3),
		WeiWenguan(2004, 200, 3),
		SmokeTop(90, 0, 0), SmokeBottom(91, 0, 0);

		private int poolType;
		private int gold;
		/** 攻击动画中造成伤害的帧 */
		public int mAttackHurtIndex;

		EnumWeiSoliderType(int mPoolType, int mGold, int attackHurtIndex) {
			poolType = mPoolType;
			gold = mGold;
			mAttackHurtIndex = attackHurtIndex;
		}

		public int getPoolType() {
			return poolType;
		}

		/**
		 * 击杀获得的金币
		 */
		public int getGold() {
			return gold;
		}

		/**
		 * 兵种克制的额外伤害: HURT_PRESENT of the damage when this group counters the Shu type
		 * (heavy armour beats knights, knights beat infantry, assassins beat archers and wizards),
		 * otherwise 0.
		 */
		public int addRestraintHurt(EnumShuSoliderType mEnumShuSoliderType, int mHurt) {
			boolean isRestraint = false;
			switch (poolType / 10) {
			case 1:// 重装兵
				isRestraint = mEnumShuSoliderType == EnumShuSoliderType.SHUKnight;
				break;
			case 2:// 刺客
				isRestraint = mEnumShuSoliderType == EnumShuSoliderType.SHUArcher
						|| mEnumShuSoliderType == EnumShuSoliderType.SHUWizard;
				break;
			case 3:// 骑兵
				isRestraint = mEnumShuSoliderType == EnumShuSoliderType.SHUInfantry;
				break;
			default:
				break;
			}
			return isRestraint ? (int) (mHurt * GameConfig.HURT_PRESENT) : 0;
		}

		public static EnumWeiSoliderType getEnumWeiSoliderType(int mPoolType) {
			for (EnumWeiSoliderType mEnumType : EnumWeiSoliderType.values()) {
				if (mEnumType.poolType == mPoolType)
					return mEnumType;
			}
			return null;
		}
	}

	/**
	 * 魏国兵动作. stay, Attack, Dead, Walk and Escape are texture suffixes; Hurt and Explode are
	 * states only.
	 */
	public enum EnumWeiSoliderActionType {
		stay, Attack, Dead, Walk, Escape, Hurt, Explode
	}
}
