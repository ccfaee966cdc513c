/*
 * Builds obstacles for the battle scene's drawable pool: allocateItem turns a pool type id into a
 * new ObstacleEntity of the EnumObstacleType whose getPoolType equals that id.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import org.andengine.entity.IEntity;

/**
 * Creates one new obstacle for an obstacle type id.
 */
public class DrawableObstacleEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableObstacleEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// Only a BattleScene works here; any other SceneBase fails this cast with a
		// ClassCastException.
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		IEntity mObstacleEntity = null;
		// Every type is checked; if none carries pPoolType, null is returned and no entity is
		// made.
		for (EnumObstacle.EnumObstacleType mEnumType : EnumObstacle.EnumObstacleType.values()) {
			if (mEnumType.getPoolType() == pPoolType) {
				mObstacleEntity = new ObstacleEntity(mSceneBase, mEnumType);
			}
		}
		return mObstacleEntity;
	}

}
