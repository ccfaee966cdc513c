package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.RuneBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle.EnumObstacleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * 障碍物: placed on one tile, it stops the Wei soldiers of its row from walking through until its
 * time is up.
 */
public class ObstacleEntity extends Entity {

	BattleScene mBattleScene;
	public EnumObstacleType mEnumObstacleType;
	/** 时间到了, BaseBattle removes and recycles it */
	public boolean isRemove;
	/** 剩余时间(秒) */
	float mTimes;
	public int rowIndex;
	public int columnIndex;
	Sprite mSprite;

	public ObstacleEntity(BattleScene pBattleScene, EnumObstacleType pEnumObstacleType) {
		super();
		mBattleScene = pBattleScene;
		mEnumObstacleType = pEnumObstacleType;
		mSprite = WSWEntity.createSprite(pBattleScene, 0, 0, "Obstacle" + pEnumObstacleType.toString());
		// 以格子底部中心定位
		mSprite.setPosition((BattleField.TileWidth - mSprite.getWidth()) / 2, BattleField.TileHeight - mSprite.getHeight());
		attachChild(mSprite);
	}

	/**
	 * 放置在 row, column 格, for the time of the rune's buff
	 */
	public void init(RuneBuff mRuneBuff, int row, int column) {
		rowIndex = row;
		columnIndex = column;
		mTimes = mRuneBuff.mBuffInfo.mDelayTimes;
		isRemove = false;
		Point mPoint = BattleField.TilePositionToScreen(row, column);
		setPosition(mPoint.x, mPoint.y);
		setVisible(true);
		mSprite.setAlpha(1);
		mBattleScene.mObstacleEntitys[row][column] = this;
		mBattleScene.getEntityManager().getEntity("layerRow" + row).getEntity().attachChild(this);
		WSWLog.i("障碍物 放置 row:" + row + " column:" + column + " 时间:" + mTimes);
	}

	/**
	 * 魏兵是否可以继续移动
	 * @param mBaseWeiSolider 本行的魏兵
	 * @param isToLeft 魏兵是否向左走
	 * @return false when the soldier's front edge has reached this tile from its side
	 */
	public boolean isCanMove(BaseWeiSolider mBaseWeiSolider, boolean isToLeft) {
		if (isRemove || mBaseWeiSolider.getActiveAnimatedSprite() == null) {
			return true;
		}
		float left = BattleField.getBeginXByColumnIndex(columnIndex);
		float right = BattleField.getEndXByColumnIndex(columnIndex);
		float weiLeft = mBaseWeiSolider.getX() + mBaseWeiSolider.getActiveAnimatedSprite().getX();
		float weiRight = weiLeft + mBaseWeiSolider.getActiveAnimatedSprite().getWidth();
		float weiCenter = (weiLeft + weiRight) / 2;
		if (isToLeft) {
			// 从右侧走来, 撞到岩石右边
			return !(weiCenter > right && weiLeft <= right);
		} else {
			// 从左侧走来, 撞到岩石左边
			return !(weiCenter < left && weiRight >= left);
		}
	}

	/**
	 * 以秒为单位 更新
	 */
	public void onObstacleEntityUpdate(float secondsElapsed) {
		mTimes -= secondsElapsed;
		// 最后一秒淡出
		if (mTimes < 1) {
			mSprite.setAlpha(mTimes > 0 ? mTimes : 0);
		}
		if (mTimes <= 0) {
			isRemove = true;
		}
	}

	/**
	 * 移出战场; the caller recycles it and clears its tile
	 */
	public void remove() {
		isRemove = true;
		detachSelf();
	}
}
