package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.Comparator;

/**
 * 魏兵排序 升序排列 X也就是Left属性越小 越在上面, so the soldier nearest the city comes first.
 */
public class SortBaseWeiSolider implements Comparator<BaseWeiSolider> {

	@Override
	public int compare(BaseWeiSolider lhs, BaseWeiSolider rhs) {
		return Float.compare(lhs.getX(), rhs.getX());
	}
}
