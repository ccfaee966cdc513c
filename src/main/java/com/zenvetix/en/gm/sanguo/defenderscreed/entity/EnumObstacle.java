package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

/**
 * 障碍物相关枚举
 */
public class EnumObstacle {

	/**
	 * 障碍物类型. The texture is "Obstacle" plus the constant name.
	 */
	public enum EnumObstacleType {
		/** 岩石 (锦囊 封锁) */
		Rock(1);

		private int poolType;

		EnumObstacleType(int mPoolType) {
			poolType = mPoolType;
		}

		public int getPoolType() {
			return poolType;
		}
	}
}
