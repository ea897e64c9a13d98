/*
 * Finds the device position for QZone callers in one of three ways: it reuses a recent in-memory
 * result, reads a geo cache keyed by the current cell, or starts a fresh locate through
 * QzoneLocationManager. Callers queue a GpsLocationListener with locateWithListener. doLocate uses
 * locateStatus and STATUS_LOCK so that two locates never run at once, then clears the shared
 * result fields before filling them. The manager answers through onLocationSuccess or
 * onLocationFailed. Failed or unusable results end in finishLocate, which sets status and time and
 * calls each waiting listener once, while usable raw data is passed on to requestGeoAndPoi.
 */
package com.syteria.lbs.business;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.WifiInfo;
import com.syteria.lbs.business.model.GeoCacheRecord;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LocationHandler;

/**
 * One instance holds the latest result, its status and time, and the listeners waiting for the
 * next result.
 */
public class QZoneCustomLocationService implements QzoneLocationManager.LocationListener
{
  /**
   * Values for locateType: 1 after a fresh locate, 2 when a still-valid earlier result was handed
   * out.
   */
  public static final int LOCATION_TYPE_CACHE = 2;
  public static final int LOCATION_TYPE_NEW = 1;
  /**
   * Values for locateStatus: 1 blocks any new doLocate, and only 2 is reported to listeners as
   * success.
   */
  private static final int STATUS_LOCATE_FAILED = 3;
  private static final int STATUS_LOCATE_LOCATING = 1;
  private static final int STATUS_LOCATE_NONE = 0;
  private static final int STATUS_LOCATE_SUCCESS = 2;
  private static final String TAG = "QZoneCustomLocationService";
  private static final Object STATUS_LOCK = new Object();
  public CellInfo cellInfo;
  public int cellCount;
  public List cellInfoList;
  public int wifiCount;
  public List wifiInfoList;
  private int gpsType;
  private int alt;
  protected int lon;
  protected int lat;
  private int locateType = 1;
  protected long lastLocateTime = 0L;
  private LbsData.QzoneGpsInfo gpsInfo = new LbsData.QzoneGpsInfo();
  private List<GpsLocationListener> listeners = Collections.synchronizedList(new ArrayList());
  /**
   * These match the fallbacks in getLocateTimeout and getPrelocateTimeout.
   */
  public static final int GPS_LOCATION_NORMAL_TIME_OUT = 5;
  public static final int GPS_LOCATION_PRELOAD_TIME_OUT = 20;
  public static final long CONFIG_GPS_LOCATION_TIME_OUT = 30000L;
  private QzoneLocationManager locationManager;
  /**
   * Passed to requestGeoAndPoi. With this default value, or with 100209, notifyListeners also
   * releases the location manager.
   */
  public int requestId = 100202;

  protected int locateStatus = 0;
  /**
   * This flag is static, so it affects every instance at once.
   */
  public static boolean settingEnable = false;

  public static int getLat()
  {
    // The value is stored as a float and truncated toward zero, giving 0 when nothing is stored.
    return (int)PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getFloat("lat", 0.0F);
  }

  public static int getLon() {
    return (int)PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getFloat("lon", 0.0F);
  }

  public LbsData.QzoneGpsInfo getGpsInfo()
  {
    LbsData.QzoneGpsInfo result = null;
    // The same gpsInfo object is refilled and returned on each valid call, so a reference a caller
    // holds changes on the next call; null is returned once the cache has expired.
    if (isCacheValid())
    {
      this.gpsInfo.latitude = this.lat;
      this.gpsInfo.longitude = this.lon;
      this.gpsInfo.altitude = this.alt;
      this.gpsInfo.gpsType = this.gpsType;
      result = this.gpsInfo;
    }
    return result;
  }

