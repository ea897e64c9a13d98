/*
 * Persists weather records in a per-user database table, reopened whenever the logged-in user
 * changes or the manager is closed. The table serves two uses. One widget record, selected by
 * WIDGET_FLAG=0, is inserted or updated by saveWeatherData. Other records are tied to a photo's
 * position and capture time: cacheWeather adds one unless a similar record exists, and
 * findNearbyWeather returns the first match, remembering the last hit in latestData. trimCache
 * shrinks the table once it passes MAX_CACHE_COUNT rows.
 */
package com.syteria.lbsv2.business.cache;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import cooperation.qzone.QzoneLbsConfig;
import com.syteria.cover.business.model.WidgetCacheWeatherData;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;

import cooperation.qzone.model.LocalImageShootInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.WeatherCacheCloseListener;

public class QZoneWeatherCacheManager {

	private static final String CACHE_TABLE_NAME = "QZoneWeatherCacheV2";
	private static final Object lock = new Object();
	private static QZoneWeatherCacheManager instance;
	private final QZoneWeatherCacheManager.WeatherDbCacheHolder dbHolder;
	//缓存最大值
	private final static int MAX_CACHE_COUNT = 500;
	//缓存超出最大值时的裁剪数量
	private final static int TRIM_TARGET_COUNT = 300;

	/**
	 * Remembers the table name and data class so ensureDbOpen can reopen the table for a different
	 * user.
	 */
	public static final class WeatherDbCacheHolder {
		public long openedUserId;
		public DbCacheManager dbManager;
		/**
		 * Attached to each manager opened through this holder.
		 */
		DbCacheManager.OnCloseListener closeListener = new WeatherCacheCloseListener(WeatherDbCacheHolder.this);

		String tableName;
		Class<? extends DbCacheData> dataClass;

		public WeatherDbCacheHolder(String tableName, Class<? extends DbCacheData> dataClass) {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			this.tableName = tableName;
			this.dataClass = dataClass;
		}
	}

	/**
	 * The last record returned by findNearbyWeather, checked first so a repeated query skips the
	 * table scan.
	 */
	private WidgetCacheWeatherData latestData;

