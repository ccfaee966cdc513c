package com.zenvetix.en.gm.sanguo.defenderscreed.data;

/**
 * One row of the CheckPoint table, with the normal and the hard score and lock state.
 */
public class CheckPointInfo {
	private int id;
	private int maxScore;
	private boolean start;
	private int checkPointIndex;
	private int hardMaxScore;
	private boolean hardStart;

	/**
	 * Arguments follow the query's column order: ID, MaxScore, IsStart, CheckPointIndex,
	 * HardMaxScore, IsHardStart. Only 1 counts as unlocked.
	 */
	public CheckPointInfo(int mID, int mMaxScore, int mIsStart,
			int mCheckPointIndex, int mHardMaxScore, int mIsHardStart) {
		this.id = mID;
		this.maxScore = mMaxScore;
		this.start = mIsStart == 1;
		this.checkPointIndex = mCheckPointIndex;
		this.hardMaxScore = mHardMaxScore;
		this.hardStart = mIsHardStart == 1;
	}

	/**
	 * 1..8 within its battle.
	 */
	public int getCheckPointIndex() {
		return checkPointIndex;
	}

	public boolean isStart() {
		return start;
	}

	public boolean isHardStart() {
		return hardStart;
	}

	/**
	 * Stars won on normal difficulty, 0..3.
	 */
	public int getMaxScore() {
		return maxScore;
	}

	/**
	 * Stars won on hard difficulty, 0..3.
	 */
	public int getMaxHardScore() {
		return hardMaxScore;
	}
}
