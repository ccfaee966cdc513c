package com.zenvetix.en.gm.sanguo.defenderscreed;

/**
 * Result of a purchase, reported to the scene that started it.
 */
public interface ISceneResultBack
{
	void onSceneResultSuccess();
	
	void onSceneResultFaile();
}
