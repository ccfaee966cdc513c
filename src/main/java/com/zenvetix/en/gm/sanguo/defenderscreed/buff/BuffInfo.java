package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;

/**
 * buff 信息. A soldier that takes a buff keeps this object and writes mBackvalue into it, so a
 * buff meant for several soldiers is copied for each of them.
 */
public class BuffInfo {
	/**
	 * 剩余时间(秒); for JumpLightning the number of jumps left
	 */
	public float mDelayTimes;
	/**
	 * buff 类型
	 */
	public EnumBuffType mEnumBuffType;
	/**
	 * buff 数值
	 */
	public float mValue;
	/**
	 * 实际加上的数值, taken off again when the buff ends
	 */
	public float mBackvalue;
	/**
	 * 来源ID (兵的GUID; 2 巫师冰冻, 3 锦囊)
	 */
	public long mParentGUID;
	/**
	 * 跳跃闪电的搜索范围(格)
	 */
	public float mRange;
	/**
	 * 是否武将技能的buff, 及其技能ID (图标)
	 */
	public boolean isGeneralsBuff;
	public int generalsSkillID;
	/**
	 * 结束时是否降低 buff 等级显示
	 */
	public boolean isBuffLvRemove;

	public BuffInfo(float delayTimes, EnumBuffType mType, float value, long parentGUID) {
		mDelayTimes = delayTimes;
		mEnumBuffType = mType;
		mValue = value;
		mParentGUID = parentGUID;
	}

	public BuffInfo(float delayTimes, EnumBuffType mType, float value, float range, long parentGUID) {
		this(delayTimes, mType, value, parentGUID);
		mRange = range;
	}

	/**
	 * 时间更新. JumpLightning is not timed: its count drops with each jump.
	 */
	public void onUpdateTimes(float secondsElapsed) {
		if (mEnumBuffType != EnumBuffType.JumpLightning) {
			mDelayTimes -= secondsElapsed;
		}
	}

	/**
	 * 复制一份新的buff, with nothing applied yet
	 */
	public BuffInfo BuffInfoCopy() {
		BuffInfo info = new BuffInfo(mDelayTimes, mEnumBuffType, mValue, mRange, mParentGUID);
		info.isGeneralsBuff = isGeneralsBuff;
		info.generalsSkillID = generalsSkillID;
		info.isBuffLvRemove = isBuffLvRemove;
		return info;
	}
}