  public void locateWithListener(boolean now, boolean preLoad, GpsLocationListener listener)
  {
    // contains uses equals, so a listener waits at most once; notifyListeners removes it after the
    // next result.
    if ((listener != null) && (!this.listeners.contains(listener)))
      this.listeners.add(listener);
    doLocate(now, preLoad);
  }

  public void finishLocate(Object obj)
  {
    // 900000000 marks a coordinate as unavailable
    if ((this.lat != 900000000) && (this.lon != 900000000))
    {
      // Success needs both coordinates to differ from the marker, while setGpsInfo and
      // isCacheValid accept a result when only one differs.
      updateLocateTime();
      this.locateStatus = 2;
    } else {
      this.locateStatus = 3;
    }
    notifyListeners();
  }

  private void updateLocateTime()
  {
    this.lastLocateTime = System.currentTimeMillis();
  }

  public int getLocateType()
  {
    return this.locateType;
  }

  public CellInfo getCellInfo()
  {
    // This returns null whenever settingEnable is set, and the two list getters below do the same.
    return settingEnable ? null : this.cellInfo;
  }

  public List getWifiInfoList()
  {
    return settingEnable ? null : this.wifiInfoList;
  }

  public List getCellInfoList()
  {
    return settingEnable ? null : this.cellInfoList;
  }

  public void setGpsInfo(int iLat, int iLon, int iAlt, int gpsType)
  {
    QZLog.i("QZLog", "LbsService Location GPS缓存，setGpsFromServer:" + iLat + " " + iLon);
    // Accepts the result if at least one coordinate is not the marker, marks success and restarts
    // the cache clock, but notifies no one; doLocate calls finishLocate right after it.
    if ((iLat != 900000000) || (iLon != 900000000))
    {
      this.lat = iLat;
      this.lon = iLon;
      this.alt = iAlt;
      this.gpsType = gpsType;
      this.locateStatus = 2;
      updateLocateTime();
    }
  }

  protected void markLocateFailed()
  {
    this.locateStatus = 3;
    notifyListeners();
  }

  /**
   * The listener list is taken and cleared before one pass, so a listener added meanwhile waits for
   * the next result. The manager is destroyed only for these two request ids; other ids keep it
   * for the next locate.
   */
  private void notifyListeners()
  {
    List<GpsLocationListener> snapshot;
    synchronized (this.listeners)
    {
      snapshot = new ArrayList<GpsLocationListener>(this.listeners);
      this.listeners.clear();
    }
    for (GpsLocationListener listener : snapshot)
      if (listener != null)
        listener.onLocated(2 == this.locateStatus, this.lat, this.lon, this.alt, this.gpsType, this.cellInfo, this.wifiInfoList, this.cellCount, this.wifiCount);

    if ((this.locationManager != null) && ((this.requestId == 100209) || (this.requestId == 100202)))
    {
      this.locationManager.release();
      this.locationManager = null;
    }
  }

  public boolean isCacheValid()
  {
    boolean result = false;
    if ((this.locateStatus == 2) && ((this.lat != 900000000) || (this.lon != 900000000)))
    {
      long currentTime = System.currentTimeMillis();
      long offset = currentTime - this.lastLocateTime;
      // A negative offset means the clock moved backward and is rejected. For example, a last
      // locate at 1,000,000 ms and a current time of 1,200,000 ms give an offset of 200,000, which
      // is valid only if the cache time is at least 200,000.
      if ((0L <= offset) && (offset <= QZoneLbsCache.getCoordinateCacheTime()))
        result = true;
    }
    return result;
  }

