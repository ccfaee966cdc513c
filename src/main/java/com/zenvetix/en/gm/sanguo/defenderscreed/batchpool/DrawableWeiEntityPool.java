/*
 * Builds Wei pool items for the battle scene: allocateItem maps a pool type id to an
 * EnumWeiSoliderType and builds the matching soldier class. The three levels of a unit share one
 * class and receive the exact type. Smoke types instead yield a plain container holding two hidden
 * animated sprites.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AssassinWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.HeavyArmorWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.InfantryWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.KnightWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.TankWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWarrior;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Creates one new Wei soldier for a Wei type id, or a smoke entity whose child 0 is the looping
 * smoke and child 1 its one-shot ending.
 */
public class DrawableWeiEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableWeiEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// The soldier constructors are handed this BattleScene, so the cast runs once here and
		// fails at construction for any other scene.
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		IEntity mBaseWeiSolider = null;
		EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType = EnumWeiSolider.EnumWeiSoliderType.getEnumWeiSoliderType(pPoolType);
		switch(mEnumWeiSoliderType){
	    case LV1WEIInfantry:
	    case LV2WEIInfantry:
	    case LV3WEIInfantry:
	    	// The level comes only from the enum passed in; adding a level means a new case label
	    	// here.
	    	mBaseWeiSolider = new InfantryWeiSolider(mSceneBase, mEnumWeiSoliderType);
			break;
	    case LV1Wei_heavyArmor:
	    case LV2Wei_heavyArmor:
	    case LV3Wei_heavyArmor:
	    	mBaseWeiSolider = new HeavyArmorWeiSolider(mSceneBase, mEnumWeiSoliderType);
			break;
	    case LV1Wei_Assassin:
	    case LV2Wei_Assassin:
	    case LV3Wei_Assassin:
	    	mBaseWeiSolider = new AssassinWeiSolider(mSceneBase, mEnumWeiSoliderType);
			break;
	    case LV1Wei_Knight:
	    case LV2Wei_Knight:
	    case LV3Wei_Knight:
	    	mBaseWeiSolider = new KnightWeiSolider(mSceneBase, mEnumWeiSoliderType);
			break;
	    case LV1wei_Tank:
	    case LV2wei_Tank:
	    case LV3wei_Tank:
	    	mBaseWeiSolider = new TankWeiSolider(mSceneBase, mEnumWeiSoliderType);
			break;
	    case WeiWarrior:
	    	mBaseWeiSolider = new WeiWarrior(mSceneBase, mEnumWeiSoliderType);
			break;
	    case WeiWenguan:
	    	mBaseWeiSolider = new WeiWenguan(mSceneBase, mEnumWeiSoliderType);
			break;
	    case SmokeTop:
	    case SmokeBottom:
	    	// "SmokeTop" loops while the smoke lasts, "SmokeTopEnd" plays once as it clears.
	    	mBaseWeiSolider = new Entity();
	    	// The texture id is the enum name, e.g. "SmokeBottom" for the bottom smoke.
	    	AnimatedSprite mLoopSprite = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0, mEnumWeiSoliderType.toString());
	    	mLoopSprite.setVisible(false);
	    	mBaseWeiSolider.attachChild(mLoopSprite);
	    	// Same name plus "End", e.g. "SmokeBottom" becomes "SmokeBottomEnd".
	    	AnimatedSprite mEndSprite = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0, mEnumWeiSoliderType.toString() + "End");
	    	mEndSprite.setVisible(false);
	    	mBaseWeiSolider.attachChild(mEndSprite);
	    	break;
    	// A type with no case here leaves the result null, so the pool gets nothing for it.
    	default:
    		break;
		}
		
		return mBaseWeiSolider;
	}

}
