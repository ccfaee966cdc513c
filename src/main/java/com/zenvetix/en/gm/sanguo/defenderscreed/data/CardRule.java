/*
 * Tracks one daily card flip in the Card table, one row per day holding whether the flip was used
 * and a UseCount that cycles from 1 to 3. isCanUseCard answers for a given day and, when that day
 * has no row yet, creates it from the newest row. getUseCount then reads today's count and useCard
 * marks today's flip as spent; both look today's row up through
 * DateTimeRule.GetServerFormatTime(), the same value the insert writes.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;

public class CardRule extends DataBaseConfig {

	public CardRule(Context context) {
		mCtx = context;
	}

	public CardRule(Context context, SQLiteDatabase dbtmp) {
		mCtx = context;
		db = dbtmp;
	}

	/**
	 * 检查当天是否用了翻牌
	 * @param dayDate
	 * @return true：可以翻牌。false:不能翻牌
	 */
	public boolean isCanUseCard(String dayDate) {
		// An existing row for the day decides the answer directly: IsUse 1 means no flip, anything
		// else means a flip is still open.
		boolean result = true;
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select IsUse from Card where DayDate=?",
							new String[] { dayDate });
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					if (cursor.getInt(0) == 1) {
						cursor.close();
						return false;
					} else {
						cursor.close();
						return result;
					}
				}
			}
			cursor.close();
			// 今天还没有机会玩，要根据昨天记录计算今天的机会
			boolean isLogin = false;
			if (isLogin) {
				return false;
			}
			cursor = db
			.rawQuery(
					"select dayDate,UseCount,ID from Card order by ID desc",
					null);
			// The new day's count starts at 1 and adds the newest row's UseCount only if that row
			// is from yesterday, so a missed day restarts the cycle. The new ID is the newest ID
			// plus one, or 0 on an empty table.
			int nextUseCount = 1;
			
			int newID = 0;
			if (cursor.moveToFirst()) {
				if (!cursor.isAfterLast()) {
					if (DateTimeRule.getDayDate(-1).equals(
							cursor.getString(0))) {
						//最后一次玩的日期是昨天可以加上游戏的剩余次数
						nextUseCount += cursor.getInt(1);
					}
					newID = cursor.getInt(2) + 1;
				}
			}
			cursor.close();
			// The count runs 1, 2, 3 and wraps: yesterday at 2 gives 3, yesterday at 3 gives 4,
			// which becomes 1.
			if (nextUseCount >= 4)
				// 达到4次则重置为1次
				nextUseCount = 1;
			WSWLog.i("每日奖励插入：["
					+ DateTimeRule
							.GetServerFormatTime() + "," + nextUseCount + "]");
			// A positional insert of (ID, date, IsUse 0, count), so it depends on the Card table's
			// column order.
			db.execSQL("insert into Card values(" + newID + ",'"
					+ DateTimeRule
							.GetServerFormatTime() + "',0,"
					+ nextUseCount + ")");
		} catch (Exception ex) {
			WSWLog.i("Error: CardRule.getUseDay(dayDate):"
					+ ex.getMessage());
			return false;
		} finally {
			Close();
		}
		return result;
	}

	/**
	 * Only the newest row counts, and only if its date equals today's server-formatted date;
	 * otherwise 0.
	 */
	public int getUseCount() {
		int count = 0;
		try {
			Open();
			Cursor cursor = db
					.rawQuery(
							"select dayDate,UseCount from Card order by ID desc",
							null);
			String dateTime = DateTimeRule.GetServerFormatTime();
			if (cursor.moveToFirst()) {
				// 最新条目是当天的才取其次数
				if (!cursor.isAfterLast()) {
					if (dateTime.equals(cursor.getString(0))) {
						count = cursor.getInt(1);
					}
				}
			}
			cursor.close();
			WSWLog.i("每日奖励可翻牌数量:" + count);
		} catch (Exception ex) {
			WSWLog.i("Error: CardRule.getUseCount():" + ex.getMessage());
			return 0;
		} finally {
			Close();
		}
		return count;
	}

	/**
	 * Marks today's flip as used; if today has no row, the update changes nothing.
	 */
	public void useCard() {

		try {
			Open();
			db.execSQL("update Card set IsUse = 1 where dayDate='"
					+ DateTimeRule
							.GetServerFormatTime() + "'");
			WSWLog.i("每日奖励 机会用掉了");
		} catch (Exception ex) {
			WSWLog.i("Error: CardRule.getUseCount():" + ex.getMessage());
			return;
		} finally {
			Close();
		}
	}

}
