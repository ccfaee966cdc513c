package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.IEntity;

/**
 * Creates one soldier-skill icon that flies into a soldier's buff badge. Ids below 1000 are
 * soldier type * 100 + skill number (the skill icon, e.g. "SHUDrummer1"); multiples of 1000 are a
 * purse id * 1000 (the purse icon, e.g. "EMP_Inspire").
 */
public class DrawableSoliderSkillEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableSoliderSkillEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		String textureID;
		if (pPoolType < 1000) {
			textureID = EnumShuSolider.EnumShuSoliderType.getEnumShuSoliderType(pPoolType / 100).toString() + (pPoolType % 100);
		} else {
			textureID = EnumCommon.EnumEMPType.getEnumEMPType(pPoolType / 1000).toString();
		}
		return WSWEntity.createSprite(mSceneBase, 0, 0, textureID);
	}

}
