/*
 * Owns the game's SQLite database: subclasses set mCtx, call Open to get a writable connection,
 * and call Close when done. When the database is first created, the nested helper builds the eight
 * tables defined in DataBaseTable. It then seeds them in order: one daily Card row, one AppConfig
 * row, then one row per enum constant for battles, checkpoints, generals, EMP items, soldier types
 * and help pages. Seeding must follow table creation because every insert is positional against
 * those schemas. Raising DATABASE_VERSION makes onUpgrade drop every table and rerun onCreate,
 * which resets all saved progress.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumBattleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataBaseConfig extends DataBaseTable {
	protected SQLiteDatabase db;
	public static final int DATABASE_VERSION = 1;
	protected DatabaseHelper dbHelper;
	protected Context mCtx = null;

	/**
	 * Builds a new helper on every call and replaces any db set earlier, so each Open must be
	 * matched by a Close; mCtx must already be set by the subclass constructor.
	 */
	public void Open() throws SQLException {
		dbHelper = new DatabaseHelper(mCtx);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Closing the helper also closes the database it handed out; does nothing if Open was never
	 * called.
	 */
	public void Close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	/**
	 * Returns the current local time as text, a date and a time of day separated by a space, using
	 * a new formatter each call.
	 */
	public static String getDateTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}

	/**
	 * The file name comes from GameConfig.mDBName and the version from DATABASE_VERSION; Android
	 * calls onCreate only when the database file is first created, and onUpgrade when the stored
	 * version is lower.
	 */
	protected static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, GameConfig.mDBName, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			WSWLog.i("onCreate(SQLiteDatabase db)");
			// All tables are created before any insert below, since the seed methods assume all
			// eight exist.
			db.execSQL(DATABASE_CARD_CREATE);
			db.execSQL(DATABASE_HELP_CREATE);
			db.execSQL(DATABASE_APPCONFIG_CREATE);

			db.execSQL(DATABASE_BATTLE_CREATE);
			db.execSQL(DATABASE_CHECKPOINT_CREATE);

			db.execSQL(DATABASE_GENERALS_CREATE);

			db.execSQL(DATABASE_EMP_CREATE);

			db.execSQL(DATABASE_DEFENSESOLIDER_CREATE);

			WSWLog.i("每日奖励插入日期:" + DateTimeRule.GetLocalFormatTime());
			// Seeds the single Card row with ID 1: DayDate is the current local time, IsUse is 1
			// and UseCount is 3.
			db.execSQL("insert into " + DATABASE_CARD_TABLENAME
					+ " values(1,'" + DateTimeRule.GetLocalFormatTime()
					+ "',1,3)");

			// Positional values map to the AppConfig columns: ID 1; isPlaySound, isVibrate,
			// isRuned, lastBattleID and lastCheckPointID all 1; lastGeneralsID, lastDifficulty,
			// GoldCount and LvCount 0; ShowAD 1. ShuSoliderRule.save later updates this row by
			// ID=1.
			db.execSQL("insert into " + DATABASE_APPCONFIG_TABLENAME
					+ " values(1,1,1,1,1,1,"
					+ 0
					+ ","
					+ 0
					+ ","
					+ 0
					+ ","
					+ 0
					+ ","
					+ 1 + ")");

			initBattleAndCheckPoints(db);
			initGenerals(db);
			initEMP(db);
			initDefenseSolider(db);
			initHelp(db);
			WSWLog.i("onCreate(SQLiteDatabase db) End");
		}

		/**
		 * Inserts each soldier type keyed by its pool type with IsStart 0 and Level 1, then marks
		 * only SHUArcher and SHUFarmer as started, so those two are available from the first game.
		 */
		private void initDefenseSolider(SQLiteDatabase db) {
			for (EnumShuSoliderType enumInfo : EnumShuSoliderType.values()) {
				db.execSQL("insert into " + DATABASE_DEFENSESOLIDER_TABLENAME
						+ " values(" + enumInfo.getPoolType() + "," + 0 + ","
						+ 1 + ")");
			}
			db.execSQL("update " + DATABASE_DEFENSESOLIDER_TABLENAME
					+ " set  IsStart=1" + " where ID="
					+ EnumShuSoliderType.SHUArcher.getPoolType());
			db.execSQL("update " + DATABASE_DEFENSESOLIDER_TABLENAME
					+ " set  IsStart=1" + " where ID="
					+ EnumShuSoliderType.SHUFarmer.getPoolType());
		}

		private void initHelp(SQLiteDatabase db) {
			for (EnumHelpType enumInfo : EnumHelpType.values()) {
				db.execSQL("insert into " + DATABASE_HELP_TABLENAME + " values("
						+ enumInfo.getID() + "," + 0 + ")");
			}
		}

		/**
		 * Checkpoint IDs keep counting across battles instead of restarting: with
		 * CHECKPOINT_LAST_INDEX of 3, the first battle gets IDs 1 to 3 and the second 4 to 6,
		 * while CheckPointIndex repeats 1 to 3 for each battle.
		 */
		private void initBattleAndCheckPoints(SQLiteDatabase db) {
			int checkPointID = 0;
			for (EnumBattleType enumBattleType : EnumBattleType.values()) {
				// Each battle row stores its enum name, IsStart and BattleScore 0, an empty
				// BattleMessage, and its own battle ID as UnLockGeneralsID.
				db.execSQL("insert into " + DATABASE_BATTLE_TABLENAME
						+ " values(" + enumBattleType.getBattleID() + ",'"
						+ enumBattleType.toString() + "'," + 0 + "," + 0 + ","
						+ "''," + enumBattleType.getBattleID() + ")");
				for (int i = 1; i <= GameConfig.CHECKPOINT_LAST_INDEX; i++) {
					checkPointID++;
					// BattleID is written as a quoted string, but the column's integer affinity
					// lets SQLite store it as a number.
					db.execSQL("insert into " + DATABASE_CHECKPOINT_TABLENAME
							+ " values(" + checkPointID + ",'"
							+ enumBattleType.getBattleID() + "'," + i + "," + 0
							+ "," + 0 + "," + 0 + "," + 0 + ")");
				}
			}
			// Only the row with ID 1 in each table starts unlocked; every other battle and
			// checkpoint stays locked.
			db.execSQL("update " + DATABASE_BATTLE_TABLENAME
					+ " set IsStart=1 where ID=1");
			db.execSQL("update " + DATABASE_CHECKPOINT_TABLENAME
					+ " set IsStart=1 where ID=1");
		}

		/**
		 * Every general is locked except HuangZhong, which gets IsStart 1; both SkillIDs and
		 * SkillIndexs are filled from getSkillIndexs, and CheckpointID is left empty.
		 */
		private void initGenerals(SQLiteDatabase db) {
			for (EnumGeneralsType enumType : EnumGeneralsType.values()) {
				if (enumType != EnumGeneralsType.HuangZhong) {
					db.execSQL("insert into "
							+ DATABASE_GENERALS_TABLENAME + " values("
							+ enumType.getGeneralsID() + ",'"
							+ enumType.toString() + "'," + 0 + ",'"
							+ enumType.getSkillIndexs() + "','"
							+ enumType.getSkillIndexs() + "','')");
				} else {
					db.execSQL("insert into "
							+ DATABASE_GENERALS_TABLENAME + " values("
							+ enumType.getGeneralsID() + ",'"
							+ enumType.toString() + "'," + 1 + ",'"
							+ enumType.getSkillIndexs() + "','"
							+ enumType.getSkillIndexs() + "','')");
				}
			}
		}

		/**
		 * Each EMP type starts with a count of 0 and its enum name stored in EMPType.
		 */
		private void initEMP(SQLiteDatabase db) {
			for (EnumEMPType enumType : EnumEMPType.values()) {
				db.execSQL("insert into " + DATABASE_EMP_TABLENAME + " values("
						+ enumType.getID() + ",'" + enumType.toString() + "',"
						+ 0 + ")");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("Drop table if exists " + DATABASE_APPCONFIG_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_BATTLE_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_CHECKPOINT_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_GENERALS_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_EMP_TABLENAME);
			db.execSQL("Drop table if exists "
					+ DATABASE_DEFENSESOLIDER_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_CARD_TABLENAME);
			db.execSQL("Drop table if exists " + DATABASE_HELP_TABLENAME);
			this.onCreate(db);
		}
	}
}
