/*
 * Tracks one group of Wei waves and decides, wave by wave, how many soldiers of each type to send.
 * Each getSendWeis call advances the wave counter and works out that wave's hit point budget. It
 * spends the budget on types from initSoldiersTypes, priced by BaseWeiSolider.mHSBloods, then
 * moves mAttackTime forward by the interval and takes the amount spent from mSumHp. isEnd becomes
 * true once every planned wave has been sent or the group's hit points are used up. Budgets grow
 * with the wave number, so later waves are larger.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 魏兵波次
 */

public final class WeiWaveInfo {
	/**
	 * 下一波兵 开始时间（距离关卡开始时间）
	 */
	public int mWaveBeginSecond;
	/**
	 * 本组每一波兵出现的间隔时间, 已出兵的波数
	 */
	int initRefreshInterval, mRefreshNumber;
	/**
	 * 本组魔兽一共几波
	 */
	int initRefreshNumber;
	/**
	 * 魏兵波次总血量
	 */
	int initSumHp, mSumHp;

	/**
	 * 本组可出现的兵种类型
	 */
	int[] initSoldiersTypes;

	/**
	 * 下一次出兵的时间
	 */
	int mAttackTime;

	public WeiWaveInfo(final int beginSecond, final int[] pAttackInfos,
			final int pRefreshInterval, final int pSumHp,
			final int pRefreshNumber) {
		this.mWaveBeginSecond = beginSecond;
		// mAttackTime starts at the group's start second and grows by initRefreshInterval with
		// each wave sent.
		this.mAttackTime = beginSecond;
		initSoldiersTypes = pAttackInfos;
		initRefreshInterval = pRefreshInterval;
		initSumHp = pSumHp;
		initRefreshNumber = pRefreshNumber;
		mSumHp = initSumHp;
		mRefreshNumber = 0;
	}

	public int getSumTimes() {
		// The group's total length in seconds; for example, 5 waves 10 s apart give 50.
		return this.initRefreshInterval * this.initRefreshNumber;
	}

	/**
	 * 一次性 获得 所有波次的类型信息
	 */
	public int[] getApearSoliderTypes() {
		return initSoldiersTypes;
	}

