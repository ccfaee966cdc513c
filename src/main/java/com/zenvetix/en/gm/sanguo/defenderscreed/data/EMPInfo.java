/*
 * Holds one EMP item row in memory: its ID, its type and a count that addCount raises by any
 * amount and removeCount lowers by exactly one.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;

public class EMPInfo {
	int id;
	EnumEMPType mEnumEMPType;

	public int getId() {
		return id;
	}

	public EnumEMPType getmEnumEMPType() {
		return mEnumEMPType;
	}

	public int getCount() {
		return count;
	}

	public void addCount(int addCount) {
		this.count += addCount;
	}

	public void removeCount() {
		this.count--;
	}

	int count;

	public EMPInfo(int id, EnumEMPType mEnumEMPType, int count) {
		this.id = id;
		this.mEnumEMPType = mEnumEMPType;
		this.count = count;
	}
}
