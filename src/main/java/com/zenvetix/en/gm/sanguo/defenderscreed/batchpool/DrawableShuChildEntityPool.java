/*
 * Creates the shell, weather, status and label entities that a battle scene keeps in a pool, one
 * new object per request. allocateItem overrides the base pool handler's allocation step: it maps
 * the numeric pool type to EnumShuChildPoolType and builds the matching entity, giving it the
 * battle scene. The constructor turns off the base's manage scheme and keeps the scene as a
 * BattleScene, which every projectile constructor and factory call needs.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import android.opengl.GLES20;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePoolHandlerBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSoliderArrow;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSoliderRock;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSoliderIce;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSoliderPoison;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguanFire;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class DrawableShuChildEntityPool extends DrawablePoolHandlerBase{
	
	BattleScene mSceneBase;

	public DrawableShuChildEntityPool(SceneBase pScene, int pLayer) {
		super(pScene, pLayer);
		super.disableManageScheme();
		// The cast throws ClassCastException unless the scene passed in is a BattleScene, so this
		// pool only works inside a battle.
		mSceneBase = (BattleScene)pScene;
	}

	@Override
	public IEntity allocateItem(int pPoolType) {
		IEntity mChildEntity = null;
		EnumShuSolider.EnumShuChildPoolType mEnumType = EnumShuSolider.EnumShuChildPoolType.getEnumType(pPoolType);
		switch(mEnumType){
	    case Arrow:
	    	mChildEntity = new ArcherShuSoliderArrow(mSceneBase);
			break;
	    case Poison:
	    	mChildEntity = new WizardShuSoliderPoison(mSceneBase);
			break;
	    case Ice:
	    	mChildEntity = new WizardShuSoliderIce(mSceneBase);
			break;
	    case Rock:
	    	mChildEntity = new CatapultShuSoliderRock(mSceneBase);
			break;
	    case Dizzy:
	    	mChildEntity = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0, "Dizzy");
			break;
	    case WenguanFire:
	    	mChildEntity = new WeiWenguanFire(mSceneBase);
			break;
	    case rain_thick:
	    	mChildEntity = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_thick");
			break;
	    case rain_long:
	    	mChildEntity = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_long");
			break;
	    case rain_normal:
	    	mChildEntity = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_normal");
			break;
	    case rain_ground:
	    	mChildEntity = WSWEntity.createSprite(mSceneBase, -1000, -1000, "rain_ground");
			break;
	    case Lightning:
	    	mChildEntity = WSWEntity.createAnimatedSprite(mSceneBase, -1000, -1000, "Lightning");
	    	break;
	    case Farmer:
	    	Sprite whiteSprite;
	    	Text mText;
	    	// The Farmer entry is a composite: a bar sprite using standard alpha blending, so its
	    	// translucent pixels mix with what lies behind, carrying a text child and a hidden
	    	// flash sprite.
	    	mChildEntity = WSWEntity.createSprite(mSceneBase, -1000, -1000, "product_number_bar");
			((Sprite)mChildEntity).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	    	// The text starts empty and sits at (35, 6) relative to the bar, because AndEngine
	    	// places children in their parent's coordinates.
	    	mText = WSWEntity.createText(mSceneBase, 35, 6, "autoFarmerFont", "", 500);
	    	mChildEntity.attachChild(mText);
	    	whiteSprite = WSWEntity.createSprite(mSceneBase, -1000, -1000, "product_number_bar_flash");
	    	// The flash overlay starts hidden; it is attached after the text, so AndEngine draws
	    	// it over the text when it is shown.
	    	whiteSprite.setVisible(false);
	    	mChildEntity.attachChild(whiteSprite);
	    	break;
    	// Any type without a case leaves the entity null, and null is what the caller receives.
    	default:
    		break;
		}
		
		return mChildEntity;
	}

}
