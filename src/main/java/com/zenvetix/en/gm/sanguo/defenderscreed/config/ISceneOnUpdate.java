package com.zenvetix.en.gm.sanguo.defenderscreed.config;

/**
 * An object the battle updates every frame through BaseBattle.lstISceneOnUpdate (smoke,
 * projectiles, ice and poison). Before each update the battle asks isCanDelete: true removes it
 * from the list without a further update.
 */
public interface ISceneOnUpdate {
	/**
	 * 每帧更新
	 * @param secondsElapsed 距上一帧的间隔(单位:秒)
	 */
	void onChildUpdate(float secondsElapsed);

	/**
	 * @return true when the object is finished and can leave the update list
	 */
	boolean isCanDelete();

	/**
	 * Detaches the object's entities and returns them to their pools. Also called on whatever is
	 * left in the list when the battle restarts.
	 */
	void destoryEntity();
}
