/*
 * Maps between screen pixels and a 5-by-10 grid of 75-pixel tiles whose top-left corner is (62,
 * 79). The touch converters round the coordinates, subtract the offset and divide by the tile
 * size. They differ in index base, in which Point field holds the row, and in which tile owns a
 * pixel on a shared edge. The other helpers give tile pixel bounds or nudge a popup away from the
 * grid border.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

/**
 * 游戏战场
 */
public final class BattleField {
	public static final int RowMax = 5;
	public static final int ColumnMax = 10;
	public static final int OffsetX = 62;
	public static final int OffsetY = 79;
	public static final int TileWidth = 75;
	public static final int TileHeight = 75;

	/**
     * 获取屏幕对应的格子位置
     */
    public static Point getPosition(float touchX, float touchY) {
        // Gives a 0-based row in x and column in y, or null. Dividing and then adding one when
        // there is a remainder acts as a ceiling, so a pixel on a tile's right or bottom edge
        // belongs to that tile. For example, touch (100, 200) leaves (38, 121), which gives column
        // 1 and row 2, so the result is Point(1, 0).
        Point Position = null;
        int PositionX = Math.round(touchX);
        int PositionY = Math.round(touchY);
        PositionX -= OffsetX;
        PositionY -= OffsetY;
        if (PositionX >= 0 && PositionY >= 0 &&
                PositionY <= TileHeight * RowMax && PositionX <= TileWidth * ColumnMax) {
            int column = PositionX / TileWidth;
            int row = PositionY / TileHeight;
            if (PositionX % TileWidth > 0) column++;
            if (PositionY % TileHeight > 0) row++;
            if (row != 0 && column != 0) {
                Position = new Point(row - 1, column - 1);
            }
        }
        return Position;
    }
    
    /**
     * 获取屏幕对应的格子位置
     */
    public static Point getScreenRowColumn(float touchX, float touchY) {
        Point Position = null;
        int PositionX = Math.round(touchX);
        int PositionY = Math.round(touchY);
        // The range check runs before the offset is removed, but it covers the same area as in
        // getPosition.
        if (PositionX >= BattleField.OffsetX && PositionY >= BattleField.OffsetY &&
                PositionX <= BattleField.OffsetX + TileWidth * ColumnMax && PositionY <= BattleField.OffsetY + TileHeight * RowMax) {
        	PositionX -= BattleField.OffsetX;
        	PositionY -= BattleField.OffsetY;
        	 int column = PositionX / TileWidth;
             int row = PositionY / TileHeight;
             if (PositionX % TileWidth > 0) column++;
             if (PositionY % TileHeight > 0) row++;
            // Returns a 1-based row in x and column in y, or 0 when the touch lies exactly on an
            // offset line.
            Position = new Point(row, column);
        }
        return Position;
    }
    
    /**
     * 获取格子对应的x轴坐标
     */
    public static int getBeginXByColumnIndex(int column) {
    	// With getEndXByColumnIndex, column 2 spans pixels 212 to 287.
    	return OffsetX + column * TileWidth;
    }
    
    /**
     * 获取格子对应的y轴坐标
     */
    public static int getScrrenYByRowIndex(int rowIndex) {
    	// Row 1 starts at pixel 154.
    	return OffsetY + rowIndex * TileHeight;
    }
    
    /**
     * 获取格子对应的x轴坐标
     */
    public static int getEndXByColumnIndex(int column) {
    	return OffsetX + (column + 1) * TileWidth;
    }
    
    /**
     * 屏幕坐标转换为地图坐标
     */
    public static Point ScreenToTilePosition(float touchX,
			float touchY) {
    	Point worldPos = new Point(Math.round(touchX),Math.round(touchY));
    	Point tilePos;
    	// Yields a 1-based column in x and row in y. Integer division already floors, so a pixel
    	// on a shared edge goes to the next tile: x = 137 gives 75 / 75 + 1 = 2. A touch at x =
    	// 850 gives 11, which fails the limit check and returns null.
    	if (worldPos.x >= OffsetX && worldPos.y >= OffsetY) {
    		tilePos = new Point();
    		tilePos.x = Math.round((worldPos.x - OffsetX) / TileWidth) + 1;
    		tilePos.y = Math.round((worldPos.y - OffsetY) / TileHeight) + 1;
    		if (tilePos.x > ColumnMax || tilePos.y > RowMax) tilePos = null;
		} else {
			tilePos = null;
		}
        return tilePos;
    }
    
    /**
     * 地图坐标转换为屏幕坐标
     */
    public static Point TilePositionToScreen(int tilePosY, int tilePosX) {
    	// Takes the row first and returns the top-left pixel of that 0-based tile.
    	Point mPoint = new Point();
    	mPoint.x = OffsetX + tilePosX * TileWidth;
    	mPoint.y = OffsetY + tilePosY * TileHeight;
        return mPoint;
    }
    
    /**
     * 根据所在行列修正子界面的显示位置
     */
    public static Point changeMoveChildSencePosition(
    		Point childPoint, int rowIndex, int columnIndex) {
    	// Shifts childPoint in place and returns that same object, so every holder of that Point
    	// sees the change.
    	if (rowIndex == 0) {
    		childPoint.y += 30;
    	} else if (rowIndex == RowMax - 1) {
    		childPoint.y -= 80;
    	}
    	
    	// For example, row 4, column 9 moves the point by (-130, -80).
    	if (columnIndex == 0) {
    		childPoint.x += 35;
    	} else if (columnIndex == ColumnMax - 1) {
    		childPoint.x -= 130;
    	} else if (columnIndex == ColumnMax - 2) {
    		childPoint.x -= 60;
    	}
    	
    	return childPoint;
    }
}
