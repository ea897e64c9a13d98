/*
 * Keeps a per-account list of point-of-interest results keyed by GPS position, and relays location
 * fixes from a location service to waiting callers. Records are loaded from a database cache when
 * the singleton is built, and a lookup is served when a stored position of the same coordinate
 * type lies within a configured distance and age. putPoi first drops expired records, then either
 * updates, appends or overwrites one, and finally writes the whole list back. requestGps queues
 * callbacks under a lock and starts a location request, and onLocated drains that queue with one
 * shared GPS value.
 */
package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.WifiInfo;
import com.syteria.lbs.business.LbsUtils;
import com.syteria.lbs.business.QZoneCustomLocationService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QZoneLbsCache implements QZoneCustomLocationService.GpsLocationListener
{
  public static final long CACHE_TIMEOUT_MS = 10000L;
  public static final int DEFAULT_CACHE_DISTANCE = 1000;
  private static final double EARTH_RADIUS_KM = 6378.137D;
  public static final int MAX_CACHE_SIZE = 35;
  public static final int STATE_ONE = 1;
  public static final int STATE_TWO = 2;
  public static final String TAG = "QZoneLbsCache";
  private static QZoneLbsCache instance = null;
  private int cachedCount = 0;
  /**
   * Guards pendingCallbacks, so adding a callback and draining the queue do not interleave.
   */
  private final Object callbackLock = new Object();
  /**
   * Database store for this account's records, keyed by the login uin, which loadCache reads and
   * saveCache writes in full.
   */
  private DbCacheManager dbCache;
  private QZoneCustomLocationService locationService;
  /**
   * Time of the last valid fix from onLocated; it stays 0 until one arrives, so isCacheExpired
   * reports true before then.
   */
  private long lastUpdateTime = 0L;
  private PoiListCacheRecord lastRecord;
  /**
   * Callbacks waiting for the next fix; each is added once and removed when onLocated delivers the
   * result.
   */
  private ArrayList<QZoneLbsCache.GetGpsCallback> pendingCallbacks = new ArrayList();
  /**
   * In-memory copy of the stored records, null when dbCache is null until obtainRecord creates it;
   * new records are capped at MAX_CACHE_SIZE.
   */
  private ArrayList<PoiListCacheRecord> poiCache;

  private QZoneLbsCache()
  {
    // The database cache is opened before loadCache, which reads from it during construction.
    this.dbCache = CacheManager.getDbCacheService().getCacheManager(PoiListCacheRecord.class, LoginData.getInstance().getUin(), "QZoneLbsCache");
    this.locationService = new QZoneCustomLocationService();
    loadCache();
  }

  private boolean isSameGps(GPS_V2 first, GPS_V2 second)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02lKuSV2AvSsqU2pDTciSma0nZzDVvPmkg", 0);
    boolean bool;
    // Exact match on latitude, longitude and coordinate type, ignoring altitude; a null on either
    // side gives false.
    if ((first != null) && (second != null) && (first.iLat == second.iLat) && (first.iLon == second.iLon) && (first.eType == second.eType))
      bool = true;
    else
      bool = false;
    return bool;
  }

  private static double toRadians(double degrees)
  {
    return 3.141592653589793D * degrees / 180.0D;
  }

  /**
   * Haversine distance in meters between two coordinates given in millionths of a degree.
   */
  public static double calculateDistance(double lat1, double lon1, double lat2, double lon2)
  {
    lat1 = toRadians(lat1 / 1000000.0D);
    lat2 = toRadians(lat2 / 1000000.0D);
    lon1 = toRadians(lon1 / 1000000.0D) - toRadians(lon2 / 1000000.0D);
    // Haversine form over the Earth radius in km, scaled to meters. Example: a latitude gap of
    // 9000 units is 0.009 degrees, about 0.000157 rad, times 6378.137 km gives about 1002 m, just
    // outside the default 1000 m radius.
    return 1000.0D * (2.0D * EARTH_RADIUS_KM * Math.asin(Math.sqrt(Math.pow(Math.sin((lat1 - lat2) / 2.0D), 2.0D) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lon1 / 2.0D), 2.0D))));
  }

  public static int getCoordinateCacheTime()
  {
    int i;
    try
    {
      // The configured value is in seconds; a value that fails to parse falls back to 300, so the
      // default result is 300 × 1000 = 300000 ms.
      i = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "CoordinateCacheTime")).intValue();
    }
    catch (NumberFormatException e)
    {
      i = 300;
    }
    return i * 1000;
  }

  public static QZoneLbsCache getInstance()
  {
    if (instance == null)
      instance = new QZoneLbsCache();
    return instance;
  }

  public static int getLbsPreload()
  {
    int i;
    try
    {
      // Falls back to 1 when the configured value does not parse as an integer.
      i = Integer.valueOf(QzoneConfig.getInstance().getConfigWithDefault("QZoneSetting", "LBSPreload", 1)).intValue();
    }
    catch (NumberFormatException e)
    {
      i = 1;
    }
    return i;
  }

  public static int getPoiCacheDistance()
  {
    int i;
    try
    {
      // Radius in meters used by findNearestRecord; falls back to 1000 when the setting does not
      // parse.
      i = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "POICacheDistance")).intValue();
    }
    catch (NumberFormatException e)
    {
      i = 1000;
    }
    return i;
  }

  public static int getPoiCacheTime()
  {
    int i;
    try
    {
      // Record lifetime in days; callers turn it into milliseconds, so the default 7 gives 7 × 24
      // × 3600 × 1000 = 604800000 ms.
      i = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "POICacheTime")).intValue();
    }
    catch (NumberFormatException e)
    {
      i = 7;
    }
    return i;
  }

  private void loadCache()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02dRQ3t46R7x1t1haPmEPdkMxRscquykUN", 0);
    int i;
    if (this.dbCache != null)
    {
      this.poiCache = new ArrayList();
      i = this.dbCache.getRecordCount();
      if (i > 0)
      {
        // Records are read by index from 0 to count minus 1, and null entries are skipped, so the
        // list can be shorter than the stored count.
        for (int j = 0; j < i; j++)
        {
          PoiListCacheRecord record = (PoiListCacheRecord)this.dbCache.getCacheData(j);
          if (record != null)
            this.poiCache.add(record);
        }
        QZLog.log("QZLog", new StringBuilder().append("加载POI缓存，现有总缓存数:").append(this.poiCache == null ? 0 : this.poiCache.size()).toString());
      }
    }
  }

  private void saveCache()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02gJTheg+EO02KSHAWVL8Fdi7CGq1gjpVH", 0);
    if (this.dbCache != null)
      this.dbCache.saveDataCollection(this.poiCache, 2);
  }

  public PoiListCacheRecord getCachedPoi(GPS_V2 gps)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02teYBDGKlcX8SoEG+XMKZn/ArhFfbzFbl", 0);
    PoiListCacheRecord record;
    if ((this.poiCache != null) && (gps != null))
    {
      // Only the nearest record within the configured radius is checked; if it is too old, no
      // other record is tried.
      record = findNearestRecord(gps);
      if (record != null)
      {
        long l = System.currentTimeMillis() - record.timestamp;
        // A negative age, such as after the clock moved back, is rejected like an expired one; the
        // product starts as an int and widens to long on the 3600L factor.
        if ((l >= 0L) && (l <= 24 * getPoiCacheTime() * 3600L * 1000L))
          return record;
      }
      record = null;
    }
    else
      record = null;
    return record;
  }

  public QZoneCustomLocationService getLocationService()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02XQNTratRD0SW9jLeBiNrBr/Y7x1E3wzI", 0);
    return this.locationService;
  }

  public ArrayList getCellInfoList()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02r1OdrenZF+G0+3UZlpcb3A==", 0);
    // The current cell goes first, then the listed ones, each converted by LbsUtils; the result is
    // empty, never null, when both are missing.
    CellInfo cellInfo = this.locationService.getCellInfo();
    List cellInfos = this.locationService.getCellInfoList();
    ArrayList result = new ArrayList();
    if (cellInfo != null)
      result.add(LbsUtils.convertCell(cellInfo));
    if (cellInfos != null)
    {
      Iterator iterator = cellInfos.iterator();
      while (iterator.hasNext())
      {
        cellInfo = (CellInfo)iterator.next();
        result.add(LbsUtils.convertCell(cellInfo));
      }
    }
    return result;
  }

  public int getCachedCount()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02K+WBSUKNguuYlMhO+ovjkp4rwPz+MVS9", 0);
    return this.cachedCount;
  }

  public ArrayList getWifiInfoList()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02isT7Eh7+rIm0+3UZlpcb3A==", 0);
    return convertWifiInfos(this.locationService.getWifiInfoList());
  }

  private ArrayList convertWifiInfos(List wifiInfos)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq023m4dEB55vcmt5CwQ+QN1dj+p35E8NNoz", 0);
    ArrayList result = null;
    // Unlike getCellInfoList, this returns null rather than an empty list when there is nothing to
    // convert.
    if ((wifiInfos != null) && (wifiInfos.size() > 0))
    {
      result = new ArrayList();
      Iterator iterator = wifiInfos.iterator();
      while (iterator.hasNext())
      {
        WifiInfo wifiInfo = (WifiInfo)iterator.next();
        result.add(LbsUtils.convertWifi(wifiInfo));
      }
    }
    return result;
  }

  public PoiListCacheRecord putPoi(GPS_V2 gps, List poiList, GetGeoInfoRsp_V2 geoInfoRsp, String extra)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02ZMc+6o41juMSoEG+XMKZn8MTVOMD3KffbzW4nPpJlPtHuJMnG5jqVxozx9govtySLsIarWCOlUc=", 0);
    PoiListCacheRecord record;
    if (gps == null)
      record = null;
    else
    {
      // Expired records are removed before obtainRecord checks the size limit, so freed slots can
      // take a new record instead of overwriting one.
      removeExpired();
      record = obtainRecord(gps, poiList, extra);
      if (record != null)
      {
        record.geoInfoRsp = geoInfoRsp;
        // The timestamp is refreshed on each put, so an updated or overwritten record starts a
        // fresh lifetime.
        record.timestamp = System.currentTimeMillis();
        QZLog.log("QZLog", new StringBuilder().append("增加一条POI缓存,现有总缓存数:").append(this.poiCache != null ? this.poiCache.size() : 0).toString());
      }
      // The whole list is written back even when record is null.
      saveCache();
    }
    return record;
  }

  private void removeExpired()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02Z/XFJ9fDJjp6scMnSiRTHw==", 0);
    if ((this.poiCache != null) && (this.poiCache.size() > 0))
    {
      for (int i = 0; i < this.poiCache.size(); i++)
      {
        PoiListCacheRecord record = this.poiCache.get(i);
        long l = System.currentTimeMillis() - record.timestamp;
        // Same age rule as getCachedPoi: negative or older than the configured number of days.
        if ((l < 0L) || (l > 1000 * (24 * getPoiCacheTime() * 3600L)))
        {
          QZLog.log("QZLog", "缓存记录超过有效期，淘汰之.");
          this.poiCache.remove(i);
          // Stepping the index back after a removal keeps the element that moved into slot i from
          // being skipped.
          i--;
        }
      }
    }
  }

  private PoiListCacheRecord obtainRecord(GPS_V2 gps, List poiList, String extra)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02BYzAVjl/m1a+YJ+3tYFM+BIRkyPtSGE9IrijrCl16YH0sb//u+/vgQqLrhcPte54", 0);
    if (this.poiCache == null)
      this.poiCache = new ArrayList();
    PoiListCacheRecord record;
    // Below the cap, an exact position match updates that record in place and raises its weight;
    // otherwise a new record is appended with extra.
    if (this.poiCache.size() < MAX_CACHE_SIZE)
    {
      boolean found = false;
      record = null;
      Iterator iterator = this.poiCache.iterator();
      while (iterator.hasNext())
      {
        PoiListCacheRecord candidate = (PoiListCacheRecord)iterator.next();
        GPS_V2 oldGps = candidate.gps;
        if (isSameGps(oldGps, gps))
        {
          found = true;
          record = candidate;
          record.poiList = poiList;
          record.weight++;
          if ((gps != null) && (oldGps != null))
            QZLog.log("QZLog", "淘汰缓存 oldGps:" + oldGps.iLat + " " + oldGps.iLon + " newGps:" + gps.iLat + " " + gps.iLon);
          break;
        }
      }
      if (!found)
      {
        record = new PoiListCacheRecord(gps, poiList, extra);
        this.poiCache.add(record);
      }
      return record;
    }
    // Cache is full: reuse the nearest record, or else the least used one
    record = findNearestRecord(gps);
    if (record != null)
    {
      record.gps = gps;
      record.poiList = poiList;
      record.weight++;
    }
    else
    {
      // The cap was reached, so the list holds at least one record and this returns a record; its
      // weight is left unchanged, unlike the nearest-record path.
      record = findLowestWeightRecord();
      record.gps = gps;
      record.poiList = poiList;
    }
    return record;
  }

  private PoiListCacheRecord findNearestRecord(GPS_V2 gps)
  {
    PoiListCacheRecord nearest = null;
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02P17WyI4ie6WrgHETFnQMnnXbGIEl2vj+nivA/P4xVL0=", 0);
    if ((this.poiCache != null) && (gps != null))
    {
      // The search starts with the configured radius as the bound, so only records within it can
      // be returned, and each hit tightens the bound.
      double minDistance = getPoiCacheDistance();
      Iterator iterator = this.poiCache.iterator();
      while (iterator.hasNext())
      {
        PoiListCacheRecord record = (PoiListCacheRecord)iterator.next();
        // Positions of a different coordinate type are never compared, because their numbers are
        // not on the same scale.
        if ((record.gps != null) && (record.gps.eType == gps.eType))
        {
          double distance = calculateDistance(record.gps.iLat, record.gps.iLon, gps.iLat, gps.iLon);
          // With <=, a later record at the same distance replaces an earlier one.
          if (distance <= minDistance)
          {
            nearest = record;
            minDistance = distance;
          }
        }
      }
    }
    return nearest;
  }

  private PoiListCacheRecord findLowestWeightRecord()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq023rR8PbtdVgRw0seSuUxnvwTjxz5XQCmX", 0);
    PoiListCacheRecord record;
    if (this.poiCache == null)
      record = null;
    else if (this.poiCache.size() == 1)
      record = this.poiCache.get(0);
    else
    {
      record = this.poiCache.get(0);
      int weight = record.weight;
      Iterator iterator = this.poiCache.iterator();
      while (iterator.hasNext())
      {
        PoiListCacheRecord candidate = (PoiListCacheRecord)iterator.next();
        // The strict comparison keeps the first record among those with equal lowest weight.
        if (weight > candidate.weight)
        {
          weight = candidate.weight;
          record = candidate;
        }
      }
    }
    return record;
  }

  public void requestGps(boolean primaryFlag, boolean secondaryFlag, int errorCode, QZoneLbsCache.GetGpsCallback callback)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02/I9HHmFhZZZ0oYs+RyFBGXShiz5HIUEZQDf3qe3WlI6a/bDxUw5L72asQ9BLvdsl", 0);
    if (callback != null)
      synchronized (this.callbackLock)
      {
        Iterator iterator = this.pendingCallbacks.iterator();
        // Callbacks are compared by identity; one already waiting is not added again and does not
        // start another request.
        while (iterator.hasNext())
          if ((QZoneLbsCache.GetGpsCallback)iterator.next() == callback)
            return;
        if (callback != null)
          this.pendingCallbacks.add(callback);
        if (this.locationService != null)
        {
          // The errorCode argument is stored as the service's requestId before the location
          // request starts under the lock.
          this.locationService.requestId = errorCode;
          this.locationService.locateWithListener(primaryFlag, secondaryFlag, this);
        }
      }
  }

  @Override
  public void onLocated(boolean success, double latitude, double longitude, int altitude, int type, CellInfo cellInfo, List wifiInfos, int resultCode, int subCode)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02nsFRTXG0RZB0iQ71S3aX6GrKsCCBSwHxfTHD3hCYTAwsnVER54ucz9PWuH4CEJxG/5UFL0wX4bM9N4XHuHeV10j0P7nVj4Xg", 0);
    if ((this.pendingCallbacks != null) && (this.pendingCallbacks.size() > 0))
    {
      // On a failed or invalid fix, callers still receive this default-constructed GPS_V2 together
      // with the success flag.
      GPS_V2 gps = new GPS_V2();
      // 900000000 marks an invalid coordinate
      if ((success) && (latitude != 900000000.0D) && (longitude != 900000000.0D))
      {
        gps.iLat = (int)latitude;
        gps.iLon = (int)longitude;
        gps.iAlt = altitude;
        gps.eType = type;
        this.lastUpdateTime = System.currentTimeMillis();
      }
      synchronized (this.callbackLock)
      {
        // Taking the first element each time empties the queue under the lock, so each callback
        // waiting at that point is called exactly once per fix.
        while (this.pendingCallbacks.size() > 0)
        {
          QZoneLbsCache.GetGpsCallback callback = this.pendingCallbacks.get(0);
          this.pendingCallbacks.remove(callback);
          if (callback != null)
            callback.onGetGps(success, gps, resultCode, subCode);
        }
      }
    }
  }

  public void setCustomLocation(int latitude, int longitude, int altitude, int type)
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02HhEYSikCASHurJNiM/RmnXq536SWCiNwnivA/P4xVL0=", 0);
    if (this.locationService != null)
      this.locationService.setGpsInfo(latitude, longitude, altitude, type);
  }

  public boolean isCacheExpired()
  {
    CrowdLogCat.getInstance().trace(this, "xuHq0qG73HWDQf0kwjJLdEZkD8WH8+aAlCmViptgoXRXzOa+LgNAMQcpb+Ydtq02ssj0E1lIIJv8iDmrS65j4RwsG/YWV10k", 0);
    // Compares against lastUpdateTime, so only valid fixes from onLocated reset this window.
    return System.currentTimeMillis() - this.lastUpdateTime > getCoordinateCacheTime();
  }

  public static abstract interface GetGpsCallback
  {
    /**
     * Called inside callbackLock, so an implementation that calls requestGps again runs it on the
     * same thread while the lock is held.
     */
    public abstract void onGetGps(boolean success, GPS_V2 gps, int resultCode, int subCode);
  }
}
