/*
 * Turns one Generals row into an object: the integer IsStart flag becomes a boolean, and the
 * comma-separated skill columns become string lists. getEnumGeneralsType maps the row's ID back to
 * its enum constant.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;

import java.util.Collections;

import org.andengine.util.adt.list.SmartList;

public class GeneralsInfo {
	private int iD;
	private String name;

	public SmartList<String> getSkillIndexs() {
		return skillIndexs;
	}

	public void setSkillIndexs(SmartList<String> skillIndexs) {
		this.skillIndexs = skillIndexs;
	}

	private SmartList<String> skillIndexs;

	public SmartList<String> getSkillIDs() {
		return skillIDs;
	}

	public void setSkillIDs(SmartList<String> skillIDs) {
		this.skillIDs = skillIDs;
	}

	private SmartList<String> skillIDs;

	public int getiD() {
		return iD;
	}

	public void setiD(int iD) {
		this.iD = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isStart() {
		return start;
	}

	public void setStart(boolean start) {
		this.start = start;
	}

	private boolean start;

	/**
	 * Only mIsStart equal to 1 counts as started. Splitting keeps empty inner items but drops
	 * trailing ones, so "3,5" gives ["3","5"] and an empty string gives one empty element; both
	 * strings must be non-null.
	 */
	public GeneralsInfo(int mID, String mName, int mIsStart, String mSkillIDs,
			String mSkillIndexs) {
		this.iD = mID;
		this.name = mName;

		this.start = mIsStart == 1;

		skillIDs = new SmartList<String>();
		skillIndexs = new SmartList<String>();
		Collections.addAll(skillIDs, mSkillIDs.split(","));
		Collections.addAll(skillIndexs, mSkillIndexs.split(","));
	}

	/**
	 * Searches the enum constants in order and returns null when no constant's generals ID equals
	 * this ID.
	 */
	public EnumGeneralsType getEnumGeneralsType() {
		EnumGeneralsType enumType = null;

		for (EnumGeneralsType enumGeneralsType : EnumGeneralsType.values()) {
			if (enumGeneralsType.getGeneralsID() == this.iD) {
				enumType = enumGeneralsType;
				break;
			}
		}

		return enumType;
	}
}
