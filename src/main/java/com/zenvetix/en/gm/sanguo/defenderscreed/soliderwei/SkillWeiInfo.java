package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

/**
 * 魏兵技能信息
 */
public class SkillWeiInfo {
	/**
	 * 技能ID
	 */
	private int id;
	/**
	 * 技能数值, may be null or empty
	 */
	private float[] values;

	public SkillWeiInfo(int skillID, float[] pValues) {
		id = skillID;
		values = pValues;
	}

	public float[] getValues() {
		return values;
	}
}
