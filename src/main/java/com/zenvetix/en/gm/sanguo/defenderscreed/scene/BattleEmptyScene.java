/*
 * A child scene over BattleScene that is shown while a selected soldier is being dragged: on start
 * it places four sprites to frame a 225-pixel square at the current tile when layerMove is
 * visible, and it passes every touch on to the parent scene. On release, if the soldier has a move
 * target and enough food, it goes back to the parent at once; otherwise onUpdate slides the
 * soldier back to layerMove over MOVE_TIMES and only then calls showParentScene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BattleEmptyScene extends SceneBase {
	protected Sprite bgLeft;
	protected Sprite bgRight;
	protected Sprite bgTop;
	protected Sprite bgBottom;
	BaseShuSolider info;
	@Override
	public void onStart() {
		super.onStart();
		getScene().setBackgroundEnabled(false);
		// Cleared on every start so a return slide left over from an earlier showing cannot run.
		isUpdateBack=false;
		info = getParent().getSelectBaseShuSolider();

		bgLeft = (Sprite)this.getEntityManager().getEntity("bgLeft").getEntity();
		bgRight = (Sprite)this.getEntityManager().getEntity("bgRight").getEntity();
		bgTop = (Sprite)this.getEntityManager().getEntity("bgTop").getEntity();
		bgBottom = (Sprite)this.getEntityManager().getEntity("bgBottom").getEntity();
		if (this.getParent().layerMove.isVisible()) {
			bgLeft.setVisible(true);
			bgRight.setVisible(true);
			bgTop.setVisible(true);
			bgBottom.setVisible(true);
			Point pos = BattleField.TilePositionToScreen(getParent().currentRowIndex, getParent().currentColumnIndex);
			// The square begins 75 pixels left of and above the tile point, e.g. a tile at
			// (300,200) gives an area from (225,125) that is 225 by 225.
			WSWEntity.showEmptyArea(pos.x-75, pos.y-75, 225, 225,bgLeft,bgRight,bgTop,bgBottom);
		}
		else {
			bgLeft.setVisible(false);
			bgRight.setVisible(false);
			bgTop.setVisible(false);
			bgBottom.setVisible(false);
		}
	}
	
	final float MOVE_TIMES=0.1f;
	float mRunMoveTimes;
	float xMoveSecond,yMoveSecond;
	boolean isUpdateBack;
	
	@Override
	public void onUpdate(float secondsElapsed) {
		if (isUpdateBack) {
			mRunMoveTimes+=secondsElapsed;
			if (mRunMoveTimes>=MOVE_TIMES) {
				// only move for the part of this frame that is left of the return time
				float oddTime=mRunMoveTimes-secondsElapsed;
				// With MOVE_TIMES 0.1 and frames of 0.04 s, the third frame gives mRunMoveTimes
				// 0.12, oddTime 0.08 and realTime 0.02, so the soldier covers exactly 0.1 s of
				// speed and lands on layerMove.
				float realTime=MOVE_TIMES-oddTime;
				info.setPosition(info.getX()+xMoveSecond*realTime, info.getY()+yMoveSecond*realTime);
				Point touchSquare = BattleField.getPosition(info.getX(), info.getY());
				if (touchSquare != null) {
					WSWLog.i("格子 松手后 当前格子 r:"+touchSquare.x+" c:"+touchSquare.y);
				}
				else {
					WSWLog.i("格子 松手后 当前格子 NULL x:"+info.getX()+" y:"+info.getY());
				}
				
				// The flag is cleared before leaving so later updates do not move the soldier
				// further.
				isUpdateBack=false;
				showParentScene();
			}
			else {
				info.setPosition(info.getX()+xMoveSecond*secondsElapsed, info.getY()+yMoveSecond*secondsElapsed);
			}
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touches are ignored while the return slide runs.
		if (!isUpdateBack) {
			if (pSceneTouchEvent.isActionUp() && info.mMoveToPos != null && GameConfig.mFoodCount>=info.getMoveCost()) {
				showParentScene();
				getParent().onSceneTouchEvent(pScene, pSceneTouchEvent);
			}
			else {
				getParent().onSceneTouchEvent(pScene, pSceneTouchEvent);
				// On release this is the opposite of the first branch's food and target test, so
				// every release reaching this branch starts the slide.
				if (pSceneTouchEvent.isActionUp() && (info.mMoveToPos == null || GameConfig.mFoodCount<info.getMoveCost())) {
					isUpdateBack = true;
					mRunMoveTimes=0;
					BattleField.getPosition(getParent().layerMove.getX(), getParent().layerMove.getY());
					// Speed that covers the gap to layerMove in MOVE_TIMES (0.1 s).
					xMoveSecond = (getParent().layerMove.getX() - info.getX())/MOVE_TIMES;
					yMoveSecond = (getParent().layerMove.getY() - info.getY())/MOVE_TIMES;
				}
			}
		}
		// Every touch is reported as handled, including those ignored during the slide.
		return true;
	}
	
	@Override
	public BattleScene getParent() {
		return (BattleScene) super.getParent();
	}

	@Override
	public boolean onPressBack() {return true;}

}
