/*
 * Runs the battle screen on top of BaseBattle: on start it plays music, builds a 3x3 grid of move
 * markers and sets up tutorial state, then routes touches on the battlefield grid. A tap on an
 * empty tile opens the add-defender overlay and a tap on a living soldier opens the edit overlay.
 * A press held for LONG_TOUCH_TIME on a soldier (timed in onUpdate) shows the move grid; dragging
 * runs changeToLattice, and release either calls move or opens the level-up scene. Boss kills and
 * lantern clicks add reward buttons to lstBossRuneBtns, which onUpdate makes blink after 10 s and
 * removes after 15 s, and onEvent turns a click into mBattleRule.addEMP.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.EMPInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

/** 
* 游戏战斗界面
 */
public class BattleScene extends BaseBattle {
	
	/**
	 * Seconds a press must be held before it becomes a long press; onUpdate compares touchTimes
	 * against it to open the move grid, and the action-up branch uses it to recognise a short tap.
	 */
	final float LONG_TOUCH_TIME = 0.3f;
	/**
	 * Seconds since the current action-down, advanced in onUpdate only while isDownVolidate is
	 * true.
	 */
	float touchTimes;
	/**
	 * True from an action-down on a tile holding a soldier until release or until the press
	 * becomes a long press; a touch outside the grid or on an empty tile clears it at once.
	 */
	boolean isDownVolidate;
	/**
	 * Set when the reward buttons start blinking, so the 10 s branch registers the blink loop only
	 * once and the 15 s cleanup runs only after it.
	 */
	protected boolean isBossRuneAlphaRun;
	/**
	 * Seconds since the latest reward drop; both appear methods reset it to 0 and the 15 s cleanup
	 * sets it to -1, which stops the timer.
	 */
	protected float bossRuneRunTimes;
	/**
	 * Cost badge shown next to the marker under a dragged soldier when that tile is empty; it is
	 * hidden on every drag step and on release.
	 */
	Image imgMoveCost;
	Text txtMoveSoliderCost;
	@Override
	public void onStart() {
		super.onStart();
		MusicManager.play("bgMusic");
		GameConfig.GameOverCount = 0;
		// Binds a touch area on action-down so later move and up events go to the same area.
		getScene().setTouchAreaBindingOnActionDownEnabled(true);
		mScene.setRotationCenter(78, 20);
		initScene();
		
		imgMoveCost = (Image)getEntityManager().getEntity("imgMoveCost");
		imgMoveCost.hide();
		txtMoveSoliderCost = (Text)getEntityManager().getEntity("txtMoveSoliderCost");
		
		// Creates nine markers at offsets -75, 0 and 75 on each axis, each inserted at index 0, so
		// the order is reversed: the marker at (75,75) ends at index 0 and the one at (-75,-75) at
		// index 8. Any child layerMove already held is pushed to index 9, which the code uses as
		// the highlight for the chosen marker.
		for (int c = -1; c <= 1; c++) {
			for (int r = -1; r <= 1; r++) {
				int x = r * 75;
				int y = c * 75;
				layerMove.attachChild(WSWEntity.createSprite(this, x, y,
						"movechecker"), 0);
			}
		}

		// The highlight and the whole grid stay hidden until a long press calls moveShuSolider.
		layerMove.getChild(9).setVisible(false);	
		layerMove.setVisible(false);
		
		Text txt_BattleTitle = (Text)getEntityManager().getEntity("txt_BattleTitle");
		// Shows the battle and checkpoint ids joined by a dash, for example battle 2 checkpoint 3
		// gives "2-3".
		txt_BattleTitle.setText(new StringBuilder().append(GameConfig.mSelectBattleID).append("-").append(GameConfig.mSelectCheckPoint).toString());
		
		//没有新手教程时不处理
		if(GameConfig.mHelpIDs == null || GameConfig.mHelpIDs.size() == 0){
			return;
		}
		
		//难度-章-关 为第一关且首次游戏
		if(GameConfig.mSelectDifficulty == 0 && GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 1
				&& GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.FirstPlay.getID())){
			
			// Food is set to zero before adding 50, so the first tutorial battle does not inherit
			// food from GameConfig.
			isFirstPlay = true;
			GameConfig.mFoodCount = 0;
			addFood(50);
			GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.FirstPlay;
		} 
		
	}

	@Override
	public void initScene() {
		clearFuryEMP();
		super.initScene();
		// Clearing the press state means a restarted scene cannot fire a long press left pending
		// from before.
		touchTimes = 0;
		isDownVolidate = false;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		
		//新手教程：孔明灯点击提示
		if(btnKongMing!=null && btnKongMing.getEntity().isVisible() && GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0
				&& GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.ClickKongMing.getID())){
			//显示了并且 处于在控制范围内的位置
			if(btnKongMing.getEntity().getX()>=50 && btnKongMing.getEntity().getX()<=750 && btnKongMing.getEntity().getY()>=50 && btnKongMing.getEntity().getY()<=450){
				// The point is recorded only while the lantern lies in the box x 50 to 750, y 50
				// to 450; at x = 40 this frame is skipped and no hint is selected.
				GameConfig.mHelpPointValue = new Point((int)btnKongMing.getEntity().getX(), (int)btnKongMing.getEntity().getY());
				GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.ClickKongMing;
			}
		}
		
		
		//锦囊掉落后计时
		if(bossRuneRunTimes>=0.0f && lstBossRuneBtns.size()>0){
			bossRuneRunTimes = bossRuneRunTimes + secondsElapsed;
			// After 15 s, and only once blinking has started, the backdrop and all remaining
			// buttons are removed and the timer is parked at -1.
			if(bossRuneRunTimes>=15.0f && isBossRuneAlphaRun){
				isBossRuneAlphaRun = false;
				//清空所有
				bossRuneRunTimes = -1.0f;
				mBossRuneEntity.setVisible(false);
				mBossRuneEntity.getChild(0).clearEntityModifiers();
				mBossRuneEntity.getChild(1).clearEntityModifiers();
				
				int i=0;
				// i is decremented and incremented back, so it stays 0 and each pass takes the
				// current head of the list; every button is disabled and shrunk to zero over 0.4 s
				// until the list is empty.
				while(lstBossRuneBtns.size()>0){
					final Button btn = lstBossRuneBtns.get(i);
					btn.setDisable(true, false);
					btn.getEntity().registerEntityModifier(new ScaleModifier(0.4f, 0.83f, 0.0f));
					lstBossRuneBtns.remove(0);
					i--;
					i++;
				}
				
			}else if(bossRuneRunTimes>=10.0f && !isBossRuneAlphaRun){
					// From 10 s each button fades between alpha 1 and 0.4 on a 0.8 s loop as a
					// warning before removal.
					isBossRuneAlphaRun = true;
					for(Button btn : lstBossRuneBtns){
						btn.getEntity().registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.4f, 1.0f, 0.4f), new AlphaModifier(0.4f, 0.4f, 1.0f))));
					}
			}
		}
		
		// Once the hold reaches 0.3 s, clearing isDownVolidate stops the later action-up from
		// being treated as a tap, and a living non-catapult soldier gets the move grid.
		if(isDownVolidate){
			touchTimes = touchTimes + secondsElapsed;
			if(touchTimes>=LONG_TOUCH_TIME){
				times = 0f;
				isDownVolidate = false;
				BaseShuSolider info = getSelectBaseShuSolider();
				//这里需要判断是否是有蜀兵
				if(info!=null && info.isLive() && info.mEnumShuSoliderType != EnumShuSolider.EnumShuSoliderType.SHUCatapult){
					moveShuSolider();	
					// The empty child scene is shown together with the move grid while the drag is
					// in progress.
					showChildScene("BattleEmptyScene");
				}
			}
		}
	}
	/**
	 * Last touch position during a drag; each move event shifts the soldier by the difference from
	 * it.
	 */
	float oldx;
	float oldy;
	float times;
	/** 
	 * 设置可以移动到的位置
	 */
	public void moveShuSolider() {
		// Relies on a selected soldier; the only call in this class comes from onUpdate after a
		// non-null, living check.
		BaseShuSolider info = getSelectBaseShuSolider();
		info.setScaleY(info.getActiveAnimatedSprite().getHeight());
		// Enlarges the held soldier by 1.1 while it is picked up; the release branch sets scale
		// back to 1.0.
		info.setScale(1.1f);
		layerMove.setVisible(true);
		layerMove.getChild(9).setVisible(false);  //是否可以移动判断
		// Centres the marker grid on the soldier, so each marker sits one 75 px tile away.
		layerMove.setPosition(info.getX(), info.getY());
		for (int i = 0; i < MOVE_POSITIONS.length; i++) {
			layerMove.getChild(i).setVisible(true);
			// Each MOVE_POSITIONS entry gives a row and column offset from the current tile, which
			// yields the target tile for marker i.
			int row = currentRowIndex + MOVE_POSITIONS[i].x;
			int column = (currentColumnIndex) + MOVE_POSITIONS[i].y;
			if(MOVE_POSITIONS[i].x == 0 && MOVE_POSITIONS[i].y == 0){
				//中心点示意 不需要
				layerMove.getChild(i).setVisible(false);
			}
			//当没有兵了 看粮草是否足够
			else if(getSelectBaseShuSolider(row, column) == null && GameConfig.mFoodCount<info.getMoveCost() ){
				layerMove.getChild(i).setVisible(false);
			}else if(!(row>=0 && row<=4 && column>=0 && column<=9)){
				continue;
			}else{
				//当前位置有蜀兵
				if(getSelectBaseShuSolider(row, column) != null){
					//当前位置蜀兵是1级 
					boolean isUse = true;
					if(getSelectBaseShuSolider(row, column).mLeavel == 1){
						if(info.isMax()){
							isUse = false;
						}else if(getSelectBaseShuSolider(row, column).mEnumShuSoliderType.getPoolType() != info.mEnumShuSoliderType.getPoolType()){
							isUse = false;
						}else if(getSelectBaseShuSolider(row, column).mLeavel != 1){
							isUse = false;
						}
					}else if(info.mLeavel == 1){
						//如果是1级意味这服给过去的是满级了
						mMoveLvUpPoint = null;
						if(isUse){
							BaseShuSolider toInfo = getSelectBaseShuSolider(row, column);
							if(toInfo.isMax()){
								isUse = false;
							}else if(toInfo.mEnumShuSoliderType.getPoolType() != info.mEnumShuSoliderType.getPoolType()){
								isUse = false;
							}else if(info.mLeavel != 1){
								isUse = false;
							}else{
								mMoveLvUpPoint = new Point(row, column);
							}
						} 
					}else{
						//说明都是非1级的士兵 
						isUse = false;
					}
					layerMove.getChild(i).setVisible(isUse);
				}
				
				// A tile whose left neighbour holds a catapult is never a destination, matching
				// the rule in selectLattice.
				if(column-1>=0){
					//后面是攻城车移动时候处理 不能移动上去
					if(mShuSoliders[row][column-1]!=null){
						if(mShuSoliders[row][column-1].mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUCatapult){
							layerMove.getChild(i).setVisible(false);
						}
					}
				}
			}
		}
		
		// Markers 6-8 are the row above, 0-2 the row below, 8, 5 and 2 the left column and 6, 3
		// and 0 the right column. For example, a soldier at row 0, column 9 hides markers 8, 7, 6,
		// 3 and 0.
		if(currentRowIndex == 0){//靠上边
			layerMove.getChild(8).setVisible(false);
			layerMove.getChild(7).setVisible(false);
			layerMove.getChild(6).setVisible(false);
		}else if(currentRowIndex == 4){
			layerMove.getChild(0).setVisible(false);
			layerMove.getChild(1).setVisible(false);
			layerMove.getChild(2).setVisible(false);
		}
		
		if(currentColumnIndex == 0){//靠左边
			layerMove.getChild(8).setVisible(false);
			layerMove.getChild(5).setVisible(false);
			layerMove.getChild(2).setVisible(false);
		}else if(currentColumnIndex == 9){
			layerMove.getChild(6).setVisible(false);
			layerMove.getChild(3).setVisible(false);
			layerMove.getChild(0).setVisible(false);
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// While imgBattle is visible, every touch is consumed and the battlefield ignores input.
		if (imgBattle.isVisible()) {
			return true;
		} else {
			//点击
			if (pSceneTouchEvent.isActionDown()) {
				//蜀军可移动 长按后弹出移动
				touchTimes = 0.0f;
				// Arms long-press timing; the branches below disarm it when the press is not on a
				// soldier.
				isDownVolidate = true;
				Point touchSquare = BattleField.getPosition(
						pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

				if (touchSquare == null) {
					isDownVolidate = false;
					// 没有点中格子 交由父类处理
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				} else {
					//选中了一个格子
					setCurrentLattice(touchSquare.x, touchSquare.y); //设置中心格子位置

					// An empty tile acts on action-down at once, so no long press is possible
					// there.
					if(getSelectBaseShuSolider(touchSquare.x, touchSquare.y) == null){
						//没用选中蜀兵 可以部署
						isDownVolidate = false;
						selectLattice(touchSquare.x, touchSquare.y);
					}
					// Starting point for the drag deltas used in the move branch.
					oldx = pSceneTouchEvent.getX();
					oldy = pSceneTouchEvent.getY();
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				imgMoveCost.hide();
				if(isDownVolidate){
					isDownVolidate = false;
					// A release within 0.3 s is a tap, and it acts on the tile under the release
					// point, which can differ from the pressed tile.
					if(touchTimes<=LONG_TOUCH_TIME){
						Point touchSquare = BattleField.getPosition(
								pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

						if (touchSquare == null) {
							return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
						} else {
							WSWLog.i("松手后找到格子进行操作：isActionUp r:" + touchSquare.x + " c:"
									+ touchSquare.y);
							selectLattice(touchSquare.x, touchSquare.y);
						}
					}
				}else if(layerMove.isVisible()){ // 判断移动
					isDownVolidate = false;
					layerMove.setVisible(false);
					
					BaseShuSolider info = getSelectBaseShuSolider();
					if(info!=null && info.mEnumShuSoliderType != EnumShuSolider.EnumShuSoliderType.SHUCatapult){
						// mMoveToPos holds the chosen marker corner plus 75 px, set by
						// changeToLattice; it is converted back to a tile and the soldier is
						// snapped to that tile's screen position.
						int moveMoney = info.getMoveCost();
						info.setScale(1.0f);
						if(info.mMoveToPos != null){
							Point touchSquare = BattleField.getPosition(
									info.mMoveToPos.x, info.mMoveToPos.y);
							if(touchSquare!=null){
								Point toPos = BattleField.TilePositionToScreen(touchSquare.x, touchSquare.y);
								info.setPosition(toPos.x, toPos.y);
								//移动目的地有兵 并且是和我一个颜色的兵
								if(mShuSoliders[touchSquare.x][touchSquare.y] != null && mShuSoliders[touchSquare.x][touchSquare.y].isLive()){
									if(mShuSoliders[touchSquare.x][touchSquare.y].isLive()
											&& mShuSoliders[touchSquare.x][touchSquare.y].mEnumShuSoliderType == info.mEnumShuSoliderType){
										WSWLog.iShu("合并");
										showChildScene("BattleMoveUpLvScene");
									}else{
										WSWLog.iShu("Error:移动位置有兵但是不是和当前兵一个类型的，所以这里是异常，查找到位置");
									}
								}else{
									WSWLog.iShu("移动");
									// Food is charged only when it covers the cost and the tile is
									// empty; otherwise move gets false and a cost of zero.
									if(GameConfig.mFoodCount>=moveMoney && mShuSoliders[touchSquare.x][touchSquare.y]==null){
										move(info, true, moveMoney);
									}else{
										move(info, false, 0);
									}
								}
							}	
						}
					}else if(info == null){
						// The held soldier is gone, so nothing slides back to close the overlay.
						clearChildScene();
					}
				}
			}else if(pSceneTouchEvent.isActionMove()){
				//移动过程中  头像根随其移动
				if(layerMove.isVisible()){
					// Drags are ignored for catapults or when no soldier is selected.
					if(getSelectBaseShuSolider()==null || getSelectBaseShuSolider().mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUCatapult){
						return true;
					}
					float x = getSelectBaseShuSolider().getX();
					float y = getSelectBaseShuSolider().getY();
					
					// The soldier follows the finger by the delta since the last event, and old x and
					// y become the current touch point.
					x = x + (pSceneTouchEvent.getX()-oldx);
					y = y + (pSceneTouchEvent.getY()-oldy);
					getSelectBaseShuSolider().setPosition(x, y);
					oldx = pSceneTouchEvent.getX();
					oldy = pSceneTouchEvent.getY();
					imgMoveCost.hide();
					changeToLattice(x, y);
				}
			}
		}
		return true;
	}
	
	/** 
	* 移动过程中 图像定位到格子
	*/
	private void changeToLattice(float x, float y) {
		// A 20x20 probe centred on the soldier's sprite; for example, x = 100 with sprite x 10 and
		// width 60 puts the centre at 140 and the probe from 130 to 150.
		float boxWidth = 20;
		float boxHeight = 20;

		float boxX = x + getSelectBaseShuSolider().getActiveAnimatedSprite().getX() + getSelectBaseShuSolider().getActiveAnimatedSprite().getWidth()/2;
		float boxY = y + getSelectBaseShuSolider().getActiveAnimatedSprite().getY() + getSelectBaseShuSolider().getActiveAnimatedSprite().getHeight()/2;
		boxX = boxX - boxWidth / 2;
		boxY = boxY - boxHeight / 2;
		
		BaseShuSolider info = getSelectBaseShuSolider();
		// A hidden marker clears the target and highlight, but a later visible marker that
		// contains the probe sets them again and returns.
		for (int i = 0; i < 9; i++) {
			IEntity mEntity = layerMove.getChild(i);
			if(!mEntity.isVisible()){
				getSelectBaseShuSolider().mMoveToPos = null;
				layerMove.getChild(9).setVisible(false);
				continue;
			}
			//x y世界坐标
			float checkerX = mEntity.getX() + layerMove.getX();
			float checkerY = mEntity.getY() + layerMove.getY();
			// A marker is chosen only when the whole probe lies inside its 75x75 square.
			if (checkerX <= boxX &&
					checkerX + 75 >= boxX + boxWidth &&
					checkerY <= boxY &&
					checkerY + 75 >= boxY + boxHeight) {
						//选中了某个点 
						//找到点 看是否可以移动不（小红点） 
						layerMove.getChild(9)
								.setPosition(
										mEntity.getX(),
										mEntity.getY());
						layerMove.getChild(9).setVisible(true);
						//显示移动花费
						Point touchSquare = BattleField.getScreenRowColumn(
								checkerX, checkerY);
						// The cost badge appears only when the target tile is empty, since moving
						// onto a soldier is a merge.
						if(touchSquare!=null && getSelectBaseShuSolider(touchSquare.x, touchSquare.y) == null){
							imgMoveCost.getEntity().setPosition(9+checkerX, checkerY);
							imgMoveCost.show();
							txtMoveSoliderCost.setText(Integer.toString(info.getMoveCost()));
						}
						
						if (touchSquare == null) {
							info.mMoveToPos = null;
							layerMove.getChild(9).setVisible(false);
							return;
						}
						// Rejects any tile more than one row or column from the current tile, so
						// only the eight neighbours remain valid.
						if (Math.abs(touchSquare.x - currentRowIndex) > 1
								|| Math.abs(touchSquare.y - currentColumnIndex) > 1) {
							info.mMoveToPos = null;
							layerMove.getChild(9).setVisible(false);
							return;
						} else {
							WSWLog.i("找到 目的地格子 r:" + touchSquare.x + " c:"
									+ touchSquare.y + "x:" + checkerX + " y:" + checkerY);
							// Stores the marker's world corner plus 75 on each axis; a marker at
							// (300, 200) gives (375, 275), which the release branch maps back to a
							// tile.
							getSelectBaseShuSolider().mMoveToPos = new Point(
								(int) checkerX + 75,
								(int) checkerY + 75);
							return;
						}
					}
		}
		// No visible marker contained the probe, so any previous target is dropped.
		getSelectBaseShuSolider().mMoveToPos = null;
		layerMove.getChild(9).setVisible(false);
		return;
	}
	
	void selectLattice(final int rowIndex, final int columnIndex) {
		// 查找点了位置是否有兵 显示查找结果
		if (mShuSoliders != null && mShuSoliders[rowIndex][columnIndex] == null) {
			// An empty tile opens the add-defender overlay only if there is no obstacle and no
			// catapult directly to its left.
			if(mObstacleEntitys[rowIndex][columnIndex]==null){
				if(!(columnIndex-1>=0 && mShuSoliders[rowIndex][columnIndex-1]!=null && mShuSoliders[rowIndex][columnIndex-1].mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUCatapult)){
					showChildScene(BattleAddDefenderScene.class.getSimpleName());
				}
			}
		} else if (mShuSoliders[rowIndex][columnIndex].isLive()) {
			showChildScene(BattleEditDefenderScene.class.getSimpleName());
			mShuSoliders[rowIndex][columnIndex].showHP();
		}
	}
	
	/** 
	* 干掉boss 显示财宝
	 */
	public void appearBossRune(BaseWeiSolider solider, ArrayList<EMPInfo> list) {
		// An empty drop list leaves the timer, backdrop and buttons untouched.
		if(list == null || list.size()==0){
			WSWLog.i("干掉Boss 锦囊掉落几率 没有触发");
			return ;
		}
		if(GameConfig.isVibrate){
			VibratorManager.vibrate();
		}
		
		WSWLog.i("干掉Boss 锦囊掉落几率触发 掉落:"+list.size()+"堆");
		// Restarts the 10 s and 15 s countdown in onUpdate for all buttons on screen, including
		// earlier ones.
		bossRuneRunTimes = 0;
		isBossRuneAlphaRun = false;
		// Anchors the drop at the soldier sprite's horizontal centre and bottom edge, and offsets
		// the backdrop by -55 and -125 from there.
		float runeX = solider.getX() + solider.getActiveAnimatedSprite().getX() + solider.getActiveAnimatedSprite().getWidth()/2;
		float runeY = solider.getY() + solider.getActiveAnimatedSprite().getY() + solider.getActiveAnimatedSprite().getHeight();
		mBossRuneEntity.setPosition(runeX-55, runeY-125);
		mBossRuneEntity.setVisible(true);
		IEntity child = mBossRuneEntity.getChild(0);
		child.clearEntityModifiers();
		// Backdrop child 0 pulses alpha 0 to 1 to 0 every 1.2 s.
		AlphaModifier mAlphaModifier1 = new AlphaModifier(0.6f, 0.0f, 1.0f);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.6f, 1.0f, 0.0f);
		SequenceEntityModifier mAlphaSequence = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		child.registerEntityModifier(new LoopEntityModifier(mAlphaSequence));
		mBossRuneEntity.getChild(1).clearEntityModifiers();
		
		// Child 1 grows from 0.25 to 0.5, holds 0.8 s, returns to 0.25, then loops 0.25 to 1 to
		// 0.25.
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.4f, 1.0f, 0.25f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.4f, 0.25f, 1.0f);
		SequenceEntityModifier mScaleSequence = new SequenceEntityModifier(mScaleModifier2, mScaleModifier1);
		mBossRuneEntity.getChild(1).registerEntityModifier( new SequenceEntityModifier(new ScaleModifier(0.2f, 0.25f, 0.5f), new DelayModifier(0.8f), new ScaleModifier(0.2f, 0.5f, 0.25f), new LoopEntityModifier(mScaleSequence) ));
		for(int i=0;i<list.size();i++){
			// The event name encodes the reward as "<id>_<count>_RunneClick", which onEvent
			// splits; every button starts at the same point, 7 and 25 px from the backdrop.
			final Button button = WSWEntity.createButton(this, mBossRuneEntity.getX() + 7, mBossRuneEntity.getY() + 25.0f, "get"+list.get(i).getmEnumEMPType().toString(), list.get(i).getmEnumEMPType().getID()+"_"+list.get(i).getCount()+"_RunneClick");
			
			final org.andengine.entity.text.Text text = WSWEntity.createText(this, 20.0f, 3.0f, "scoreFont", ""+list.get(i).getCount(), 500);
			button.getEntity().attachChild(text);
			button.getEntity().setScale(0.83f);
			getScene().attachChild(button.getEntity());
			final Entity mEntity = button.getEntity();
			// Intro: scale 0.166 to 0.83, alpha dips to 0.8 and back, a 3 px rise, then a ±3 px
			// float every 0.8 s.
			SequenceEntityModifier btnIntro = new SequenceEntityModifier(new ScaleModifier  (0.2f, 0.166f, 0.83f), new AlphaModifier  (0.4f, 1, 0.8f), new AlphaModifier  (0.4f, 0.8f, 1), new MoveYModifier(0.2f, mEntity.getY(), mEntity.getY()-3));
			//持续上下浮动
			SequenceEntityModifier btnFloat = new SequenceEntityModifier(new MoveYModifier(0.4f, mEntity.getInitialY()-3, mEntity.getInitialY()+3), new MoveYModifier(0.4f, mEntity.getInitialY()+3, mEntity.getInitialY()-3));
			mEntity.registerEntityModifier(new SequenceEntityModifier(btnIntro, new LoopEntityModifier(btnFloat)));
			lstBossRuneBtns.add(button);
			
			//记录新手教程提示所需信息
			GameConfig.mHelpEnumEMPType = list.get(i).getmEnumEMPType();

			GameConfig.mHelpCount = list.get(i).getCount();

			GameConfig.mHelpPointValue = new Point((int)mEntity.getX(), (int)mEntity.getY());
		}
		
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0
				&& GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.GetEMP.getID())){
			GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.GetEMP;
		}
	}
	
	
	/**
	 * Works like appearBossRune but creates one button, anchored at the lantern position plus 36
	 * and 76.
	 */
	public void appearKongMingRune(final int runeCount, EnumCommon.EnumEMPType mEnumEMPType) {
		WSWLog.i("孔明灯点击 锦囊掉落触发");
		bossRuneRunTimes = 0;
		isBossRuneAlphaRun = false;
		float x = btnKongMing.getEntity().getX()+36;
		float y = btnKongMing.getEntity().getY()+76;
		mBossRuneEntity.setPosition(x-55, y-125);
		mBossRuneEntity.setVisible(true);
		IEntity mBg = mBossRuneEntity.getChild(0);
		mBg.clearEntityModifiers();
		AlphaModifier mAlphaModifier1 = new AlphaModifier(0.6f, 0.0f, 1.0f);
		AlphaModifier mAlphaModifier2 = new AlphaModifier(0.6f, 1.0f, 0.0f);
		SequenceEntityModifier mAlphaSequence = new SequenceEntityModifier(mAlphaModifier1, mAlphaModifier2);
		mBg.registerEntityModifier(new LoopEntityModifier(mAlphaSequence));
		mBossRuneEntity.getChild(1).clearEntityModifiers();
		
		ScaleModifier mScaleModifier1 = new ScaleModifier(0.4f, 1.0f, 0.25f);
		ScaleModifier mScaleModifier2 = new ScaleModifier(0.4f, 0.25f, 1.0f);
		SequenceEntityModifier mScaleSequence = new SequenceEntityModifier(mScaleModifier2, mScaleModifier1);
		mBossRuneEntity.getChild(1).registerEntityModifier( new SequenceEntityModifier(new ScaleModifier(0.2f, 0.25f, 0.5f), new DelayModifier(0.8f), new ScaleModifier(0.2f, 0.5f, 0.25f), new LoopEntityModifier(mScaleSequence)));
		
		final Button btnRunne = WSWEntity.createButton(this, mBossRuneEntity.getX() + 7, mBossRuneEntity.getY() + 25, "get"+mEnumEMPType.toString(), mEnumEMPType.getID()+"_"+runeCount+"_RunneClick");
		final org.andengine.entity.text.Text txt = WSWEntity.createText(this, 20, 3, "scoreFont", ""+runeCount, 500);
		btnRunne.getEntity().attachChild(txt);
		btnRunne.getEntity().setScale(0.83f);//初始化
		getScene().attachChild(btnRunne.getEntity());
		Entity entity = btnRunne.getEntity();
			SequenceEntityModifier btnIntro = new SequenceEntityModifier(new ScaleModifier(0.2f, 0.166f, 0.83f), new AlphaModifier(0.4f, 1, 0.8f), new AlphaModifier(0.4f, 0.8f, 1), new MoveYModifier(0.2f, entity.getY(), entity.getY()-3));
			//持续上下浮动
			SequenceEntityModifier btnFloat = new SequenceEntityModifier(new MoveYModifier(0.4f, entity.getInitialY()-3, entity.getInitialY()+3), new MoveYModifier(0.4f, entity.getInitialY()+3, entity.getInitialY()-3));
		entity.registerEntityModifier(new SequenceEntityModifier(btnIntro, new LoopEntityModifier(btnFloat)));

		lstBossRuneBtns.add(btnRunne);
		// Unlike the boss drop, the help fields are written only while the GetEMP hint is pending.
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0
				&& GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.GetEMP.getID())){
			GameConfig.mHelpCount = runeCount;
			GameConfig.mHelpEnumEMPType = mEnumEMPType;
			GameConfig.mHelpPointValue = new Point((int)entity.getX(), (int)entity.getY());
			GameConfig.mSelectHelpType = EnumCommon.EnumHelpType.GetEMP;
		}
	}
	
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		// A lantern click hides the lantern and stops its animation before the reward roll.
		if(event.equals("btnKongMing")){
			btnKongMing.hide();
			btnKongMing.getEntity().clearEntityModifiers();
			((AnimatedSprite)btnKongMing.getEntity().getChild(0)).stopAnimation();
			int runeID;
			// mFarmerPresent is a fraction: 0.3 passes for rolls 1-30 out of 1-100. The rune check
			// below rolls again independently, so its overall chance is (1 - food chance) ×
			// mRunePresent.
			if(WSWRandomUtil.getInteger(1, 100)<=mKongMingLightInfo.mFarmerPresent*100){
				//给粮草
				addFood(btnKongMing.getEntity().getX(), btnKongMing.getEntity().getY()+38, WSWRandomUtil.getInteger(mKongMingLightInfo.mFarmerMin, mKongMingLightInfo.mFarmerMax));
			}else if(WSWRandomUtil.getInteger(1, 100)<=mKongMingLightInfo.mRunePresent*100){
				//给神卷
				runeID = WSWRandomUtil.getInteger(1, 2);
				appearKongMingRune(WSWRandomUtil.getInteger(mKongMingLightInfo.mRuneMin, mKongMingLightInfo.mRuneMax), EnumCommon.EnumEMPType.getEnumEMPType(runeID));
			}else{
				//给锦囊
				runeID = WSWRandomUtil.getInteger(3, 6);
				appearKongMingRune(WSWRandomUtil.getInteger(mKongMingLightInfo.mRuneMin, mKongMingLightInfo.mRuneMax), EnumCommon.EnumEMPType.getEnumEMPType(runeID));
			}
		}else if(event.contains("_RunneClick")){
			// For "3_5_RunneClick" this yields ["3", "5"]: reward id 3, count 5.
			String[] runeIDAndCount = event.replace("_RunneClick", "").split("_");
			// The most recently added button is the one disabled and animated away, whichever
			// button sent the event.
			final Button btnRune = lstBossRuneBtns.get(lstBossRuneBtns.size()-1);
			btnRune.setDisable(true, false);
			btnRune.getEntity().clearEntityModifiers();
			// The button flies to y 800 while shrinking and fading over 1 s.
			MoveYModifier yModifier = new MoveYModifier(1.0f,  btnRune.getEntity().getY(), 800.0f);  
			btnRune.getEntity().registerEntityModifier(yModifier);
			ScaleModifier mScaleModifier = new ScaleModifier(1.0f, 0.83f, 0.0f);
			btnRune.getEntity().registerEntityModifier(mScaleModifier);
			AlphaModifier mAlphaModifier = new AlphaModifier(1.0f, 1.0f, 0.0f);
			btnRune.getEntity().registerEntityModifier(mAlphaModifier);
			lstBossRuneBtns.remove(btnRune);
			int count = Integer.parseInt(runeIDAndCount[1]);
			int runeID = Integer.parseInt(runeIDAndCount[0]);
			mBattleRule.addEMP(count, runeID);
			// The backdrop is hidden once no reward buttons remain.
			if(lstBossRuneBtns.size()==0){
				mBossRuneEntity.setVisible(false);
			}
			
			// A reward type already held (count above zero) is re-initialised with the new count;
			// a type at zero takes the next free slot, EMP_SELECT_X[useEMPTypes.size()], so with
			// two types in use it goes to slot 2 and gets a touch area.
			for(EnumCommon.EnumEMPType empType : hsAllEMPs.keySet()){
				RunneDropSprite info = (RunneDropSprite)hsAllEMPs.get(empType)[0];
				if(info.empInfo.getId() == runeID){
					if(info.empInfo.getCount()>0){
						info.init(count);
						continue;
					}else if(info.empInfo.getCount() == 0){//没有过
						int x = EMP_SELECT_X[useEMPTypes.size()];
						useEMPTypes.add(info.mEnumEMPType);
						hsAllEMPs.get(empType)[1].setPosition(x, info.getY());
						info.setPosition(x, info.getY());
						info.init(count);
						getScene().registerTouchArea(info);
						info.setVisible(true);
						break;
					}
				}
			}	
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
}
