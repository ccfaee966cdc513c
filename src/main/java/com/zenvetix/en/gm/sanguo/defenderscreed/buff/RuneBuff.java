package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;

import java.util.HashMap;

/**
 * 锦囊(符文) 的作用范围和buff
 */
public class RuneBuff {

	/**
	 * 锦囊效果表. Fury and extra food have no entry: they need no range or buff.
	 */
	public static HashMap<EnumEMPType, RuneBuff> HSBuffs = new HashMap<EnumEMPType, RuneBuff>();

	/**
	 * 作用范围: rows (x) and columns (y) covered, centred on the chosen tile
	 */
	public int mRangeX;
	public int mRangeY;
	/**
	 * 给兵加的buff (copied for each soldier); for the block, only its time is used
	 */
	public BuffInfo mBuffInfo;

	public RuneBuff(int rangeX, int rangeY, BuffInfo buffInfo) {
		mRangeX = rangeX;
		mRangeY = rangeY;
		mBuffInfo = buffInfo;
	}

	static {
		// Parent 3 marks a purse buff: a second one refreshes the time instead of stacking.

		// 封锁: 岩石挡住魏兵10秒
		HSBuffs.put(EnumEMPType.EMP_Blockoff,
				new RuneBuff(1, 1, new BuffInfo(10, EnumBuffType.WalkSpeed, -1, 3L)));

		// 提振士气: 本行三格内蜀兵攻击间隔-30%, 10秒
		BuffInfo mInspire = new BuffInfo(10, EnumBuffType.AttackSpeed, -0.3f, 3L);
		mInspire.isBuffLvRemove = true;
		HSBuffs.put(EnumEMPType.EMP_Inspire, new RuneBuff(1, 3, mInspire));

		// 生命恢复: 整列蜀兵满血
		HSBuffs.put(EnumEMPType.EMP_HP_recovery, new RuneBuff(5, 1, null));

		// 群体眩晕: 3x3 内魏兵眩晕3秒
		HSBuffs.put(EnumEMPType.EMP_Dizzy,
				new RuneBuff(3, 3, new BuffInfo(3, EnumBuffType.Dizzy, 0, 3L)));

		// 群体减速: 3x3 内魏兵减速50%, 5秒
		HSBuffs.put(EnumEMPType.EMP_Deceleration,
				new RuneBuff(3, 3, new BuffInfo(5, EnumBuffType.WalkSpeed, -0.5f, 3L)));
	}
}