  protected void doLocate(boolean now, boolean preLoad)
  {
    // The unlocked test is a quick exit; the test is repeated inside the lock so two callers
    // cannot both start a locate.
    if (this.locateStatus != 1)
    {
      synchronized (STATUS_LOCK)
      {
        if (this.locateStatus == 1) {
          return;
        }
        QZLog.i("QZLog", "LbsService location 当前时间：" + System.currentTimeMillis() / 1000L + " 上次刷新时间：" + this.lastLocateTime / 1000L);
        // Passing now skips the cache. A cache hit sets the type to 2 and notifies listeners but
        // leaves locateStatus unchanged.
        if ((!now) && (isCacheValid()))
        {
          QZLog.i("QZLog", "LbsService location 上一次定位结果5分钟内有效，直接返回");

          this.locateType = 2;

          notifyListeners();
          return;
        }

        // Set before the lock is released, so callers that arrive later return at the check above.
        this.locateStatus = 1;
      }
      try
      {
        QZLog.i("QZLog", "LbsService location 开始定位" + System.currentTimeMillis());
        if (this.locationManager == null)
        {
          this.locationManager = new QzoneLocationManager(BaseApplication.getContext());
          this.locationManager.setListener(this);
        }
        // Every result field is cleared so values from the previous run cannot reach listeners or
        // the validity checks.
        this.locateType = 1;
        this.cellCount = 0;
        this.wifiCount = 0;
        this.lat = 900000000;
        this.lon = 900000000;
        this.alt = 0;
        this.gpsType = 0;
        this.cellInfo = null;
        this.wifiInfoList = null;
        this.cellInfoList = null;
        CellInfo temCellInfo = this.locationManager.getCellInfo(true);
        // The geo cache is keyed by the current cell, and there is no lookup when no cell is
        // available.
        GeoCacheRecord record = temCellInfo != null ? QZGeoCacheManager.get().getGeoCache(temCellInfo) : null;
        if ((now) || (record == null) || (record.geoInfoRsp == null) || (record.geoInfoRsp.stGps == null))
        {
          if (!now)
          {
            // Reports a miss only when the cache was actually consulted, that is, when now is
            // false.
            LbsReporter.getInstance().reportCacheHit(2);
          }
          this.locationManager.startLocate(now, preLoad ? getPrelocateTimeout() : getLocateTimeout());
        }
        else {
          // This path completes synchronously, so listeners are called before doLocate returns.
          setGpsInfo(record.geoInfoRsp.stGps.iLat, record.geoInfoRsp.stGps.iLon, record.geoInfoRsp.stGps.iAlt, record.geoInfoRsp.stGps.eType);

          this.cellInfo = temCellInfo;
          this.cellInfoList = this.locationManager.getCellInfoList();
          this.wifiInfoList = this.locationManager.getWifiInfoList(true);
          finishLocate(null);
          LbsReporter.getInstance().reportCacheHit(1);
        }
      } catch (Throwable e) {
        // finishLocate judges the fields as they stand; if they still hold the marker set above,
        // listeners receive a failure.
        QZLog.e(e);
        this.locationManager.reset();
        finishLocate(null);
      }
    }
  }

  private int getPrelocateTimeout() {
    int result = 20;
    try {
      String value = QzoneConfig.getInstance().getConfig("QZoneSetting", "GPSPrelocateMaxTimeout");
      // If the value can't be parsed, the default of 20 is kept.
      result = Integer.valueOf(value).intValue();
    }
    catch (NumberFormatException e) {
    }
    return result;
  }

  private int getLocateTimeout() {
    int result = 5;
    try {
      String value = QzoneConfig.getInstance().getConfig("QZoneSetting", "GPSLocateMaxTimeout");
      result = Integer.valueOf(value).intValue();
    }
    catch (NumberFormatException e) {
    }
    return result;
  }

