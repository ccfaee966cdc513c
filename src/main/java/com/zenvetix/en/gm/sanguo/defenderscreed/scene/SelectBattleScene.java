/*
 * Shows the campaign map as one horizontal strip of battle pages inside the "layerBattle" entity,
 * and lets the player page through them with the left and right buttons. onStart reads battle and
 * checkpoint data through BattleRule. It builds a row of page markers (loadCheckRemark) and each
 * battle's page of checkpoint slots (loadBattle), then scrolls the strip to the battle stored in
 * GameConfig.mSelectBattleID. mBattleIndex is the zero-based page on screen; selectBattle clamps
 * it and syncs the marker cursor and arrow buttons, while isMoveEnd blocks a new scroll until the
 * running one ends. Clicking an unlocked checkpoint stores the choice in GameConfig and moves on
 * to the shop or the battle scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.IActivityListener;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CheckPointInfo;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class SelectBattleScene extends SceneBase
{
	ArrayList<BattleInfo> lstBattleInfos;
	BattleRule mBattleRule;
	BaseEntity mLayerBattle;
	Button btnLeft;
	Button btnRight;
	boolean isOut;
	private String mActiveClickName;
	private final String CHECKPOINT_CLICK_LASTNAME="_CheckPointClick";
	/**
	 * Top-left corner of each checkpoint slot on a page, indexed by checkpoint index minus one:
	 * two rows of four, 122 pixels apart horizontally.
	 */
	private final Point[] mCheckPointPositions=new Point[]
	{
		new Point(175, 134),
		new Point(297, 134),
		new Point(419, 134),
		new Point(541, 134),
		
		new Point(175, 258),
		new Point(297, 258),
		new Point(419, 258),
		new Point(541, 258),	
	};
	/**
	 * Offset of the checkpoint number sprite from its slot corner, indexed the same way as
	 * mCheckPointPositions.
	 */
	private final Point[] mNumbers=new Point[]
	{
		new Point(18, 3),
		new Point(14, 3),
		new Point(13, 3),
		new Point(12, 3),
		
		new Point(13, 3),
		new Point(13, 3),
		new Point(13, 3),
		new Point(13, 3),	
	};
	
	private int mSumMoveXLength;
	/**
	 * Zero-based, so it is one less than GameConfig.mSelectBattleID; selectBattle keeps it within
	 * 0..8 to match the nine entries of UN_CHECK_X.
	 */
	private int mBattleIndex;//当前战役
	/**
	 * X of the nine page markers, one per battle; the highlighted cursor is placed 11 pixels to
	 * the right of the entry for mBattleIndex.
	 */
	private final int[] UN_CHECK_X=new int[]
	{
			222, 270, 318, 366, 415, 463, 511, 559, 607
	};
	private final int UN_CHECK_Y=425;
	private final int CHECK_Y=436;
	
	private final int mUnBattleX=256;
	private final int mUnBattleY=91;
	
	/**
	 * False while a page-scroll animation runs; only mMoveEndListener and onStart set it back to
	 * true.
	 */
	private boolean isMoveEnd;
	
	private Sprite mCheckSprite;
	
	/**
	 * Width of one battle page: battle n is drawn at (n-1)*560 along the strip, and each arrow
	 * press moves the strip by this amount.
	 */
	private final int moveXDistince=560;
	
	public SelectBattleScene()
	{
		super(true);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		isMoveEnd=true;
		mLayerBattle=getEntityManager().getEntity("layerBattle");
		WSWLog.i("选择关卡场景");
		MusicManager.play("bgMusic");
		isOut=false;
		mBattleRule=new BattleRule(WSWAndEngineActivity.getInstance());		
		GameConfig.mHelpIDs=mBattleRule.getNeedHelps();
		mBattleIndex=GameConfig.mSelectBattleID-1;
		
		Image bgRight=(Image)getEntityManager().getEntity("bgRight");
		bgRight.getEntity().setFlippedHorizontal(true);
		
		btnLeft=(Button)getEntityManager().getEntity("btn_left");
		btnRight=(Button)getEntityManager().getEntity("btn_right");
		btnRight.getEntity().setFlippedHorizontal(true);		
		// The left arrow starts hidden; selectBattle then decides the final visibility of both
		// arrows.
		btnLeft.hide();
		
		loadCheckRemark();
		loadBattle();
		// Shifting the layer left by mBattleIndex*560 brings the stored battle into view, e.g.
		// battle 3 shifts it by 1120; selectBattle then moves the cursor and arrows to that page.
		if(GameConfig.mSelectBattleID>1)
		{
			mLayerBattle.getEntity().setPosition(mLayerBattle.getEntity().getX()-mBattleIndex*moveXDistince, mLayerBattle.getEntity().getY());
			selectBattle();
		}
		
		((IActivityListener)WSWAndEngineActivity.getInstance()).showAD((short)4);
	}
	
	/**
	 * 当场景离开，销毁或者隐藏时调用
	 */
	public void onStop()
	{
		super.onStop();
		((IActivityListener)WSWAndEngineActivity.getInstance()).hideAD();
	}
	
	
	/**
	 * Builds one Entity per battle from getBattles, attaches each to mLayerBattle, then writes the
	 * star total and calls selectBattle. Battles with id below 9 get a title and checkpoint slots;
	 * any other id gets only the "R9Icon" sprite. sumScore adds the best score of each unlocked
	 * checkpoint on the current difficulty, so locked checkpoints add nothing.
	 */
	private void loadBattle()
	{
		lstBattleInfos=mBattleRule.getBattles();
		Entity mCheckPoint;
		Sprite mBattleName;
		ArrayList<Sprite> lstEmpty;
		ArrayList<Sprite> lst;
		Point point;
		Point pointTxt;
		int sumScore=0;
		for(BattleInfo battleInfo:lstBattleInfos)
		{	
			// For example, battle 4 is placed at x 1680.
			int appandX=(battleInfo.getId()-1)*moveXDistince;
			//加载一个战役
			mCheckPoint=new Entity(appandX, 30);
			if(battleInfo.getId()<9)
			{
				mBattleName=WSWEntity.createSprite(this, 165, 41, "Rtitle"+battleInfo.getId());			
				mCheckPoint.attachChild(mBattleName);
				//加载战役的关卡
				ArrayList<CheckPointInfo> lstInfos=mBattleRule.getCheckPointByBattleID(battleInfo.getId());
				
				
				for(CheckPointInfo info:lstInfos)
				{
					// Checkpoint indexes are taken as 1..8, matching the eight entries of both
					// position tables.
					point=mCheckPointPositions[info.getCheckPointIndex()-1];//确定显示坐标
					pointTxt=mNumbers[info.getCheckPointIndex()-1];
					//关底图
					mCheckPoint.attachChild(WSWEntity.createSprite(this, point.x+0, point.y+0, "checkPointbg"+info.getCheckPointIndex()));
					boolean isStart;
					int maxScore;
					// Difficulty 1 reads the hard-mode unlock flag and score; any other value uses
					// the normal ones.
					if(GameConfig.mSelectDifficulty==1)//当前难度是否解锁
					{
						isStart=info.isHardStart();
						maxScore=info.getMaxHardScore();
					}
					else
					{
						isStart=info.isStart();
						maxScore=info.getMaxScore();
					}
					// A locked slot gets only the lock sprite, with no click button, stars or
					// number.
					if(!isStart)
					{
						//锁
						mCheckPoint.attachChild(WSWEntity.createSprite(this, point.x+29, point.y+16, "checkPointLock"));
					}
					else
					{
						lstEmpty=new ArrayList<Sprite>();
						//星星背景
						lstEmpty.add(WSWEntity.createSprite(this, point.x-10, point.y+66, "starBg"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size()-1));
						//空按钮
						mCheckPoint.attachChild(WSWEntity.createButton(this, point.x-8, point.y-9,"clickCheckPoint", 
								battleInfo.getId()+"-"+info.getCheckPointIndex()+CHECKPOINT_CLICK_LASTNAME).getEntity());
						//空星星
						lstEmpty.add(WSWEntity.createSprite(this, point.x-6, point.y+61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size()-1));
						
						lstEmpty.add(WSWEntity.createSprite(this, point.x+25, point.y+61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size()-1));
						
						lstEmpty.add(WSWEntity.createSprite(this, point.x+56, point.y+61, "emptyStar"));
						mCheckPoint.attachChild(lstEmpty.get(lstEmpty.size()-1));
						
						//显示关底数字
						lst=new ArrayList<Sprite>();
						lst.add(WSWEntity.createSprite(this, point.x+pointTxt.x, point.y+pointTxt.y, "txt"+info.getCheckPointIndex()));
						mCheckPoint.attachChild(lst.get(lst.size()-1));
						
						//显示星星
						switch (maxScore)
						{
								case 3:
									lst.add(WSWEntity.createSprite(this, point.x+62, point.y+66, "redStar"));
									mCheckPoint.attachChild(lst.get(lst.size()-1));
								case 2:
									lst.add(WSWEntity.createSprite(this, point.x+31, point.y+66, "redStar"));
									mCheckPoint.attachChild(lst.get(lst.size()-1));
								case 1:
									lst.add(WSWEntity.createSprite(this, point.x+0, point.y+66, "redStar"));
									mCheckPoint.attachChild(lst.get(lst.size()-1));
									break;
						}
						if(GameConfig.mSelectDifficulty==1)
							sumScore+=info.getMaxHardScore();
						else
							sumScore+=info.getMaxScore();
					}
				}			
				mLayerBattle.getEntity().attachChild(mCheckPoint);
			}
			else
			{
				mBattleName=WSWEntity.createSprite(this, 248, 82, "R9Icon");	
				mCheckPoint.attachChild(mBattleName);
				
				mLayerBattle.getEntity().attachChild(mCheckPoint);
			}
					
		}
		
		Text txt_score=(Text)getEntityManager().getEntity("txt_score");
		txt_score.setText(Integer.toString(sumScore)+"/"+GameConfig.getSumBattleScore());
		selectBattle();
	}
	
	/**
	 * 初始化关卡标识
	 */
	private void loadCheckRemark()
	{
		// The marker row is shifted 30 pixels left; the unchecked markers sit at y 425, while the
		// single cursor sprite sits at y 436 and is moved by selectBattle.
		Entity mCheckEntity=new Entity(-30f, 0f);
		Sprite mSprite;
		for(int x:UN_CHECK_X)
		{
			mSprite=new Sprite(x, UN_CHECK_Y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "campaincheckpoint_unchecked"), 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			mCheckEntity.attachChild(mSprite);
		}
		mCheckSprite=new Sprite(0, CHECK_Y, WSWAndEngineActivity.getResourceManager().getTextureRegion(this, "campaincheckpoint_checked"), 
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mCheckEntity.attachChild(mCheckSprite);
		getEntityManager().getEntity("layerOperation").getEntity().attachChild(mCheckEntity);
	}
	
	
	/**
	 * 选择战役动画
	 */
	private void selectBattle()
	{
		
		// Clamping keeps mBattleIndex a valid index into UN_CHECK_X; e.g. index 2 puts the cursor
		// at 318 + 11 = 329.
		if(mBattleIndex<0)
			mBattleIndex=0;
		else if(mBattleIndex>8)
			mBattleIndex=8;

		// Both arrows are shown first and then the one at an edge is hidden, so moving away from
		// an edge brings it back.
		btnLeft.show();
		btnRight.show();
		//设置光标
		mCheckSprite.setPosition(UN_CHECK_X[mBattleIndex]+11, CHECK_Y);
		if(mBattleIndex==0)
			btnLeft.hide();		
		else if(mBattleIndex==8)
			btnRight.hide();
	}
	
	@Override
	public void onEvent(final String e)
	{
		super.onEvent(e);
		if(e.equals("btnBack"))
		{
			transitScene(IndexScene.class);
		}
		else if(e.equals("btn_left")&&isMoveEnd)
		{
			// Clearing isMoveEnd drops further arrow presses until the 0.3-second move ends;
			// otherwise a second press would start from a mid-animation x and leave the strip off
			// the 560-pixel page grid.
			isMoveEnd=false;
			float x=mLayerBattle.getEntity().getX();
			MoveXModifier mMoveModifier=new MoveXModifier(0.3f, x, x+moveXDistince, mMoveEndListener);
        	mLayerBattle.getEntity().registerEntityModifier(mMoveModifier);
			// The index changes right away, so the cursor updates before the animation finishes.
			mBattleIndex--;
			selectBattle();
		}
		else if(e.equals("btn_right")&&isMoveEnd)
		{
			isMoveEnd=false;
			float x=mLayerBattle.getEntity().getX();
			MoveXModifier mMoveModifier=new MoveXModifier(0.3f, x, x-moveXDistince, mMoveEndListener);
        	mLayerBattle.getEntity().registerEntityModifier(mMoveModifier);
			mBattleIndex++;
			selectBattle();
		}
		else if(e.contains(CHECKPOINT_CLICK_LASTNAME))
		{
			// e.g. "2-5_CheckPointClick" becomes "2-5" and splits into "2" and "5"; only the
			// checkpoint part is stored, and the battle id is taken from the page on screen.
			String[] temps=e.replace(CHECKPOINT_CLICK_LASTNAME, "").split("-");
			GameConfig.mSelectCheckPoint=Integer.parseInt(temps[1]);
			if(GameConfig.mSelectBattleID!=(mBattleIndex+1))//是否点击规定关卡
			{
				GameConfig.mSelectBattleID=mBattleIndex+1;
			}
			
			// Goes on only when the clicked event text contains the current battle id and
			// checkpoint, i.e. the button lies on the page being shown.
			if(e.contains(GameConfig.mSelectBattleID+"-"+GameConfig.mSelectCheckPoint))
			{
				// If the FirstPlay help id is absent from GameConfig.mHelpIDs, set in onStart, the
				// player goes to ShopScene; if it is present, HuangZhong is preset as the general
				// and the shop is skipped.
				if(!GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.FirstPlay.getID()))
				{
					transitScene(ShopScene.class);
				}
				else
				{
					GameConfig.mSelectGeneralsID=EnumCommon.EnumGeneralsType.HuangZhong.getGeneralsID();
					transitScene(BattleScene.class);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Shared by both arrow moves; it re-enables scrolling once the strip reaches its target.
	 */
	private IEntityModifier.IEntityModifierListener mMoveEndListener=new IEntityModifier.IEntityModifierListener()
	{
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
		{
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
		{
			isMoveEnd=true;
		}
	};
	
	
	@Override
	public boolean onPressBack()
	{
		// Saves the config through AppConfigRule before returning to IndexScene; returning true
		// reports the back press as handled.
		new AppConfigRule(WSWAndEngineActivity.getInstance()).saveLastConfigInfo();
		transitScene(IndexScene.class);
		return true;
	}

}
