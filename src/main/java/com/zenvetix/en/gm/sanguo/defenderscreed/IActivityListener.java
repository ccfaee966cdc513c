package com.zenvetix.en.gm.sanguo.defenderscreed;

/**
 * What the scenes ask of the game activity: ads, sharing, more games and rating.
 */
public interface IActivityListener
{
	/**
	 * Shows an ad at the given place: 1 = bottom, 4 = top (AdPool.ADPLACEHOLDER_*).
	 */
	void showAD(short place);
	
	void hideAD();
	
	void shareGame();
	
	void showMoreGame();
	
	void writeComment();
}
