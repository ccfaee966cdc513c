/*
 * Reads and writes the soldier table. Every public method opens its own connection through Open,
 * runs its queries and closes the connection in finally, so a database passed to the two-argument
 * constructor is replaced on the first call. Errors are logged and not rethrown.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class ShuSoliderRule extends DataBaseConfig {

	String tableName = DATABASE_DEFENSESOLIDER_TABLENAME;

	public ShuSoliderRule(Context context) {
		this.mCtx = context;
	}

	public ShuSoliderRule(Context context, SQLiteDatabase dbtmp) {
		this.mCtx = context;
		this.db = dbtmp;
	}

	/**
	 * Returns only started soldiers, keyed by ID; if any step throws it returns null instead of a
	 * map, so callers must check for null as well as empty.
	 */
	public HashMap<Integer, ShuSoliderInfo> getIsStartInfos() {
		HashMap<Integer, ShuSoliderInfo> lstInfo = new HashMap<Integer, ShuSoliderInfo>();
		try {
			Open();
			Cursor cursor = db.rawQuery("select ID,IsStart,Level from "
					+ tableName + " where IsStart=1", null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ShuSoliderInfo info = new ShuSoliderInfo(cursor.getInt(0),
							cursor.getInt(1), cursor.getInt(2));
					lstInfo.put(info.mID, info);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			WSWLog.i("Error: ShuSoliderRule.getIsStartInfos():" + e.getMessage());
			return null;
		} finally {
			Close();
		}
		return lstInfo;
	}

	/**
	 * Returns every soldier row in the order the query yields, or null on error.
	 */
	public ArrayList<ShuSoliderInfo> getSoliderInfos() {
		ArrayList<ShuSoliderInfo> lstInfo = new ArrayList<ShuSoliderInfo>();
		try {
			Open();
			Cursor cursor = db.rawQuery("select ID,IsStart,Level from "
					+ tableName, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					ShuSoliderInfo info = new ShuSoliderInfo(cursor.getInt(0),
							cursor.getInt(1), cursor.getInt(2));
					lstInfo.add(info);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			WSWLog.i("Error: ShuSoliderRule.getSoliderInfos():"
					+ e.getMessage());
			return null;
		} finally {
			Close();
		}
		return lstInfo;
	}

	/**
	 * Levels below 1 are raised to 1 in the caller's own objects before saving. Each update
	 * commits on its own, so an error partway through keeps the earlier rows. A null list throws
	 * at the loop and is only logged.
	 */
	public void save(ArrayList<ShuSoliderInfo> lstSoliders) {
		try {
			Open();
			for (ShuSoliderInfo mShuSoliderInfo : lstSoliders) {
				if (mShuSoliderInfo.mNewLevel <= 1) {
					mShuSoliderInfo.mNewLevel = 1;
				}
				db.execSQL("update " + tableName + " set Level="
						+ mShuSoliderInfo.mNewLevel + " where ID="
						+ mShuSoliderInfo.mID);
			}
			// AppConfig's LvCount is copied from GameConfig.mLvCount only when at least one
			// soldier was saved.
			if (lstSoliders != null && lstSoliders.size() > 0) {
				db.execSQL("update "
						+ DATABASE_APPCONFIG_TABLENAME
						+ " set LvCount="
						+ GameConfig.mLvCount
						+ " where ID=1");
			}
		} catch (Exception e) {
			WSWLog.i("Error: ShuSoliderRule.save(ArrayList<ShuSoliderInfo> lstSoliders):"
					+ e.getMessage());
		} finally {
			Close();
		}
	}
}
