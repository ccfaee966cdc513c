package com.zenvetix.en.gm.sanguo.defenderscreed.data;

/**
 * One row of the Battle table: ID, IsStart, BattleScore.
 */
public class BattleInfo {
	private int id;
	private boolean start;
	private int battleScore;

	/**
	 * Arguments follow the query's column order. Only mIsStart == 1 counts as unlocked.
	 */
	public BattleInfo(int mID, int mIsStart, int mBattleScore) {
		this.id = mID;
		this.start = mIsStart == 1;
		this.battleScore = mBattleScore;
	}

	public int getId() {
		return id;
	}
}
