package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

/**
 * 技能信息；
 */
public class SkillInfo{
	/**
	 * 技能ID；对应不同的技能
	 */
	private int id;
	/**
	 * 技能等级；
	 */
	private int lv;
	/**
	 * 技能 触发条件
	 */
	private EnumShuSolider.EnumShuAction enumAction;
	/**
	 * 二维数组，按技能等级存放对应的技能数值
	 */
	private float[][] levelValues;
	
	/**
	 * @param enumAction 技能 触发条件;
	 * @param levelValues 技能数值
	 */
	public SkillInfo(int skillID,final EnumShuSolider.EnumShuAction enumAction, final float[][] levelValues) {
		this.enumAction = enumAction;
		this.levelValues = levelValues;
		id = skillID;
		initValue();
	}

	public void  initValue(){
		lv = 1;
	}
	
	/**
	 * 技能等级增加一级
	 */
	public void upSkillLv(){
		lv++;
	}
	
	/**
	 * 获取技能等级
	 * @return 技能等级
	 */
	public int getSkillLv() {
		return lv;
	}
	
	/**
	 * 获取技能ID
	 * @return int
	 */
	public int getSkillID(){
	    return id;
	}
	
	
	public float[] getValues(){
		// Level starts at 1, so it maps to row lv-1. upSkillLv has no upper limit, so a level past
		// the row count throws here.
		return levelValues[lv-1];
	}
}
