package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 位置规则: searches of the battle field. Ranges are in tiles (1.5 = one and a half tiles) and
 * are measured between the centres of the soldiers' current animations, a row counting as one
 * tile.
 */
public class WSWPositionRule {
	/**
	 * 每级战鼓给远程兵增加的攻击力
	 */
	public static final int DRUMMER_APPAND_ATTACK = 5;

	/**
	 * 周围战鼓给远程兵的攻击加成: every live drummer on the 8 cells around the soldier adds
	 * DRUMMER_APPAND_ATTACK per drummer level, so two drummers of levels 1 and 3 add 20.
	 */
	public static int getRangeDrummerAppandAttack(BattleScene mBattleScene, BaseShuSolider mSolider) {
		int appandAttack = 0;
		for (int r = mSolider.rowIndex - 1; r <= mSolider.rowIndex + 1; r++) {
			for (int c = mSolider.columnIndex - 1; c <= mSolider.columnIndex + 1; c++) {
				if (r == mSolider.rowIndex && c == mSolider.columnIndex) {
					continue;
				}
				BaseShuSolider info = mBattleScene.getSelectBaseShuSolider(r, c);
				if (info != null && info.isLive()
						&& info.mEnumShuSoliderType == EnumShuSoliderType.SHUDrummer) {
					appandAttack += DRUMMER_APPAND_ATTACK * info.mLeavel;
				}
			}
		}
		return appandAttack;
	}

	/**
	 * 以魏兵为中心 range格半径内所有存活的蜀兵
	 */
	public static ArrayList<BaseShuSolider> searchShuSolider(BaseWeiSolider mWeiInfo, int rowIndex,
			BattleScene mBattleScene, float range) {
		ArrayList<BaseShuSolider> lstShus = new ArrayList<BaseShuSolider>();
		float centerWei = getCenterX(mWeiInfo.getX(), mWeiInfo.getActiveAnimatedSprite());
		for (int r = 0; r < BattleField.RowMax; r++) {
			for (int c = 0; c < BattleField.ColumnMax; c++) {
				BaseShuSolider info = mBattleScene.mShuSoliders[r][c];
				if (info != null && info.isLive()) {
					float centerShu = getCenterX(info.getX(), info.getActiveAnimatedSprite());
					if (isInRange(centerShu - centerWei, r - rowIndex, range)) {
						lstShus.add(info);
					}
				}
			}
		}
		return lstShus;
	}

	/**
	 * 以魏兵为中心 range格半径内其他可攻击的魏兵, nearest first. The soldier itself, dead ones and
	 * hidden ones (isNoHurt) are left out, as in BaseBattle.getSortWeis.
	 */
	public static ArrayList<BaseWeiSolider> searchSolider(final BaseWeiSolider mWeiInfo, final int rowIndex,
			BattleScene mBattleScene, float range) {
		ArrayList<BaseWeiSolider> lstWeis = new ArrayList<BaseWeiSolider>();
		final float centerWei = getCenterX(mWeiInfo.getX(), mWeiInfo.getActiveAnimatedSprite());
		for (int r = 0; r < BattleField.RowMax; r++) {
			ArrayList<BaseWeiSolider> lstRow = mBattleScene.hsWeiSoliders.get(r);
			if (lstRow == null) {
				continue;
			}
			for (BaseWeiSolider info : lstRow) {
				if (info != null && info != mWeiInfo && info.isLive() && !info.isNoHurt) {
					float centerInfo = getCenterX(info.getX(), info.getActiveAnimatedSprite());
					if (isInRange(centerInfo - centerWei, r - rowIndex, range)) {
						lstWeis.add(info);
					}
				}
			}
		}
		Collections.sort(lstWeis, new Comparator<BaseWeiSolider>() {
			@Override
			public int compare(BaseWeiSolider lhs, BaseWeiSolider rhs) {
				return Float.compare(getDistance(lhs, centerWei, rowIndex), getDistance(rhs, centerWei, rowIndex));
			}
		});
		return lstWeis;
	}

	/**
	 * 行列范围内所有存活的魏兵: rows beginR..endR and columns beginC..endC, both ends included. A
	 * soldier's column is the tile under its centre. Hidden soldiers are included, so an EMP can
	 * reveal them.
	 */
	public static ArrayList<BaseWeiSolider> searchWeiSolider(BaseBattle mBaseBattle, int beginR, int endR,
			int beginC, int endC) {
		ArrayList<BaseWeiSolider> lstWeis = new ArrayList<BaseWeiSolider>();
		float beginX = BattleField.getBeginXByColumnIndex(beginC);
		float endX = BattleField.getEndXByColumnIndex(endC);
		for (int r = beginR; r <= endR; r++) {
			ArrayList<BaseWeiSolider> lstRow = mBaseBattle.hsWeiSoliders.get(r);
			if (lstRow == null) {
				continue;
			}
			for (BaseWeiSolider info : lstRow) {
				if (info != null && info.isLive()) {
					float centerInfo = getCenterX(info.getX(), info.getActiveAnimatedSprite());
					if (centerInfo >= beginX && centerInfo < endX) {
						lstWeis.add(info);
					}
				}
			}
		}
		return lstWeis;
	}

	static float getCenterX(float x, AnimatedSprite mSprite) {
		return x + mSprite.getX() + mSprite.getWidth() / 2f;
	}

	static boolean isInRange(float xDistance, int rowDistance, float range) {
		float yDistance = rowDistance * BattleField.TileHeight;
		float maxDistance = range * BattleField.TileWidth;
		return xDistance * xDistance + yDistance * yDistance <= maxDistance * maxDistance;
	}

	static float getDistance(BaseWeiSolider info, float centerX, int rowIndex) {
		float xDistance = getCenterX(info.getX(), info.getActiveAnimatedSprite()) - centerX;
		float yDistance = (info.rowIndex - rowIndex) * BattleField.TileHeight;
		return xDistance * xDistance + yDistance * yDistance;
	}
}
