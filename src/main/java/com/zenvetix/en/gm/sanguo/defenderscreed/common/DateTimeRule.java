package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期规则. The Card table keys its rows by a day string and compares them as text, so every day
 * string here has the one form yyyy-MM-dd, e.g. 2012-03-05.
 */
public class DateTimeRule {
	/** 日期格式 stored in Card.DayDate */
	public static final String DAY_FORMAT = "yyyy-MM-dd";
	/** 服务器返回的时间格式 (the body of the service_data_path answer), e.g. 2012-03-05 14:22:31 */
	public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 本地日期
	 */
	public static String GetLocalFormatTime() {
		return new SimpleDateFormat(DAY_FORMAT).format(new Date());
	}

	/**
	 * 服务器日期, from the time text fetched into GameConfig.serverDate.
	 */
	public static String GetServerFormatTime() {
		return new SimpleDateFormat(DAY_FORMAT).format(getServerDate());
	}

	/**
	 * The server's day moved by dayOffset days; -1 gives yesterday.
	 */
	public static String getDayDate(int dayOffset) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getServerDate());
		calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		return new SimpleDateFormat(DAY_FORMAT).format(calendar.getTime());
	}

	/**
	 * The server's time, or the local time while no server time is known or it cannot be read.
	 */
	private static Date getServerDate() {
		if (GameConfig.serverDate != null) {
			try {
				return new SimpleDateFormat(SERVER_FORMAT).parse(GameConfig.serverDate.trim());
			} catch (ParseException e) {
				WSWLog.i("Error: DateTimeRule 服务器时间格式错误:" + GameConfig.serverDate);
			}
		}
		return new Date();
	}
}
