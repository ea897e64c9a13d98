package com.syteria.album.business;

import com.syteria.util.QZLog;

import java.util.Calendar;

public class QZoneAlbumUtil {
	private static final String TAG = "QZoneAlbumUtil";

	public final static String BIRTH_TIME = "birth_time";

	/**
	 * 格式化生日 yyyyMMdd ---> yyyy.MM.dd
	 * @param birthTime date as yyyyMMdd
	 * @return the formatted date, or an empty string if birthTime does not have 8 digits
	 */
	public static String formatBirthTime(long birthTime) {

		String birthTimeStr = String.valueOf(birthTime);
		// 8位数
		if (birthTimeStr != null && birthTimeStr.length() == 8) {
			// Characters 0-3 are the year, 4-5 the month and 6-7 the day, so 20240105 becomes
			// "2024.01.05". Any value that is not exactly 8 digits long, including 0 and negative
			// numbers, falls through to the empty string.
			return birthTimeStr.substring(0, 4) + "." + birthTimeStr.substring(4, 6) + "." + birthTimeStr.substring(6, 8);
		} else {
			QZLog.log(TAG, "wrong birtime params birthTime=" + birthTime);
		}
		return "";
	}

	/**
	 * The birth date of a baby album, stored as yyyyMMdd (e.g. 20240105), as a calendar at midnight
	 * of that day. A value that is not 8 digits is taken as milliseconds since the epoch.
	 */
	public static Calendar toCalendar(long birthTime) {
		Calendar calendar = Calendar.getInstance();
		String birthTimeStr = String.valueOf(birthTime);
		if (birthTimeStr.length() == 8) {
			int year = Integer.parseInt(birthTimeStr.substring(0, 4));
			int month = Integer.parseInt(birthTimeStr.substring(4, 6));
			int day = Integer.parseInt(birthTimeStr.substring(6, 8));
			calendar.clear();
			calendar.set(year, month - 1, day, 0, 0, 0);
		} else {
			calendar.setTimeInMillis(birthTime);
		}
		return calendar;
	}

	/**
	 * Builds a yyyyMMdd string. Month and day are zero-padded to two digits, but the year is not
	 * padded, so (2024, 3, 7) gives "20240307" while year 5 gives "50307".
	 */
	public static String formatDate(int year, int month, int day) {
		String yearStr = year + "";
		String monthStr = month + "";
		String dayStr = day + "";
		String result = "";

		result = yearStr;

		if (month < 10) {
			result = result + "0" + monthStr;
		} else {
			result = result + monthStr;
		}

		if (day < 10) {
			result = result + "0" + dayStr;
		} else {
			result = result + dayStr;
		}

		return result;
	}

	
	/** 毕业且24岁以内相册 */
	public static final int ALBUM_TYPE_GRADUATE_LESSTHEN24 = 5;

	/** 毕业且24岁以上相册 */
	public static final int ALBUM_TYPE_GRADUATE_MORETHEN24 = 6;
	
	/** normal album type */
	public static final int ALBUM_TYPE_NORMAL = 1;
	
	/** 毕业且24岁以内封面编辑相册 */
	public static final int ALBUM_TYPE_EDIT_GRADUATE_LESSTHEN24 = 8;	
	
	/** 毕业且24岁以上封面编辑相册 */
	public static final int ALBUM_TYPE_EDIT_GRADUATE_MORETHEN24 = 9;
	
	
	// 前向映射
	public static int mapTypeForward(int type){
		// Turns a graduate album type into its cover-edit type (5 to 8, 6 to 9). Type 1 and any
		// unknown type become ALBUM_TYPE_NORMAL.
		int mappedType = QZoneAlbumUtil.ALBUM_TYPE_NORMAL;
		switch (type) {
		case QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_LESSTHEN24:
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_EDIT_GRADUATE_LESSTHEN24;
			break;
		case QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_MORETHEN24:
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_EDIT_GRADUATE_MORETHEN24;
			break;
		case QZoneAlbumUtil.ALBUM_TYPE_NORMAL:	// 默认相册
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_NORMAL;
			break;
		default:
			mappedType = ALBUM_TYPE_NORMAL;
		}
		return mappedType;
	}
	
	// 后向映射
	public static int mapTypeBackward(int type) {
		// Inverse of mapTypeForward (8 to 5, 9 to 6). Type 1 and any unknown type become
		// ALBUM_TYPE_NORMAL, so the edit types are never returned.
		int mappedType = QZoneAlbumUtil.ALBUM_TYPE_NORMAL;
		switch (type) {
		case QZoneAlbumUtil.ALBUM_TYPE_EDIT_GRADUATE_LESSTHEN24:
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_LESSTHEN24;
			break;
		case QZoneAlbumUtil.ALBUM_TYPE_EDIT_GRADUATE_MORETHEN24:
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_MORETHEN24;
			break;
		case QZoneAlbumUtil.ALBUM_TYPE_NORMAL:	// 默认相册
			mappedType = QZoneAlbumUtil.ALBUM_TYPE_NORMAL;
			break;
		default:
			mappedType = ALBUM_TYPE_NORMAL;
		}
		return mappedType;
	}

	/**
	 * The group an album type belongs to: the themed albums (8 baby, 9 travel) are groups of their
	 * own; every other type (normal, graduate) is in the normal group 1, whose albums take cover
	 * templates.
	 */
	public static int getAlbumTypeGroup(int albumType) {
		switch (albumType) {
		case 8:
		case 9:
			return albumType;
		default:
			return ALBUM_TYPE_NORMAL;
		}
	}

	/**
	 * The album home's tab for a tab index: the recent-photos tab (1) stays, any other index shows
	 * the album list (0).
	 */
	public static int getTabIndex(int tabIndex) {
		return tabIndex == 1 ? 1 : 0;
	}

	// keeps the graduate album types, every other type maps to 0
	public static int normalizeType(int type){
		int normalizedType = 0;
		switch (type) {
		case QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_LESSTHEN24:
			normalizedType = QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_LESSTHEN24;
			break;
		case QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_MORETHEN24:
			normalizedType = QZoneAlbumUtil.ALBUM_TYPE_GRADUATE_MORETHEN24;
			break;
		}
		return normalizedType;
	}
	
	/**
	 * Returns the last second of the day before the given time, keeping its millisecond part.
	 */
	public static long getPreviousDayLastSecond(long time) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Subtracts the elapsed hours, minutes and seconds to reach this day's midnight, then one
		// more second to land on 23:59:59 of the day before. For 10:30:15.250 the result is
		// 23:59:59.250 of the previous day. It uses the default time zone, and on a day with a DST
		// shift the subtracted hours differ from real elapsed time.
		return time - calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 - calendar.get(Calendar.MINUTE) * 60 * 1000
				- calendar.get(Calendar.SECOND) * 1000 - 1000L;
	}
}