  @Override
  public void onLocationSuccess(LbsData.QzoneGpsInfo gpsinfo, ArrayList CellInfoList, ArrayList wifiInfoList, int gpsTime)
  {
    QZLog.i("QZoneCustomLocationService", "LBS 定位成功" + System.currentTimeMillis());
    this.wifiCount = gpsTime;
    this.wifiInfoList = wifiInfoList;
    if (this.locationManager != null)
    {
      // The coordinates saved in preferences replace the measured ones, with gpsType forced to 0.
      if (settingEnable) {
        this.lat = getLat();
        this.lon = getLon();
        this.gpsType = 0;
        QZLog.i("QZoneCustomLocationService", "LBS 经纬度坐标结果(来自设置) iLat:" + this.lat + " iLon:" + this.lon);
      }
      else if (gpsinfo != null) {
        this.lat = gpsinfo.latitude;
        this.lon = gpsinfo.longitude;
        this.gpsType = gpsinfo.gpsType;
        QZLog.i("QZoneCustomLocationService", "LBS 经纬度坐标结果 iLat:" + this.lat + " iLon:" + this.lon);
      }

      // Cell data is refreshed only while a manager exists.
      this.cellInfo = this.locationManager.getCellInfo(false);
      this.cellInfoList = this.locationManager.getCellInfoList();
    }
    // When no source is usable, the marker is restored and finishLocate reports a failure. GPS
    // validity is judged on the raw gpsinfo even if the settings replaced the coordinates.
    if ((!isGpsValid(gpsinfo)) && (!hasValidCellInfo()) && (!hasValidWifiInfo()))
    {
      this.lat = 900000000;
      this.lon = 900000000;
      finishLocate(null);
    }
    else {
      // gps keeps its default fields when gpsinfo is null. The cell and wifi lists sent come from
      // QZoneLbsCache, not from this object's fields. Nothing here finishes the locate, so
      // locateStatus stays at 1.
      GPS_V2 gps = new GPS_V2();
      if (gpsinfo != null) {
        gps.iLat = gpsinfo.latitude;
        gps.iLon = gpsinfo.longitude;
        gps.iAlt = gpsinfo.altitude;
        gps.eType = gpsinfo.gpsType;
      }
      QZoneBusinessService.getInstance().getLbsService().requestGeoAndPoi(this.handler, gps, null, QZoneLbsCache.getInstance().getCellInfoList(), QZoneLbsCache.getInstance().getWifiInfoList(), gpsTime, 1000007, this.requestId, 1);
    }
  }

  private boolean isGpsValid(LbsData.QzoneGpsInfo gpsinfo) {
    boolean result = false;
    if ((gpsinfo != null) && (gpsinfo.latitude != 900000000) && (gpsinfo.longitude != 900000000))
    {
      result = true;
    }
    return result;
  }

  private boolean hasValidCellInfo() {
    boolean result = false;
    if (this.cellInfo != null)
    {
      // A present cellInfo decides alone; for example, a cellId of 0 gives false even if the list
      // holds valid cells.
      result = this.cellInfo.cellId > 0;
    }
    else if (this.cellInfoList != null)
    {
      for (Object item : this.cellInfoList)
        if (((CellInfo) item).cellId > 0)
        {
          result = true;
          break;
        }
    }
    return result;
  }

  private boolean hasValidWifiInfo()
  {
    boolean result = false;
    if (this.wifiInfoList != null)
      for (Object item : this.wifiInfoList)
        if (!((WifiInfo) item).mac.equalsIgnoreCase("00:00:00:00"))
        {
          result = true;
          break;
        }
    return result;
  }

  @Override
  public void onLocationFailed(int errorCode, boolean timeout)
  {
    QZLog.i("QZoneCustomLocationService", "LBS 定位失败" + System.currentTimeMillis());
    // errorCode and timeout are ignored. The fields still hold doLocate's reset, so the marker
    // normally leads to a failure.
    finishLocate(null);
  }

  /**
   * Created on the main looper and handed to requestGeoAndPoi.
   */
  private Handler handler = new LocationHandler(this, Looper.getMainLooper());

public abstract interface GpsLocationListener
{
  /**
   * lat and lon are int fields widened to double when passed here.
   */
  public abstract void onLocated(boolean succeed, double lat, double lon, int alt, int gpsType, CellInfo cellInfo, List wifiInfoList, int cellCount, int wifiCount);
}
}
