/*
 * Contract every Wei soldier meets: initValue once per spawn, onSoliderUpdate each tick in
 * seconds, doSkillLosedBlood after losing HP.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * 魏国兵接口
 */
public interface IWeiSolider {

	/**
	 * 出兵时初始化
	 * @param mId 出兵表中的兵ID
	 */
	public void initValue(Entity eParent, int rowIndex, int mId);

	/**
	 * 以秒为单位 更新
	 */
	public void onSoliderUpdate(float secondsElapsed);

	/**
	 * 掉血后触发的技能
	 */
	public void doSkillLosedBlood();

	/**
	 * 记录包含自己的攻击目标列表
	 */
	public void addParentList(ArrayList<BaseWeiSolider> list);

	/**
	 * Paired with detachOtherChild; both take any IEntity.
	 */
	public void attachOtherChild(IEntity pEntity);

	public void detachOtherChild(IEntity pEntity);
}
