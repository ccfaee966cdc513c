/*
 * Holds the table names and CREATE statements shared by DataBaseConfig and its subclasses. The
 * seed inserts in DataBaseConfig list values by position with no column names, so the column order
 * here must match them. Adding or reordering a column therefore means changing those inserts too.
 * Flags such as IsStart and IsShowed are integer columns holding 0 or 1.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

public class DataBaseTable {
	protected static final String DATABASE_HELP_TABLENAME = "Help";
	protected static final String DATABASE_CARD_TABLENAME = "Card";
	protected static final String DATABASE_APPCONFIG_TABLENAME = "AppConfig";
	protected static final String DATABASE_BATTLE_TABLENAME = "Battle";
	protected static final String DATABASE_CHECKPOINT_TABLENAME = "CheckPoint";
	protected static final String DATABASE_GENERALS_TABLENAME = "Generals";
	protected static final String DATABASE_EMP_TABLENAME = "Emp";
	protected static final String DATABASE_DEFENSESOLIDER_TABLENAME = "SHUSolider";

	protected static final String DATABASE_HELP_CREATE = "Create table "
			+ DATABASE_HELP_TABLENAME
			+ "(ID integer not null primary key,IsShowed  integer not null)";

	protected static final String DATABASE_CARD_CREATE = "Create table "
			+ DATABASE_CARD_TABLENAME
			+ "(ID integer not null primary key,DayDate  text not null,IsUse  integer not null,UseCount  integer not null)";

	/**
	 * Holds one row, ID 1, of app-wide settings and counters; the insert in onCreate supplies all
	 * eleven columns in this order.
	 */
	protected static final String DATABASE_APPCONFIG_CREATE = "Create table "
			+ DATABASE_APPCONFIG_TABLENAME
			+ "(ID integer primary key,isPlaySound integer not null,isVibrate integer not null,isRuned integer not null,lastBattleID integer not null,lastCheckPointID integer not null,lastGeneralsID integer not null,lastDifficulty integer not null,GoldCount integer not null,LvCount integer not null,ShowAD integer not null)";

	protected static final String DATABASE_BATTLE_CREATE = "Create table "
			+ DATABASE_BATTLE_TABLENAME
			+ "(ID integer not null primary key,BattleName  text not null,IsStart  integer not null,BattleScore  integer not null,BattleMessage  text not null,UnLockGeneralsID integer not null)";

	/**
	 * BattleID links each checkpoint to a Battle row, and CheckPointIndex is its position within
	 * that battle; IsStart with MaxScore and IsHardStart with HardMaxScore form two separate
	 * flag-and-score pairs.
	 */
	protected static final String DATABASE_CHECKPOINT_CREATE = "Create table "
			+ DATABASE_CHECKPOINT_TABLENAME
			+ "(ID integer not null primary key,BattleID  integer not null,CheckPointIndex  integer not null,IsStart integer not null,MaxScore integer not null,IsHardStart integer not null,HardMaxScore integer not null)";

	/**
	 * SkillIDs and SkillIndexs hold comma-separated lists that GeneralsInfo splits; CheckpointID
	 * is declared as text, not integer.
	 */
	protected static final String DATABASE_GENERALS_CREATE = "Create table "
			+ DATABASE_GENERALS_TABLENAME
			+ "(ID integer not null primary key,GeneralsName  text not null,IsStart  integer not null,SkillIDs text not null,SkillIndexs text not null,CheckpointID text not null)";
	protected static final String DATABASE_EMP_CREATE = "Create table "
			+ DATABASE_EMP_TABLENAME
			+ "(ID integer not null primary key,EMPType  text not null,EMPCount integer not null)";

	/**
	 * ID is a soldier type's pool type, as written by initDefenseSolider.
	 */
	protected static final String DATABASE_DEFENSESOLIDER_CREATE = "Create table "
			+ DATABASE_DEFENSESOLIDER_TABLENAME
			+ "(ID integer not null primary key,IsStart integer not null ,Level integer not null)";

}
