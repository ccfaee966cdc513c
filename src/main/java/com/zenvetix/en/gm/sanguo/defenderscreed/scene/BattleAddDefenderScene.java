/*
 * Pop-up for building a defender on the selected battlefield tile: a ring of up to eight soldier
 * buttons, each with a food cost and a cooldown overlay. The first start builds the buttons from
 * the parent battle's mLstShuInfo. Later starts only re-check whether each button is affordable
 * and placeable, switching its up-event between the "_Builder" and "_NoBuilder" names. onEvent
 * takes the slot key from a "_Builder" event and asks the battle to add that soldier unless it is
 * cooling down. Any event other than "_NoBuilder" closes the pop-up, and onUpdate advances each
 * slot's cooldown while it is open.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class BattleAddDefenderScene extends SceneBase {
	
	BaseBattle mBaseBattle;	
	private final String CLICK_NAME="_Builder";
	private final String NO_CLICK_NAME="_NoBuilder";
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	public Image selectedImage;//选中的图片
	protected Entity layerBuilder;	
	/**
	 * Button offsets from the layer origin, clockwise from top-left. Buttons fill these slots in
	 * order of the keys present, so gaps in the keys leave no empty slot.
	 */
	public final Point[] BUILDER_SOLIDER_POINTS  = new Point[]{
		new Point(-67,-66),
		new Point(8,-97),	
		new Point(82,-65),
		new Point(111,8),
		new Point(82,81),
		new Point(8,107),
		new Point(-66,81),
		new Point(-96,8),
	};
	/**
	 * Set on the first build. The layer and buttons are kept after that, so later starts only
	 * refresh their state.
	 */
	boolean isLoad=false;
	
	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		mBaseBattle=getParent();
		selectedImage=mBaseBattle.getSelectImage();	
		
		layerBuilder=getEntityManager().<Entity>getEntity("layerBuilder").getEntity();
		if(!isLoad){
			initBuliderSoliderLayer();
			bgLeft=getEntityManager().<Sprite>getEntity("bgLeft").getEntity();
			bgRight=getEntityManager().<Sprite>getEntity("bgRight").getEntity();	
	    	bgTop=getEntityManager().<Sprite>getEntity("bgTop").getEntity();    	
	    	bgBottom=getEntityManager().<Sprite>getEntity("bgBottom").getEntity();
		}
		else{
			for(int i=0;i<BUILDER_SOLIDER_POINTS.length;i++){
				//如果存在于图层上，更新金额
				if(mBaseBattle.mLstShuInfo.containsKey(i)){
					ShuSoliderInfo mShuSoliderInfo=mBaseBattle.mLstShuInfo.get(i);
					Button mButton=mShuSoliderInfo.mBtn;
					boolean isCanBulider=true;
					// A catapult needs the cell to its right. It is blocked when the current
					// column is the last one (currentColumnIndex+1 == ColumnMax) or when
					// mShuSoliders already holds a soldier in that next cell.
					if(mShuSoliderInfo.mEnumShuSoliderType==EnumShuSoliderType.SHUCatapult){
						if(mBaseBattle.currentColumnIndex+1==BattleField.ColumnMax
								||mBaseBattle.mShuSoliders[mBaseBattle.currentRowIndex][mBaseBattle.currentColumnIndex+1]!=null)
							isCanBulider=false;
					}
					if(mShuSoliderInfo.mEnumShuSoliderType.getCost()>GameConfig.mFoodCount
							||!isCanBulider)
					{						
						// Disabled look: dimmed to 0.3 and the up-event renamed so onEvent ignores
						// it. Child 0 is the mask and child 1 the "no" icon, which depends on the
						// attach order in initBuliderSoliderLayer.
						mButton.getEntity().setColor(0.3f, 0.3f, 0.3f);
						mButton.getConfig().setOnButtonUp(Integer.toString(i)+NO_CLICK_NAME);
						Sprite mMaskImage=(Sprite)mButton.getEntity().getChild(0);
						mMaskImage.setVisible(true);
						Sprite mNoImage=(Sprite)mButton.getEntity().getChild(1);
						mNoImage.setVisible(false);
					}
					else{
						mButton.getEntity().setColor(1f, 1f, 1f);
						mButton.getConfig().setOnButtonUp(Integer.toString(i)+CLICK_NAME);
						Sprite mMaskImage=(Sprite)mButton.getEntity().getChild(0);
						mMaskImage.setVisible(false);
						Sprite mNoImage=(Sprite)mButton.getEntity().getChild(1);
						mNoImage.setVisible(false);	
					}				
				}
			}		
		}
		
		Sprite mSelectSprite=selectedImage.getEntity();		
		// The selection marker is placed on the current tile, and showEmptyArea arranges the four
		// background sprites around the marker's rectangle.
		Point pos = BattleField.TilePositionToScreen(
				mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
		mSelectSprite.setPosition(pos.x, pos.y);
		
		WSWEntity.showEmptyArea( pos.x, pos.y,  mSelectSprite.getWidth(),mSelectSprite.getHeight(), 
				bgLeft,	bgRight, bgTop,	bgBottom);
		// The button ring uses the tile position as adjusted by changeMoveChildSencePosition, not
		// the raw tile position.
		pos=BattleField.changeMoveChildSencePosition(pos, mBaseBattle.currentRowIndex, mBaseBattle.currentColumnIndex);
		layerBuilder.setPosition(pos.x, pos.y);
		selectedImage.show();
	}

	private void initBuliderSoliderLayer() {
		isLoad=true;
		// index counts only the keys present, so buttons pack into the first slots while the key i
		// goes into the event name. For example, if key 5 is the third key present, it takes slot
		// 2 and sends "5_Builder".
		int index=0;
		for(int i=0;i<BUILDER_SOLIDER_POINTS.length;i++){
			  //如果存在于图层上
			  if(mBaseBattle.mLstShuInfo.containsKey(i)){
				    ShuSoliderInfo mShuSoliderInfo=mBaseBattle.mLstShuInfo.get(i);
				    int needFood=mShuSoliderInfo.mEnumShuSoliderType.getCost();
					String textureID=EnumShuSoliderType.getTextureId(mShuSoliderInfo.mID);			
					Button mButton=WSWEntity.createButton(this,
							BUILDER_SOLIDER_POINTS[index].x, 
							BUILDER_SOLIDER_POINTS[index].y, 
							textureID, Integer.toString(i)+CLICK_NAME, false);
					layerBuilder.attachChild(mButton.getEntity());
					
					//遮罩
					Sprite mMaskImage=WSWEntity.createSprite(mBaseBattle, 0, 0, "mask");
					mButton.getEntity().attachChild(mMaskImage);
					//禁止图标
					Sprite mNoImage=WSWEntity.createSprite(mBaseBattle, 6, 6, "no");
					mButton.getEntity().attachChild(mNoImage);					
					//冷却时间
					mShuSoliderInfo.mCoolTimeEntity=addCoolTimeSprite(mShuSoliderInfo);
					mShuSoliderInfo.mCoolTimeEntity.setVisible(false);
					mButton.getEntity().attachChild(mShuSoliderInfo.mCoolTimeEntity);
					//价格背景
					Sprite mSpritebg=WSWEntity.createSprite(mBaseBattle,-2, 45, "LVUPCost_bar");							
					mButton.getEntity().attachChild(mSpritebg);   
					//本级价格
					final Text mFood=WSWEntity.createText(mBaseBattle, mSpritebg.getX()+30,  mSpritebg.getY()+5, 
							"costFont",""+ needFood, 500);
					mButton.getEntity().attachChild(mFood);	
					
					mShuSoliderInfo.mBtn=mButton;
					//粮食足够且可以建造时，按钮可点击
					if(needFood<=GameConfig.mFoodCount
							&&(mShuSoliderInfo.mEnumShuSoliderType!=EnumShuSoliderType.SHUCatapult
							||mBaseBattle.currentColumnIndex!=9))
					{
						
						mButton.getEntity().setColor(1f, 1f, 1f);
						mMaskImage.setVisible(false);
						mNoImage.setVisible(false);
					}
					else{
						mButton.getEntity().setColor(0.3f, 0.3f, 0.3f);
						mButton.getConfig().setOnButtonUp(Integer.toString(i) + NO_CLICK_NAME);
						mMaskImage.setVisible(true);
						mNoImage.setVisible(false);
					}
				    index++;
			  }		
			}
		}
	
	/**
	 * Builds the cooldown overlay from layered "coolbulide1" and "coolbulide2" halves, with the
	 * left halves mirrored. The last two right-side sprites rotate about their left-middle point,
	 * and the red one starts hidden; the caller hides the whole overlay at first.
	 */
	Entity addCoolTimeSprite(ShuSoliderInfo mShuSoliderInfo){		
		Entity mCoolEntity=new Entity();		
		mCoolEntity.attachChild(WSWEntity.createSprite(mBaseBattle, 36, 3, "coolbulide1"));
		Sprite mLeftSprite=WSWEntity.createSprite(mBaseBattle, 3, 3, "coolbulide1");
		mLeftSprite.setFlippedHorizontal(true);
		mCoolEntity.attachChild(mLeftSprite);

		mCoolEntity.attachChild(WSWEntity.createSprite(mBaseBattle, 36, 3, "coolbulide2"));
		Sprite mLeftSprite2=WSWEntity.createSprite(mBaseBattle, 3, 3, "coolbulide2");
		mLeftSprite2.setFlippedHorizontal(true);
		mCoolEntity.attachChild(mLeftSprite2);
		
		Sprite mTopLeftSprite=WSWEntity.createSprite(mBaseBattle, 3, 3, "coolbulide1");
		mTopLeftSprite.setFlippedHorizontal(true);
		mCoolEntity.attachChild(mTopLeftSprite);
		
		//黑色右侧
		Sprite mBluckRightSprite=WSWEntity.createSprite(mBaseBattle, 36, 3, "coolbulide1");
		mBluckRightSprite.setRotationCenter(0, mBluckRightSprite.getHeight()/2);
		mCoolEntity.attachChild(mBluckRightSprite);		
		//红色右侧
		Sprite mRedRightSprite=WSWEntity.createSprite(mBaseBattle, 36, 3, "coolbulide2");
		mRedRightSprite.setVisible(false);
		mRedRightSprite.setRotationCenter(0, mRedRightSprite.getHeight()/2);
		mCoolEntity.attachChild(mRedRightSprite);
		return mCoolEntity;
	}	

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		WSWLog.i("event: "+event);
		if(event.contains(CLICK_NAME)){
			// Removing the suffix leaves the map key, e.g. "5_Builder" gives 5.
			int lstIndex=Integer.parseInt(event.replace(CLICK_NAME, ""));
			ShuSoliderInfo mShuSoliderInfo=mBaseBattle.mLstShuInfo.get(lstIndex);		
			//不在冷却时间
			if(!mShuSoliderInfo.mCoolTimeEntity.isVisible()){				
				SoundManager.play("blrClick");
				mBaseBattle.soliderAddNew(lstIndex);				
				selectedImage.hide();
				showParentScene();
			}			
		}
		else if(event.contains(NO_CLICK_NAME)){
			//Pass it
		}
		else{
			// Any other event, such as a tap outside the buttons, hides the marker and closes the
			// pop-up without building.
			selectedImage.hide();
			showParentScene();
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// Before the first build the slots have no cooldown entity, so updates wait for isLoad.
		if(isLoad){			
			for (int soliderID : mBaseBattle.mLstShuInfo.keySet()) {
				ShuSoliderInfo info = mBaseBattle.mLstShuInfo.get(soliderID);
				//冷却时间					
				if (info.mCoolTimeEntity != null&&!info.isCreate()){
					info.onUpdate(secondsElapsed);					
				}
			}				
		}
	}
	
	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {
		return true;
	}

	
}
