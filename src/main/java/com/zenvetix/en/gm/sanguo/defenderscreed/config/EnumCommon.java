/*
 * Enums map numeric IDs to fixed game data: battles with map and city names, help steps,
 * purchasable effects with a price and a label, and generals with skill indexes, a head offset and
 * a price. Each enum has a static lookup that scans values() for a matching ID and returns null
 * when none matches.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

public class EnumCommon {
	
	public enum EnumBattleType {
		Pei(1, "map1", "city0"), BoWangPo(2, "map3", "city0"), XinYe(3, "map1", "city0"), 
		ChangBanPo(4, "map3", "city1"), MaiCheng(5, "map3", "city1"), 
		JingZhou(6, "map4", "city2"), WuZhangYuan(7, "map2", "city2"), 
		ChengDu(8, "map2", "city2"),QiDai(9, "", "");
		private int battleID;
		public String mapName;
		public String cityName;

		EnumBattleType(int mbattleID, String map, String city) {
			battleID = mbattleID;
			mapName = map;
			cityName = city;
		}

		public int getBattleID() {
			return battleID;
		}

		public static EnumBattleType getEnumBattleTypeType(int mValue) {
			for (EnumBattleType mEnumType : EnumBattleType.values()) {
				if (mEnumType.battleID == mValue)
					return mEnumType;

			}
			return null;
		}
	}
	
	public enum EnumHelpType {
		/**
		 * The IDs are not contiguous (14 jumps to 21, and 44 jumps to 100), so they cannot serve
		 * as array indexes.
		 */
		FirstPlay(1), BuilderMore(3), BuilderDefender(4), Generals(5), Fury(6), ShuHurt(7), 
		SoliderLV(8), ShopLv(9), ShopNoGOld(10),
		AssassinWeiRight(11), AssassinWeiLeft(12), WeiDeadFire(13),TankWei(14),
		WeiWarrior4(21), WeiWarrior8(22), WeiWenguan4(23), WeiWenguan8(24),
		MoveCenerWei(31), 
		LvUpSoliderShu(32), MoveSoliderShu(33), MergerLvUpShu(34),
		GetEMP(41), ClickKongMing(42), EMP_Blockoff(43), EMP_Deceleration(44),
		ArcherShuTitle(100), GameOver(101);
		/**
		 * No constructor argument sets buyGold, so it starts at 0 for every help type.
		 */
		public int buyGold;
		int id;

		public int getID() {
			return id;
		}

		EnumHelpType(int tmpID) {
			id = tmpID;
		}

		public static EnumHelpType getEnumHelpType(int id) {
			for (EnumHelpType mEnum : EnumHelpType.values()) {
				if (mEnum.getID() == id) return mEnum;
			}
			return null;
		}
	}
	
	public enum EnumEMPType {
		
		EMP_Blockoff(1, 100, "Block"), EMP_Inspire(2,100, "Speed up"),
		EMP_HP_recovery(3,200, "HP recover"), EMP_Fury(4,200, "MP recover"), EMP_Dizzy(5,200, "Dizzy"),
		EMP_Deceleration(6,200, "Slow down"), EMP_ExtraFood(7,300, "Extra food");
		int id;
		public int buyGold;
		public String buyName;

		public int getID() {
			return id;
		}

		EnumEMPType(int tmpID, int mbuyGold, String mName) {
			id = tmpID;
			buyGold = mbuyGold;
			buyName = mName;
		}

		public static EnumEMPType getEnumEMPType(int id) {
			for (EnumEMPType mEnum : EnumEMPType.values()) {
				if (mEnum.getID() == id) return mEnum;
			}
			return null;
		}
	}
	
	public enum EnumGeneralsType {
		HuangZhong(1, "3,2,4,0,1", new Point(175, -3), 0),
		ZhangFei(2, "8,7,9,5,6", new Point(194, 7), 2000),
		GuanYu(3, "13,12,14,10,11", new Point(193, -4), 3000),
		ZhaoYun(4, "18,17,19,15,16,", new Point(197, 3), 3500),
		ZhuGeLiang(5, "22,23,24,20,21", new Point(194, -13), 5000),
		SunShangXiang(6, "28,27,29,25,26", new Point(189, -8), 8800),
		LiuBei(7, "32,33,34,30,31", new Point(202, -24), 9500);
		private int generalsID;
		/**
		 * Skill indexes are kept as one comma-separated string, which getSkillIndexs returns
		 * unparsed.
		 */
		private String skillIndexs;
		public Point headPoint;
		public int buyGold;

		EnumGeneralsType(int mgeneralsID, String mskillIndexs, Point headPos, int mBuyGold) {
			generalsID = mgeneralsID;
			skillIndexs = mskillIndexs;
			headPoint = headPos;
			// Runs once per constant when the class loads and stores the head x relative to 190,
			// so HuangZhong's 175 becomes -15. headPoint is a public mutable Point shared by all
			// readers, so any edit to it applies everywhere.
			headPoint.x = headPoint.x - 190;
			buyGold = mBuyGold;
		}

		public int getGeneralsID() {
			return generalsID;
		}
		
		public String getSkillIndexs() {
			return skillIndexs;
		}

		public static EnumGeneralsType getEnumGeneralsType(int mValue) {
			for (EnumGeneralsType mEnumType : EnumGeneralsType.values()) {
				if (mEnumType.generalsID == mValue)
					return mEnumType;
			}
			return null;
		}
	}
}