	private QZoneWeatherCacheManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.dbHolder = new QZoneWeatherCacheManager.WeatherDbCacheHolder(CACHE_TABLE_NAME, WidgetCacheWeatherData.class);
		// getCacheCount goes through getDbManager, so building the singleton opens the current
		// user's table.
		int cacheCount = getCacheCount();
		QZLog.i("QZLog", 1, "加载Weather缓存，现有总缓存数:" + cacheCount);
	}

	public static QZoneWeatherCacheManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new QZoneWeatherCacheManager();
				}
			}
		}

		return instance;
	}

	public WidgetCacheWeatherData queryWeatherData() {
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null) {
			// Returns the first row matching WIDGET_FLAG=0, or null when there is no manager or no
			// such row.
			return (WidgetCacheWeatherData) dbCacheManager.queryFirstData(new StringBuilder().append(WidgetCacheWeatherData.WIDGET_FLAG).append("=").append("0").toString());
		}
		return null;
	}

	public void saveWeatherData(WidgetCacheWeatherData data) {
		if (data != null) {
			DbCacheManager dbCacheManager = getDbManager();
			if (dbCacheManager != null) {
				String selection = new StringBuilder().append(WidgetCacheWeatherData.WIDGET_FLAG).append("=").append("0").toString();
				// Inserts when no widget row exists and otherwise updates the matching rows, so
				// saving again does not add a second widget row.
				if (dbCacheManager.queryFirstData(selection) == null)
					dbCacheManager.saveData(data, 1);
				else
					dbCacheManager.update(data, selection);
			}
		}
	}

	private void saveIfAbsent(WidgetCacheWeatherData weatherData) {
		// Skips the insert when any stored row has the same GPS type, lies within the distance
		// threshold and has the same shoot time.
		if ((weatherData == null) || (containsSimilar(weatherData)))
			return;
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null)
			dbCacheManager.saveData(weatherData, 1);
	}

	public void cacheWeather(WidgetWeatherData weatherData, LocalImageShootInfo shootInfo) {
		if ((weatherData == null) || (shootInfo == null))
			return;

		// Stores the photo's GPS and capture time with the weather, which are the fields
		// findNearbyWeather later matches on.
		WidgetCacheWeatherData data = WidgetCacheWeatherData.createFromBusinessData(weatherData, shootInfo.gpsInfo, shootInfo.captureTime);

		saveIfAbsent(data);
	}

	public WidgetCacheWeatherData findNearbyWeather(LocalImageShootInfo shootInfo) {
		WidgetCacheWeatherData data = null;
		// Needs GPS info and a positive capture time; otherwise it returns null without touching
		// the database.
		if ((shootInfo != null) && (shootInfo.gpsInfo != null) && (shootInfo.captureTime > 0L))
			data = WidgetCacheWeatherData.createFrom(shootInfo.gpsInfo, shootInfo.captureTime);
		else {
			return null;
		}
		if (isSameWeather(data, this.latestData))
			return this.latestData;
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null) {
			ArrayList list = dbCacheManager.getAllData();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					WidgetCacheWeatherData weatherData = (WidgetCacheWeatherData) list.get(i);
					if (isSameWeather(data, weatherData)) {
						this.latestData = weatherData;
						return weatherData;
					}
				}
			}
		}
		return null;
	}

	private boolean containsSimilar(WidgetCacheWeatherData weatherData) {
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null) {
			ArrayList list = dbCacheManager.getAllData();
			if (list != null) {
				int size = list.size();
				for (int i = 0; i < size; i++) {
					WidgetCacheWeatherData data = (WidgetCacheWeatherData) list.get(i);
					if (isSameWeather(weatherData, data))
						return true;
				}
			}
		}
		return false;
	}

	private boolean isSameWeather(WidgetCacheWeatherData data, WidgetCacheWeatherData other) {
		if ((data == null) || (other == null))
			return false;
		// Each coordinate is scaled by 1,000,000 before LbsUtils.distance. A match needs the same
		// GPS type, a distance within the threshold and an exactly equal shoot time.
		double disError = LbsUtils.distance(data.latitude * 1000000.0F, data.longtitude * 1000000.0F, other.latitude * 1000000.0F, other.longtitude * 1000000.0F);

		return (data.gpstype == other.gpstype) && (disError <= QzoneLbsConfig.getDistanceThreshold()) && (data.shootTime == other.shootTime);
	}

	private DbCacheManager getDbManager() {
		ensureDbOpen(this.dbHolder);
		return this.dbHolder.dbManager;
	}
	
	private void ensureDbOpen(QZoneWeatherCacheManager.WeatherDbCacheHolder holder) {
		if (holder == null)
			return;

		long userId = LoginData.getInstance().getUin();
		// Any of the three conditions opens the table anew for the current user id.
		if ((userId != holder.openedUserId) || (holder.dbManager == null) || (holder.dbManager.isClosed())) {
			holder.openedUserId = userId;

			holder.dbManager = DbCacheService.getInstance().getCacheManager(holder.dataClass, userId, holder.tableName);
			holder.dbManager.setOnCloseListener(holder.closeListener);
		}
	}

	public void trimCache() {
		DbCacheManager dbCacheManager = getDbManager();
		// Trims only above 500 rows, toward 300. For example, 501 rows lead to trim(300, null),
		// while exactly 500 rows are left alone.
		if (dbCacheManager != null && dbCacheManager.getCount() > MAX_CACHE_COUNT) {
			dbCacheManager.trim(TRIM_TARGET_COUNT, null);
		}
	}
	
	/** Empties the current user's weather table (the app's clear-all-caches task). */
	public void clearCache() {
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null) {
			dbCacheManager.clear();
		}
	}

	private int getCacheCount() {
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager != null) {
			// The count is 0 when no manager could be obtained.
			return dbCacheManager.getCount();
		}
		return 0;
	}
}