	/**
	 * 获得下一波兵的 出兵信息
	 * 
	 * @return 本波兵数据存储（兵种ID -> 数量）
	 */
	public HashMap<Integer, Integer> getSendWeis() {
		HashMap<Integer, Integer> hsWeiInfos = new HashMap<Integer, Integer>();
		// The counter is raised first, so the budget below uses a wave number that starts at 1.
		mRefreshNumber++;
		// The budget for wave n of N is 100 plus 2*S*n/(N*(N+1)), and these shares add up to S
		// over all waves. With S = 3000 and N = 3, the waves get 600, 1100 and 1600.
		int mSumBlood = 100 + 2 * initSumHp * mRefreshNumber
				/ (initRefreshNumber * (initRefreshNumber + 1));
		int mUseBlood = 0;
		if (initSoldiersTypes.length == 1) {
			WSWLog.iWei("魏国出兵 initSoldiersTypes[0]：" + initSoldiersTypes[0]);
			// With a single type, as many units as fit are sent: a budget of 600 at 250 each gives
			// 2 units and uses 500.
			int count = mSumBlood / BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0]);
			hsWeiInfos.put(initSoldiersTypes[0], count);
			mUseBlood = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0]) * count;

			WSWLog.iWei("魏国出兵: ID_" + initSoldiersTypes[0] + " , Count:"
					+ count + " 消耗血量:" + mUseBlood);
		} else {
			// 根据当前波次计算本波可出现的最大兵种序号
			int maxTypeIndex;
			// Both branches give n + length - N - 1, so higher types unlock only in later waves.
			// With 3 types and 5 waves, waves 1 to 3 use index 0 after clamping, wave 4 uses index
			// 1 and wave 5 uses index 2.
			if (initSoldiersTypes.length >= initRefreshNumber) {
				maxTypeIndex = mRefreshNumber + initSoldiersTypes.length
						- initRefreshNumber - 1;
			} else {
				maxTypeIndex = initSoldiersTypes.length - initRefreshNumber
						+ mRefreshNumber - 1;
			}
            if (maxTypeIndex < 0)
                maxTypeIndex = 0;
            // A random 0 or 1 picks fixed or random spending for this wave.
            sendMode: switch (WSWRandomUtil.getInteger(0, 1)) {
			case 0:
				WSWLog.iWei("魏国出兵 固定模式");
				// Fixed mode walks from the highest unlocked type down to index 0, buying as many
				// of each as the remaining budget allows.
				for (int i = maxTypeIndex; i >= 0; i--) {
					int cost = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[i]);
					if (cost <= mSumBlood - mUseBlood) {
						int count = (mSumBlood - mUseBlood) / cost;
						WSWLog.iWei("魏国出兵: ID_" + initSoldiersTypes[i]
								+ " , Count:" + count + " 消耗血量:" + count
								* cost);
						hsWeiInfos.put(initSoldiersTypes[i], count);
						mUseBlood += cost * count;
					}
				}
				break;
			default:
				WSWLog.iWei("魏国出兵 随机模式 maxTypeIndex:" + maxTypeIndex);
				/**
				 * 最大兵种的单个血量
				 */
				int maxCost = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[maxTypeIndex]);
				// Random mode sends at most one unit of the highest unlocked type, or none if that
				// type costs more than the budget.
				int maxCount = (mSumBlood - mUseBlood) / maxCost;
				if (maxCount > 1)
					maxCount = 1;
				WSWLog.iWei("魏国出兵: ID_" + initSoldiersTypes[maxTypeIndex]
						+ " , Count:" + maxCount + " 消耗血量:" + maxCount
						* maxCost);
				hsWeiInfos.put(initSoldiersTypes[maxTypeIndex], maxCount);
				mUseBlood += maxCost * maxCount;
				ArrayList<Integer> lstWeiTypes = new ArrayList<Integer>();
                // Types with no entry in mHSBloods throw when their null value is unboxed, and are
                // skipped.
                for (int Id : initSoldiersTypes) {
                    try {
                        if (BaseWeiSolider.mHSBloods.get(Id) <= mSumBlood - mUseBlood)
                            lstWeiTypes.add(Id);
                    } catch (Exception e) {
                        // 未配置血量的兵种跳过
                    }
                }

                // maxTypeIndex doesn't change inside this loop, so the loop ends only through
                // break sendMode, once no listed type fits the remaining budget. Each pass buys as
                // many of a random affordable type as fit, which leaves too little for that type,
                // so the next pruning drops it.
                while (maxTypeIndex != 0) {
                    for (int i = 0; i < lstWeiTypes.size(); i++) {
                        if (BaseWeiSolider.mHSBloods.get(lstWeiTypes.get(i)) > mSumBlood
                                - mUseBlood) {
                            lstWeiTypes.remove(i);
                            i--;
                        }
                    }
                    if (lstWeiTypes.size() == 0) {
                        break sendMode;
                    }
                    int index = WSWRandomUtil.getInteger(0,
                            lstWeiTypes.size() - 1);
                    int weiType = lstWeiTypes.get(index);
                    int sumCost = BaseWeiSolider.mHSBloods.get(weiType);
                    int sumCount = (mSumBlood - mUseBlood) / sumCost;
                    // Only the units bought now are charged; an earlier count was paid already.
                    mUseBlood += sumCost * sumCount;
                    if (hsWeiInfos.containsKey(weiType)) {
                        sumCount += hsWeiInfos.get(weiType);
                    }
                    if (sumCount > 0) {
                        WSWLog.iWei("魏国出兵: ID_" + weiType + " , Count:"
                                + sumCount + " 消耗血量:" + sumCount * sumCost);
                        hsWeiInfos.put(weiType, sumCount);
                        continue;
                    } else {
                        lstWeiTypes.remove(index);
                    }
                }

				// Reached only when maxTypeIndex is 0: the rest of the budget goes to type 0,
				// added to any count it already has.
				int sumCost = BaseWeiSolider.mHSBloods.get(initSoldiersTypes[0]);
				int sumCount = (mSumBlood - mUseBlood) / sumCost;
				mUseBlood += sumCost * sumCount;
				if (hsWeiInfos.containsKey(initSoldiersTypes[0])) {
					sumCount += hsWeiInfos.get(initSoldiersTypes[0]);
				}
				hsWeiInfos.put(initSoldiersTypes[0], sumCount);
				WSWLog.iWei("魏国出兵: ID_" + initSoldiersTypes[0] + " , Count:"
						+ sumCount + " 消耗血量:" + sumCost * sumCount);
				break;
			}
		}
		mAttackTime += initRefreshInterval;
		// mSumHp drops by the amount actually spent, so it can reach zero before all waves are
		// sent, and isEnd treats that as the end.
		mSumHp -= mUseBlood;
		return hsWeiInfos;
	}

	/**
	 * 获取魏兵当前波次结束时总剩余血量
	 */
	public int getLastHP() {
		return mSumHp;
	}

	/**
	 * 判断 魏兵 当前波次是否结束
	 */
	public boolean isEnd() {
		if (this.mRefreshNumber >= this.initRefreshNumber || this.mSumHp <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获得n波兵 之间的间隔时间
	 */
	public int getRefreshInterval() {
		// Logs the start of the group only before its first wave is sent.
		if (mRefreshNumber == 0) {
			WSWLog.i("[出兵]出兵大波开始......");
		}
		return initRefreshInterval;
	}

	public int getRefreshNumber() {
		return initRefreshNumber;
	}
}
