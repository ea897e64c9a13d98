/*
 * Keeps a list of cached POI lists keyed by GPS position, loaded once from the current user's
 * database table when the singleton is built and written back in full after every add. A lookup
 * takes the closest record of the same GPS type within the configured distance threshold, then
 * rejects it if its age falls outside the configured expiry. An add first drops expired records,
 * then updates an identical position, appends a new record, or, once the list holds MAX_POI_COUNT
 * records, overwrites the nearest or least-weighted one. The database manager is reopened whenever
 * the logged-in user changes or the manager reports it is closed.
 */
package com.syteria.lbsv2.business.cache;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import cooperation.qzone.QzoneLbsConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.entity.PoiListCacheRecord;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.PoiListCacheCloseListener;

public class QZonePoiListCacheManager {
	public static final String TAG = QZonePoiListCacheManager.class
			.getSimpleName();
	/**
	 * Once the list holds this many records, appendPoi overwrites an existing record instead of
	 * appending.
	 */
	public static final int MAX_POI_COUNT = 35;
	private static final String CACHE_TABLE_NAME = "QZonePoiListCacheV2";
	public static final int TYPE_ADD = 1;
	/**
	 * saveToDb passes this type to insertAll each time it writes the list.
	 */
	public static final int TYPE_UPDATE = 2;

	/**
	 * Ties an opened database manager to the user id it was opened for, so ensureDbOpen can tell
	 * when the login has changed.
	 */
	public static final class DbCacheHolder {
		public long userId;
		public DbCacheManager dbManager;
		DbCacheManager.OnCloseListener closeListener;

