/*
 * Reads and updates the single AppConfig row with ID 1, using the db handle and the Open/Close
 * pair inherited from DataBaseConfig. Each method opens before its statement and closes in a
 * finally block, so every call stands alone and callers need no ordering. Values are concatenated
 * directly into the SQL text.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

public class AppConfigRule extends DataBaseConfig {
	public AppConfigRule(Context context) {
		mCtx = context;
	}

	public AppConfigRule(Context context, SQLiteDatabase dbtmp) {
		mCtx = context;
		db = dbtmp;
	}

	/**
	 * Copies the current selections held in GameConfig statics into row 1; a failure is logged and
	 * otherwise ignored.
	 */
	public void saveLastConfigInfo()
	{
		try {
			Open();
			db.execSQL("update AppConfig set lastBattleID="+GameConfig.mSelectBattleID+
					",lastCheckPointID="+GameConfig.mSelectCheckPoint+
					", lastGeneralsID="+GameConfig.mSelectGeneralsID+
					",lastDifficulty="+GameConfig.mSelectDifficulty+" where ID=1");
		} catch (Exception e) {
			WSWLog.i("Error: AppConfigRule.getAppConfig():" + e.getMessage());
		} finally {
			Close();
		}
	}
	/**
	 * 获取应用的配置信息
	 * 
	 * @return 0是否播放音乐,1是否震动,2是否运行过游戏，3最后选择的战斗,4最后选择的关卡,5最后选择的武将,6最后选择的难度,7金子数,8 LvCount,9是否显示广告；出错时返回null
	 */
	public int[] getAppConfig() {
		try {
			Open();
			// These defaults are returned unchanged when row 1 does not exist, for example battle
			// 1, checkpoint 1 and ShowAD 1.
			int isPlaySound = 0;
			int isVibrate = 0;
			int isRuned = 0;
			int lastCheckPointID= 1;
			int lastBattleID = 1;
			int lastGeneralsID = 0;
			int lastDifficulty = 0;
			int GoldCount = 0;
			int LvCount = 0;
			int ShowAD=1;
			Cursor cursor = db.rawQuery("select isPlaySound,isVibrate,isRuned,lastBattleID,lastCheckPointID,lastGeneralsID,lastDifficulty,GoldCount,LvCount,ShowAD from AppConfig where ID=1 ",
							null);
			// Column indices 0 to 9 follow the order of the select list, which is also the order
			// of the returned array.
			if (cursor.moveToFirst() && !cursor.isAfterLast()) {
				isPlaySound = cursor.getInt(0);
				isVibrate = cursor.getInt(1);
				isRuned = cursor.getInt(2);
				lastBattleID = cursor.getInt(3);
				lastCheckPointID = cursor.getInt(4);
				lastGeneralsID = cursor.getInt(5);
				lastDifficulty = cursor.getInt(6);
				GoldCount = cursor.getInt(7);
				LvCount = cursor.getInt(8);
				ShowAD = cursor.getInt(9);
				
			}
			cursor.close();
			return new int[] { isPlaySound, isVibrate, isRuned, 
					lastBattleID, lastCheckPointID, lastGeneralsID ,
					lastDifficulty,GoldCount,LvCount,ShowAD};
		} catch (Exception e) {
			WSWLog.i("Error: AppConfigRule.getAppConfig():" + e.getMessage());
		} finally {
			Close();
		}
		// Reached only after an exception, since the try block returns on success.
		return null;
	}

	/**
	 * 将AppConfig中的指定列设为1或0；isRuned总是设为1
	 */
	public void changeState(String columnName, boolean isValue) {
		try {
			Open();
			// Any column other than isRuned is set to 1 or 0. Errors here are discarded without
			// logging.
			if (!columnName.equals("isRuned")) {
				db.execSQL("update AppConfig set " + columnName + "="
						+ (isValue ? 1 : 0) + " where ID=1");

			} else {
				db.execSQL("update AppConfig set isRuned=1 where ID=1");
			}
		} catch (Exception e) {
		} finally {
			Close();
		}
	}
	
	public void addGold(int mResultGoldCount)
	{
		try {
			Open();
			String temp =null;
			// The sign picks the SQL operator: 50 yields GoldCount=GoldCount+50, while -20 already
			// carries its minus and yields GoldCount=GoldCount-20.
			if(mResultGoldCount>0)
				temp = "+"+mResultGoldCount;
			else
				temp = ""+mResultGoldCount;
			db.execSQL("update AppConfig set GoldCount=GoldCount"+temp+" where ID=1");
		} catch (Exception e) {
		} finally {
			Close();
		}
	}
}
