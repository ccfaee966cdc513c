package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.IEntity;

/**
 * Creates one skill icon of the selected general for a skill id; the icon flies into a soldier's
 * buff badge.
 */
public class DrawableGeneralsSkillEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableGeneralsSkillEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		// The same "<General><skillID>" image as the skill slot, e.g. "HuangZhong2".
		return WSWEntity.createSprite(mSceneBase, 0, 0,
				GameConfig.mSelectGenerals.getEnumGeneralsType().toString() + pPoolType);
	}

}
