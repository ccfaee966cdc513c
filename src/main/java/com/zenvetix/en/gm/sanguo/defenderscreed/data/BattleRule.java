/*
 * Reads and updates the game's saved progress in a SQLite database: battles, checkpoints with
 * normal and hard scores, generals, EMP counts and help flags. Each public method brackets its
 * work between the inherited Open() and Close(), with Close() in a finally block, so the shared db
 * handle is only used while it is open. Finishing a checkpoint flows through saveCheckPointScore,
 * or saveHardCheckPointScore on difficulty 1, which stores a better score, recomputes the battle
 * total and, on a first pass, unlocks soldiers, the next checkpoint or the next battle. Errors are
 * logged and turned into a fallback return value instead of being thrown.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import java.util.ArrayList;

public class BattleRule extends DataBaseConfig {

	/**
	 * Table read and written by getBattles and unLockBattle; the other queries name their tables
	 * directly.
	 */
	String tableName = "Battle";

	public BattleRule(Context context) {
		mCtx = context;
	}

	/**
	 * Keeps the supplied database handle in the inherited db field.
	 */
	public BattleRule(Context context, SQLiteDatabase dbtmp) {
		mCtx = context;
		db = dbtmp;
	}

	/**
	 * Returns one BattleInfo per Battle row in ascending ID order, or null if any step throws,
	 * unlike the other list getters, which return what they collected so far.
	 */
	public ArrayList<BattleInfo> getBattles() {
		ArrayList<BattleInfo> lstBattleInfo = new ArrayList<BattleInfo>();
		try {
			Open();
			Cursor cursor = db.rawQuery("select ID,IsStart,BattleScore from "
					+ tableName + " order by ID asc", null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					BattleInfo tempInfo = new BattleInfo(cursor.getInt(0),
							cursor.getInt(1), cursor.getInt(2));
					lstBattleInfo.add(tempInfo);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.getBattles():" + ex.getMessage());
			return null;
		} finally {
			Close();
		}

		return lstBattleInfo;
	}

	/**
	 * Calls no Open() or Close(), so it must run while the caller already holds db open; here that
	 * is saveCheckPointScore. Battle ID 9 is ignored, and for any other ID the battle and its
	 * checkpoint with index 1 are both marked as started.
	 */
	private void unLockBattle(int mBattleID) {
		if (mBattleID == 9) {
			return;
		}
		String strSQL = "update " + tableName + " set IsStart=1 where ID="
				+ mBattleID;
		db.execSQL(strSQL);
		// 解锁下一场大战的第一关
		strSQL = "update CheckPoint set IsStart=1 where CheckPointIndex=1 and BattleID="
				+ mBattleID;
		db.execSQL(strSQL);
		return;
	}

	/**
	 * True as soon as any CheckPoint row has IsHardStart=1, meaning hard mode has been opened
	 * somewhere.
	 */
	public boolean isHardUnLock() {
		boolean result = false;
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select ID from CheckPoint where IsHardStart=1 ",
							null);
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.isHardUnLock():" + ex.getMessage());
			return result;
		} finally {
			Close();
		}
		return result;
	}

	/**
	 * 购买武将
	 * 
	 * @param mGeneralsID
	 * @return true：购买成功。false：购买失败
	 */
	public boolean buyGenerals(int mGeneralsID) {
		// Reports success whenever the update does not throw, even if no Generals row has that ID.
		try {
			Open();
			String execSql = "update Generals set IsStart=1 where ID="
					+ mGeneralsID;
			db.execSQL(execSql);
		} catch (Exception ex) {
			WSWLog.i("Error: BattleRule.buyGenerals(int mGeneralsID):"
					+ ex.getMessage());
			return false;
		} finally {
			Close();
		}
		return true;
	}

	/**
	 * Each row carries its skill IDs and skill indexes as raw strings, passed through unparsed to
	 * GeneralsInfo.
	 */
	public ArrayList<GeneralsInfo> getGenerals() {
		ArrayList<GeneralsInfo> lstInfos = new ArrayList<GeneralsInfo>();
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select ID,GeneralsName,IsStart,SkillIDs,SkillIndexs from Generals order by ID asc",
							null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					GeneralsInfo tempInfo = new GeneralsInfo(
							cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3),
							cursor.getString(4));
					lstInfos.add(tempInfo);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.getGenerals():" + ex.getMessage());
			return lstInfos;
		} finally {
			Close();
		}

		return lstInfos;
	}

	/**
	 * If no row matches, the result stays null; the loop keeps the last matching row.
	 */
	public GeneralsInfo getGeneralsInfo(int id) {
		GeneralsInfo result = null;
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select ID,GeneralsName,IsStart,SkillIDs,SkillIndexs from Generals where ID="+id,
							null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					result = new GeneralsInfo(
							cursor.getInt(0), cursor.getString(1),
							cursor.getInt(2), cursor.getString(3),
							cursor.getString(4));
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.getGenerals():" + ex.getMessage());
			return result;
		} finally {
			Close();
		}

		return result;
	}

	/**
	 * 保存关卡成绩
	 * 
	 * @param mCheckPointID
	 *            关卡ID
	 * @param score
	 *            分数
	 */
	public int[] saveCheckPointScore(int mCheckPointID, int score) {
		// 不是困难大战要开启兵种
		int mBattleID = GameConfig.mSelectBattleID;
		// The battle and checkpoint index come from the current selection in GameConfig, not from
		// the queried row, so they must describe mCheckPointID when this is called.
		int mCheckPoint = GameConfig.mSelectCheckPoint;
		if (GameConfig.mSelectDifficulty == 1) {
			// 困难关卡
			return saveHardCheckPointScore(mCheckPointID, score);
		}
		// A normal pass returns {soldier pool type unlocked or 0, 1 if first pass}; every other
		// outcome returns {0, 0}.
		try {
			Open();

			boolean isMax = false;
			boolean isFirstPass = false;

			Cursor cursor = db
					.rawQuery(
							"select MaxScore,BattleID,CheckPointIndex from CheckPoint where ID="
									+ mCheckPointID, null);
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					// A stored MaxScore of 0 marks a never-passed checkpoint. For example, stored
					// 0 and score 120 give isMax and isFirstPass both true; stored 150 and score
					// 120 give both false. With stored 0 and score 0 only isFirstPass is set, so
					// the pass is recorded but no score is stored.
					isMax = cursor.getInt(0) < score;
					isFirstPass = cursor.getInt(0) == 0;
				}
			}
			cursor.close();
			if (isMax) {
				// 更新最大值
				String strSQL = "update CheckPoint set MaxScore=" + score
						+ " where ID=" + mCheckPointID;
				db.execSQL(strSQL);
				// 更新大关总积分
				strSQL = "update Battle set BattleScore=(select sum(MaxScore)+sum(HardMaxScore) from CheckPoint where BattleID="
						+ mBattleID + " ) where ID=" + mBattleID;

				// The battle total is the sum of normal and hard best scores of all its
				// checkpoints, so it must be recomputed after any best score changes.
				db.execSQL(strSQL);
			}
			if (isFirstPass) {
				// 解锁兵种，解锁关卡
				WSWLog.i("第一次通过  mCheckPointID:" + mCheckPointID);
				// Stays {0, 1} when the checkpoint ID matches no switch case or the battle is
				// above 3.
				int[] result = new int[2];
				result[1] =  (isFirstPass ? 1 : 0);
				// The level counter in memory and the AppConfig row with ID 1 are raised together,
				// once per first pass.
				GameConfig.mLvCount = GameConfig.mLvCount + 1;
				String strSQL = "update AppConfig set  LvCount="
						+ GameConfig.mLvCount + " where ID=1";
				db.execSQL(strSQL);
				if (mBattleID <= 3)
				{
					// 前三场大战才解锁兵种
					switch (mCheckPointID) {
					case 4:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor
								.getPoolType());
						result[1] =  (isFirstPass ? 1 : 0);
						break;
					case 8:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUInfantry.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUInfantry
								.getPoolType());
						result[1] =  (isFirstPass ? 1 : 0);
						break;
					case 12:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType());
						result[1] =  (isFirstPass ? 1 : 0);
						break;
					case 16:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUWizard.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUWizard.getPoolType());
						result[1] = (isFirstPass ? 1 : 0);
						break;
					case 20:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUCatapult.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUCatapult
								.getPoolType());
						result[1] =  (isFirstPass ? 1 : 0);
						break;
					case 24:
						strSQL = "update SHUSolider set  IsStart=1 where ID="
								+ EnumShuSolider.EnumShuSoliderType.SHUDrummer.getPoolType();
						db.execSQL(strSQL);
						result = new int[2];
						result[0] = (EnumShuSolider.EnumShuSoliderType.SHUDrummer
								.getPoolType());
						result[1] =  (isFirstPass ? 1 : 0);
						break;
					}
				}
				// 判断解锁下一关
				if (mCheckPoint == GameConfig.CHECKPOINT_LAST_INDEX) {

					// 已经是最后一关
					unLockBattle(mBattleID + 1);
					if (mBattleID == GameConfig.BATTLE_LAST_INDEX) {
						// 第一次通过解锁第一场困难赛
						strSQL = "update CheckPoint set IsHardStart=1 where CheckPointIndex=1 and BattleID=1";
						// Clearing the last checkpoint of the last battle opens hard mode at
						// battle 1, checkpoint index 1.
						db.execSQL(strSQL);
					}
				} else {
					// 普通解锁
					strSQL = "update CheckPoint set IsStart=1 where ID="
							+ (mCheckPointID + 1);
					// Opening ID + 1 relies on the checkpoints of a battle having consecutive
					// table IDs.
					db.execSQL(strSQL);
				}
				// The finally block still closes the database after this return.
				return result;
			}
		} catch (Exception ex) {

			WSWLog
					.i("Error: BattleRule.saveCheckPointScore(int mCheckPointID,int score):"
							+ ex.getMessage());
			return new int[2];
		} finally {
			Close();
		}
		return new int[2];
	}

	/**
	 * Same scoring as the normal path but against HardMaxScore and IsHardStart, and the battle and
	 * index are read from the row itself. No soldiers are unlocked, so the result is always {0,
	 * 0}.
	 */
	public int[] saveHardCheckPointScore(int mCheckPointID, int score) {
		int[] result = new int[2];
		try {
			Open();
			boolean isMax = false;
			boolean isFirstPass = false;
			int mBattleID = 0;
			int mCheckPoint = 0;
			Cursor cursor = db
					.rawQuery(
							"select HardMaxScore,BattleID,CheckPointIndex from CheckPoint where ID="
									+ mCheckPointID, null);
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					isMax = cursor.getInt(0) < score;
					isFirstPass = cursor.getInt(0) == 0;
					mBattleID = cursor.getInt(1);
					mCheckPoint = cursor.getInt(2);
				}
			}
			cursor.close();
			if (isMax) {
				// 更新最大值
				String strSQL = "update CheckPoint set HardMaxScore=" + score
						+ " where ID=" + mCheckPointID;
				db.execSQL(strSQL);
				// 更新大关总积分
				strSQL = "update Battle set BattleScore=(select sum(MaxScore)+sum(HardMaxScore) from CheckPoint where BattleID="
						+ mBattleID + " ) where ID=" + mBattleID;

				db.execSQL(strSQL);
			}
			if (isFirstPass) {
				if (mCheckPoint == GameConfig.CHECKPOINT_LAST_INDEX) {

					// 已经是最后一关
					if (mBattleID + 1 <= GameConfig.BATTLE_LAST_INDEX) {
						// 解锁下一关困难大间
						String strSQL = "update CheckPoint set IsHardStart=1 where CheckPointIndex=1 and BattleID="
								+ (mBattleID + 1);
						db.execSQL(strSQL);
					}
				} else {
					// 普通解锁
					String strSQL = "update CheckPoint set IsHardStart=1 where ID="
							+ (mCheckPointID + 1);
					db.execSQL(strSQL);
				}
			}
		} catch (Exception ex) {
			WSWLog
					.i("Error: BattleRule.saveHardCheckPointScore(int mCheckPointID,int score):"
							+ ex.getMessage());
			return new int[2];
		} finally {
			Close();
		}
		return result;
	}

	/**
	 * 获取一场大关的所有关卡信息
	 * 
	 * @param mBattleID
	 * @return
	 */
	public ArrayList<CheckPointInfo> getCheckPointByBattleID(int mBattleID) {
		// Each checkpoint carries both its normal and hard score and unlock flags, in ascending ID
		// order.
		ArrayList<CheckPointInfo> lstInfos = new ArrayList<CheckPointInfo>();
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select ID,MaxScore,IsStart,CheckPointIndex,HardMaxScore,IsHardStart from CheckPoint where BattleID="
									+ mBattleID + " order by ID asc", null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					CheckPointInfo tempInfo = new CheckPointInfo(cursor
							.getInt(0), cursor.getInt(1), cursor.getInt(2),
							cursor.getInt(3), cursor.getInt(4), cursor.getInt(5));
					lstInfos.add(tempInfo);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.getCheckPointByBattleID(int mBattleID):"
					+ ex.getMessage());
			return lstInfos;
		} finally {
			Close();
		}

		return lstInfos;
	}

	public ArrayList<EMPInfo> getEMPs() {
		ArrayList<EMPInfo> lstInfos = new ArrayList<EMPInfo>();
		try {
			Open();
			Cursor cursor = db.rawQuery(
					"select ID,EMPType,EMPCount from Emp order by ID asc",
					null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					// EMPType is stored as the enum constant's name; a name valueOf does not know
					// throws, and the list built so far is returned.
					EMPInfo tempInfo = new EMPInfo(cursor.getInt(0),
							EnumCommon.EnumEMPType.valueOf(cursor.getString(1)), cursor
									.getInt(2));
					lstInfos.add(tempInfo);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.getEMPs():" + ex.getMessage());
			return lstInfos;
		} finally {
			Close();
		}

		return lstInfos;
	}

	public boolean addEMP(int count, int id) {
		// The sign is written into the SQL: count 5 gives EMPCount+5, count -3 gives EMPCount-3
		// because the minus already comes with the number, and count 0 gives EMPCount+0.
		String execSql = "update Emp set EMPCount=EMPCount"
				+ (count >= 0 ? "+" + count : "" + count) + " where ID=" + id;
		try {
			Open();

			db.execSQL(execSql);
		} catch (Exception ex) {

			WSWLog.i("Error: BattleRule.addEMP():" + ex.getMessage());
			return false;
		} finally {
			Close();
		}
		return true;
	}

	// 标记帮助已显示
	public void helpShowed(int id) {
		// Together with getNeedHelps this makes each help entry show once: after this call its ID
		// no longer appears in that list.
		String execSql = "update Help set IsShowed=1 where ID=" + id;
		try {
			Open();
			db.execSQL(execSql);
		} catch (Exception ex) {
			WSWLog.i("Error: BattleRule.helpShowed():" + ex.getMessage());
			return;
		} finally {
			Close();
		}
	}

	public ArrayList<Integer> getNeedHelps() {
		ArrayList<Integer> lstHelpIDs = new ArrayList<Integer>();
		try {
			Open();
			Cursor cursor = db
					.rawQuery("select ID from Help where IsShowed=0 ", null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					lstHelpIDs.add(cursor.getInt(0));
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception ex) {
			WSWLog.i("Error: BattleRule.getNeedHelps():" + ex.getMessage());
			return lstHelpIDs;
		} finally {
			Close();
		}
		return lstHelpIDs;

	}

}
