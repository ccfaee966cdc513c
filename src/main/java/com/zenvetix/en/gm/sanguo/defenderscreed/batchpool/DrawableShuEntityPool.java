/*
 * Creates one new Shu soldier of the requested kind for a battle-scene pool. allocateItem
 * overrides the base handler's allocation step: it turns the numeric pool type into an
 * EnumShuSoliderType and calls the matching soldier constructor with the battle scene. The
 * constructor disables the base's manage scheme and keeps the scene as a BattleScene for those
 * constructors.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.HeavyArmorShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.InfantryShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;

import org.andengine.entity.IEntity;

public class DrawableShuEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableShuEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// Throws ClassCastException if the scene is not a BattleScene, because every soldier
		// constructor below takes the battle scene.
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		IEntity mBaseShuSolider = null;
		// The integer must map to one of the soldier types listed below; any other type falls to
		// the default case.
		EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType = EnumShuSolider.EnumShuSoliderType.getEnumShuSoliderType(pPoolType);
		switch(mEnumShuSoliderType){
	    case SHUFarmer:
	    	mBaseShuSolider = new FarmerShuSolider(mSceneBase);
			break;
	    case SHUArcher:
	    	mBaseShuSolider = new ArcherShuSolider(mSceneBase);
			break;
	    case SHUHeavyArmor:
	    	mBaseShuSolider = new HeavyArmorShuSolider(mSceneBase);
			break;
	    case SHUInfantry:
	    	mBaseShuSolider = new InfantryShuSolider(mSceneBase);
			break;
	    case SHUKnight:
	    	mBaseShuSolider = new KnightShuSolider(mSceneBase);
			break;
	    case SHUWizard:
	    	mBaseShuSolider = new WizardShuSolider(mSceneBase);
			break;
	    case SHUCatapult:
	    	mBaseShuSolider = new CatapultShuSolider(mSceneBase);
			break;
	    case SHUDrummer:
	    	mBaseShuSolider = new DrummerShuSolider(mSceneBase);
			break;
    	// Unlisted types leave the soldier null, and the caller gets null back.
    	default:
    		break;
		}
		
		return mBaseShuSolider;
	}

}