		DbCacheHolder() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			// One listener per holder, attached by ensureDbOpen to every manager it opens.
			this.closeListener = new PoiListCacheCloseListener(DbCacheHolder.this);
		}
	}
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
	 */
	private static volatile QZonePoiListCacheManager instance;
	// 用weight来计算最少使用率，weight用来统计相匹配的次数
	private ArrayList<PoiListCacheRecord> poiCache;
	private static Object lock = new Object();
	private final QZonePoiListCacheManager.DbCacheHolder dbHolder;

	private QZonePoiListCacheManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.poiCache = new ArrayList<PoiListCacheRecord>();
		this.dbHolder = new QZonePoiListCacheManager.DbCacheHolder();
		// Must run after poiCache and dbHolder are assigned, because loadFromDb adds into the list
		// and opens the database through the holder.
		loadFromDb();
	}

	public static QZonePoiListCacheManager getInstance() {
		if (instance == null)
			synchronized (lock) {
				if (instance == null) {
					instance = new QZonePoiListCacheManager();
				}
			}
		return instance;
	}

	/*
	 *  返回null代表缓存中没有可用数据,需要请求位置信息
	 * 
	 */
	public PoiListCacheRecord findCachedRecord(LbsDataV2.GpsInfo gps) {
		PoiListCacheRecord record = null;
		// A null GPS gives null, which the caller treats as needing a fresh location request.
		if (this.poiCache == null || gps == null)
			return record;
		// 1.在缓存记录是否找到相似的GPS
		record = findNearestRecord(gps);
		if (record != null) {
			// 2.找到相似的GPS,是否过期
			long time = record.timestamp;
			long curTime = System.currentTimeMillis();
			long offset = curTime - time;
			long limitTime = LbsUtils.daysToMillis(QzoneLbsConfig.getPoiCacheExpire());

			// A negative offset, meaning a timestamp in the future, is treated as expired too. For
			// example, with a limit of 86,400,000 ms, a record 90,000,000 ms old gives null.
			if (offset < 0L || offset > limitTime) {
				// 过期，需要请求接口
				record = null;
			}
		}
		return record;
	}

	public void requestLocation(LbsDataV2.GpsInfo gps) {
		SosoLocationHelper.getInstance().updateGpsInfo(gps);
	}

	/**
	 * Returns the record that now holds the list, or null when gps is null. The timestamp is reset
	 * only here, so a reused record counts as new for expiry.
	 */
	public PoiListCacheRecord addPoiCache(final LbsDataV2.GpsInfo gps,
			final ArrayList<LbsDataV2.PoiInfo> poiList, LbsDataV2.GetGeoInfoRsp response,
			final String sessionID) {
		if (gps == null)
			return null;
		// 1.检查是否过期
		removeExpired();
		// 2.如果超过数量，直接更换比较合适的记录
		PoiListCacheRecord addedRecord = appendPoi(gps, poiList,
				sessionID);
		if (addedRecord != null) {
			addedRecord.geoInfoRsp = response;
			addedRecord.timestamp = System.currentTimeMillis();
			QZLog.i(TAG, 1,
					"one poi cache appended, current poi count="
					+ (this.poiCache == null ? 0 : this.poiCache.size()));
		}
		// The whole list is written back even when no record was added.
		saveToDb();
		return addedRecord;
	}

	private PoiListCacheRecord appendPoi(LbsDataV2.GpsInfo newRecordGps,
			ArrayList<LbsDataV2.PoiInfo> poiList,
			String sessionID) {
		PoiListCacheRecord targetRecord = null;
		if (this.poiCache == null)
			this.poiCache = new ArrayList<PoiListCacheRecord>();
		boolean isSuc = false;
		// Below the cap, only an exact position match is reused; any other position is appended as
		// a new record, and sessionID is used only then.
		if (this.poiCache.size() < MAX_POI_COUNT) {
			for (PoiListCacheRecord item : this.poiCache) {
				LbsDataV2.GpsInfo oldGps = item.gps;
				if (isSameGps(oldGps, newRecordGps)) {
					// 当前记录位置数据与此记录里的相同,直接更改原来的记录
					isSuc = true;
					item.poiList = poiList;
					item.weight += 1;
					targetRecord = item;
					if (QZLog.isColorLevel())
						QZLog.i(TAG, 2, "eliminate oldGps:" + oldGps);
					break;
				}
			}
			if (!isSuc) {
				// 缓存中没有，但是没超出数量，则新增
				targetRecord = new PoiListCacheRecord(newRecordGps, poiList,
						sessionID);
				this.poiCache.add(targetRecord);
			}
		} else {
			// 超出缓存规定数量
			targetRecord = findNearestRecord(newRecordGps);
			if (targetRecord != null) {
				targetRecord.gps = newRecordGps;
				targetRecord.poiList = poiList;
				targetRecord.weight += 1;
			} else {
				// 如果没有最近的，直接找最少weight的替换
				targetRecord = getLeastWeightRecord();
				targetRecord.gps = newRecordGps;
				targetRecord.poiList = poiList;
			}
		}
		return targetRecord;
	}

	@SuppressWarnings("unchecked")
	private void loadFromDb() {
		DbCacheManager dbCacheManager = getDbManager();
		if (dbCacheManager == null)
			return;
		// Rows are added on top of whatever the list already holds.
		ArrayList total = dbCacheManager.getAllData();
		if ((total != null) && (total.size() > 0)) {
			QZLog.i(TAG, 1, "加载POI缓存，现有总缓存数:" + total.size());
			this.poiCache.addAll(total);
		}
	}

	private void saveToDb() {
		DbCacheManager dbCacheManager = getDbManager();
		ArrayList<PoiListCacheRecord> total = this.poiCache;
		int type = TYPE_UPDATE;
		dbCacheManager.insertAll(total, type);
	}

	/**
	 * @param gps
	 * @return null没找到相似的
	 */
	private PoiListCacheRecord findNearestRecord(LbsDataV2.GpsInfo gps) {
		PoiListCacheRecord foundRecord = null;
		if ((this.poiCache == null) || (gps == null))
			return foundRecord;
		// The threshold is the starting bound, and `<=` lets a later record win a tie. For
		// example, with threshold 100 and records at 120, 80 and 40, the 120 record is skipped and
		// the 40 record is returned.
		double minDis = QzoneLbsConfig.getDistanceThreshold();
		for (PoiListCacheRecord item : this.poiCache) {
			if ((item.gps == null) || (item.gps.gpsType != gps.gpsType))
				continue;
			double dis = LbsUtils.distance(item.gps.latitude, item.gps.longitude,
					gps.latitude, gps.longitude);
			if (dis <= minDis) {
				minDis = dis;
				foundRecord = item;
			}
		}
		return foundRecord;
	}

	/**
	 * @return 返回当前最少使用的record
	 */
	private PoiListCacheRecord getLeastWeightRecord() {
		PoiListCacheRecord result = null;
		if (this.poiCache == null) {
			result = null;
		} else if (this.poiCache.size() == 1) {
			result = this.poiCache.get(0);
		}else {
			result = this.poiCache.get(0);
			int least = result.weight;
			for (PoiListCacheRecord item : this.poiCache) {
				// The strict comparison keeps the first of several equal minimums; weights 3, 1, 1
				// return the second record.
				if (least > item.weight) {
					least = item.weight;
					result = item;
				}
			}
		}
		return result;
	}

	private boolean isSameGps(LbsDataV2.GpsInfo gps0, LbsDataV2.GpsInfo gps1) {
		// Coordinates must match exactly as doubles, with the same GPS type.
		if ((gps0 != null) && (gps1 != null) && (gps0.latitude == gps1.latitude)
				&& (gps0.longitude == gps1.longitude) && (gps0.gpsType == gps1.gpsType))
			return true;
		return false;
	}

	private DbCacheManager getDbManager() {
		ensureDbOpen(this.dbHolder);
		return this.dbHolder.dbManager;
	}

	private void removeExpired() {
		if ((this.poiCache == null) || (this.poiCache.size() <= 0))
			return;
		int size = this.poiCache.size();
		for (int i = 0; i < size; i++) {
			PoiListCacheRecord item = this.poiCache.get(i);
			long offset = System.currentTimeMillis()
					- item.timestamp;
			// Records kept are those whose age is between zero and the expiry limit.
			long efficacy = LbsUtils.daysToMillis(QzoneLbsConfig
					.getPoiCacheExpire());
			if ((offset >= 0L) && (offset <= efficacy))
				continue;
			this.poiCache.remove(i);
			size--;
			// Steps back after remove so the element that shifted into slot i is still checked.
			i--;
		}
	}

	private void ensureDbOpen(QZonePoiListCacheManager.DbCacheHolder holder) {
		if (holder == null)
			return;

		long userid = LoginData.getInstance().getUin();
		// The existing manager is reused only for the same user and only while it is open.
		if ((userid == holder.userId) && (holder.dbManager != null)
				&& (!holder.dbManager.isClosed()))
			return;
		holder.userId = userid;
		holder.dbManager = DbCacheService.getInstance().getCacheManager(
				PoiListCacheRecord.class, userid, CACHE_TABLE_NAME);
		holder.dbManager.setOnCloseListener(holder.closeListener);
	}
}
