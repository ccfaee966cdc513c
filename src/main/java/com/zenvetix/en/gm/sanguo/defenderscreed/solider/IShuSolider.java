/*
 * Contract for a Shu unit: initValue places it, onSoliderUpdate drives it each frame, underAttack
 * takes hits from Wei soldiers, and upAction reacts after a skill upgrade.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * 蜀国兵接口
 */
public interface IShuSolider {

	/**
	 * 升级后的行为
	 * @param skillID 升级的技能
	 */
	public void upAction(int skillID);

	/**
	 * 放置到战场时初始化
	 */
	public void initValue(Entity eParent, int rowIndex, int columnIndex);

	public void attachOtherChild(IEntity pEntity);

	public void detachOtherChild(IEntity pEntity);

	/**
	 * 以秒为单位 更新
	 */
	public void onSoliderUpdate(float secondsElapsed);

	/**
	 * 被魏兵攻击
	 */
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider);

	/**
	 * 记录包含自己的攻击目标列表
	 */
	public void addParentList(ArrayList<BaseShuSolider> list);
}
