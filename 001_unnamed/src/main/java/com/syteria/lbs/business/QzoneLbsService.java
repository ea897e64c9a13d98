/*
 * Finds the device's location and fetches geo, POI and weather data for it, answering from local
 * caches where it can and otherwise posting protocol requests as tasks on the business service
 * looper. Public request methods either ask the LBS cache for a GPS fix, passing a callback object
 * that carries the work on, or build a request and post a QZoneTask with this service as its
 * listener. onTaskResponse then dispatches on task type to handlers that turn protocol POIs into
 * LbsData entries, write the geo, POI and weather caches, and set the result on the task. The
 * poiList field is shared state: refresh and combined responses replace it, further pages append
 * to it, and getPoiList returns that same instance.
 */
package com.syteria.lbs.business;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;
import LBS_V2_PROTOCOL.GetLbsCombinReq_V2;
import LBS_V2_PROTOCOL.GetLbsCombinRsp_V2;
import LBS_V2_PROTOCOL.GetPoiInfoRsp_V2;
import LBS_V2_PROTOCOL.PoiInfo_V2;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.model.WidgetCacheWeatherData;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.business.model.GeoCacheRecord;
import com.syteria.lbs.business.model.PoiListCacheRecord;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.lbs.business.protocol.QzoneGetBatchGeoRequest;
import com.syteria.lbs.business.protocol.QzoneGetGeoAndPoiRequest;
import com.syteria.lbs.business.protocol.QzoneGetPoiInfoRequset;
import com.syteria.util.POIUtil;
import com.syteria.util.QZLog;
import com.syteria.util.observers.SimpleObservable;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.LbsData;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;
import java.util.List;

import unnamed.GeoCacheCallback;
import unnamed.LocationCallback;
import unnamed.PoiByNameAndCityCallback;
import unnamed.PoiByNameCallback;
import unnamed.PoiListCallback;
import unnamed.PreloadCallback;
import unnamed.WeatherCacheSlot;

/**
 * Every task this class posts names the service itself as listener, so all network answers come
 * back through onTaskResponse. Observers registered through SimpleObservable get weather events 41
 * (new data) and 42 (error text).
 */
public class QzoneLbsService extends SimpleObservable implements IQZoneServiceListener
{

    /** geo */
    public static final int MASK_MODE_GEO = 1;
    /** poi列表 */
    public static final int MASK_MODE_POI = 2;
    /** getgeo and poilist */
    public static final int MASK_MODE_GEO_AND_POI = 3;
    /** weather */
    public static final int MASK_MODE_WEATHER = 4;
    /** geo and weather */
    public static final int MASK_MODE_GEO_AND_WEATHER = 5;
    /**
     * Its value 6 has the same bits as MASK_MODE_POI | MASK_MODE_WEATHER, so a bit test on a mood
     * value cannot tell the two apart.
     */
    public static final int MASK_MODE_DASGEO = 6;
    /** geo poi weather */
    public static final int MASK_MODE_ALL = 7;

    /**
     * Single-bit flags that can be ORed together. NEED_WEATHER (0x04) has the same bit as
     * MASK_MODE_WEATHER, and handleCombinResponse tests the request mood with it on failure.
     */
    public static final int LBS_COMBIN_NEED_GEO = 0x01;
    public static final int LBS_COMBIN_NEED_POI = 0x02;
    public static final int LBS_COMBIN_NEED_WEATHER = 0x04;
    public static final int LBS_COMBIN_GET_WEATHER_BYGEO = 0x08;

    private static final String TAG = QzoneLbsService.class.getSimpleName();

    /**
     * Task type for a first POI page; onTaskResponse clears poiList before handling it.
     */
    private static final int TYPE_REFRESH_POI_LIST = 2;

    /**
     * Task type for a further POI page; its entries are appended to the existing poiList.
     */
    private static final int TYPE_GET_MORE_POI_LIST = 3;

    // 组合协议
    private static final int TYPE_GET_LBS_COMBIN_INFO = 4;

    /**
     * Task type for a batch geo lookup from many GPS points; handled by handleBatchGeoResponse.
     */
    private static final int TYPE_GET_BATCH_GEO = 5;

    /**
     * Shared result list. It is also set as result data, so a caller holding an earlier result
     * sees later "more" pages appended to the same object until a refresh or combined response
     * replaces it.
     */
    private LbsData.PoiList poiList = new LbsData.PoiList();

    /**
     * Set by preloadLbs so that only one preload runs; it is cleared only when a combined response
     * arrives from app id 100209 or 100202.
     */
    public boolean isPreloading = false;

    /**
     * Filled lazily by ensureCache; call ensureCache before any use, because it starts out null.
     */
    public QZoneLbsCache lbsCache = null;

    private static final String TABLE_WEATHER = "table_weather";
    /**
     * Holds the weather table handle and also serves as the lock for every read and write of that
     * table.
     */
    private final WeatherCacheSlot weatherCache = new WeatherCacheSlot(TABLE_WEATHER, WidgetCacheWeatherData.class);

    /**
     * Callers hold the weatherCache lock, so that a reload cannot race with a read or save.
     */
    private void reloadDbCache(WeatherCacheSlot slot)
    {
        if (slot == null)
            return;

        // Reloads when lastLoadTime is nonzero, when no cache is loaded, or when the loaded one is
        // closed. After a reload lastLoadTime is 0, so later calls reload only if the cache is
        // missing or closed.
        if (0 != slot.lastLoadTime || slot.cache == null || !slot.cache.isOpen())
        {
            slot.lastLoadTime = 0;
            slot.cache = CacheManager.getDbCacheService().load(slot.tableName, 0, slot.dataClass);
        }
    }

    /**
     * 预加载LBS相关信息
     */
    public void preloadLbs(int appId)
    {
        // A second call while a preload is running does nothing, until handleCombinResponse clears
        // the flag.
        if (!isPreloading)
        {
            ensureCache();
            QZLog.i(TAG, "QzoneLbsService preloadLbs 开始预加载LBS appid:" + appId);
            isPreloading = true;
            // No waiting for a fresh fix; PreloadCallback carries on with whatever position the
            // cache hands back.
            lbsCache.requestGps(false, true, appId, new PreloadCallback(this, appId));
        }
    }

    /**
     * 利用CellInfo尝试获取geo信息，走缓存或网络
     */
    public void fetchGeoForCurrentCell(Handler caller, int requestCode, int appId)
    {
        // The geo cache is keyed by the current cell, so a hit needs no GPS fix or network call.
        final CellInfo cell = LbsUtils.getCellInfo(BaseApplication.getContext());
        final GeoCacheRecord record = QZGeoCacheManager.get().getGeoCache(cell);
        // A record with no geoInfoRsp counts as a miss and goes to the network path below.
        if (record != null && record.geoInfoRsp != null)// 缓存有效
        {
            final QZoneResult result = new QZoneResult(requestCode);
            result.setSuccess(true);
            result.setData(record.geoInfoRsp);
            result.setHandler(caller);

            // The cached response's GPS becomes the LBS cache's custom location, so later position
            // requests see the same point.
            if (record.geoInfoRsp.stGps != null)
            {
                ensureCache();
                lbsCache.setCustomLocation(record.geoInfoRsp.stGps.iLat, record.geoInfoRsp.stGps.iLon, record.geoInfoRsp.stGps.iAlt, record.geoInfoRsp.stGps.eType);
            }
            LbsReporter.getInstance().reportCacheHit(1);
        }
        else
        {
            // On a miss it asks for a fix and waits for GPS if none is cached; extraFlag 1 is
            // passed on to GeoCacheCallback.
            requestGeo(caller, requestCode, appId, 1, true);
            LbsReporter.getInstance().reportCacheHit(2);
        }
    }

    /**
     * 获取geo信息
     * 
     * @param waitGpsIfNotInCache 如果gps缓存没有是否等待gps定位
     */
    public void requestGeo(Handler caller, int requestCode, int appId, int extraFlag, boolean waitGpsIfNotInCache)
    {
        ensureCache();

        // GeoCacheCallback receives the fix and continues the geo lookup with the caller's
        // requestCode and handler.
        lbsCache.requestGps(waitGpsIfNotInCache, false, appId, new GeoCacheCallback(this, requestCode, caller, appId, extraFlag));
    }

    public void searchPoi(Handler caller, String keyword, int extraFlag)
    {
        ensureCache();
        // extraFlag fills the argument slot that other callers fill with an app id.
        lbsCache.requestGps(false, false, extraFlag, new PoiByNameCallback(this, caller, keyword, extraFlag));
    }

    public void searchPoiWithType(Handler caller, String keyword, String typeName, int extraFlag)
    {
        ensureCache();
        lbsCache.requestGps(false, false, extraFlag, new PoiByNameAndCityCallback(this, caller, keyword, typeName, extraFlag));
    }

    private GPS_V2 toGpsV2(LbsData.QzoneGpsInfo gps)
    {
        GPS_V2 gpsV2 = null;
        // Returns null for a null or invalid fix, so callers must handle a missing position.
        if (gps != null && gps.isValid())
        {
            gpsV2 = new GPS_V2();
            gpsV2.eType = gps.type;
            gpsV2.iAlt = gps.alt;
            gpsV2.iLat = gps.lat;
            gpsV2.iLon = gps.lon;
            return gpsV2;
        }
        return null;
    }

    private void ensureCache()
    {
        // Lazy singleton lookup; every method that touches lbsCache calls this first.
        if (lbsCache == null)
            lbsCache = QZoneLbsCache.getInstance();
    }

    /**
     * Only the first cell in the list is used as the cache key; an empty or null list yields null.
     */
    public static LbsData.QzoneGpsInfo getGpsCacheByCell(ArrayList<Cell_V2> cells)
    {
        if (cells != null && cells.size() > 0)
        {
            CellInfo cell = LbsUtils.covertToCellInfo(cells.get(0));
            GeoCacheRecord record = QZGeoCacheManager.get().getGeoCache(cell);
            if (record != null && record.geoInfoRsp != null && record.geoInfoRsp.stGps != null)
            {
                LbsData.QzoneGpsInfo gps = new LbsData.QzoneGpsInfo(record.geoInfoRsp.stGps.iLat,
                        record.geoInfoRsp.stGps.iLon, record.geoInfoRsp.stGps.iAlt, record.geoInfoRsp.stGps.eType, 0);
                // A cached position that fails isValid is treated as absent, not returned.
                return gps.isValid() ? gps : null;
            }
        }
        return null;
    }

    public static GeoInfo_V2 getGeoCacheByCell(ArrayList<Cell_V2> cells)
    {
        if (cells != null && cells.size() > 0)
        {
            CellInfo cell = LbsUtils.covertToCellInfo(cells.get(0));
            GeoCacheRecord record = QZGeoCacheManager.get().getGeoCache(cell);
            if (record != null && record.geoInfoRsp != null)
            {
                // Copies field by field into a fresh GeoInfo_V2 instead of handing out the cached
                // object, so callers can change the result without touching the cache.
                if (record.isGeoInfoValid())
                {
                    GeoInfo_V2 geo = new GeoInfo_V2();
                    geo.iDistrictCode = record.geoInfoRsp.stGeoInfo.iDistrictCode;
                    geo.iRange = record.geoInfoRsp.stGeoInfo.iRange;
                    geo.strCountry = record.geoInfoRsp.stGeoInfo.strCountry;
                    geo.strProvince = record.geoInfoRsp.stGeoInfo.strProvince;
                    geo.strCity = record.geoInfoRsp.stGeoInfo.strCity;
                    geo.strDistrict = record.geoInfoRsp.stGeoInfo.strDistrict;
                    geo.strTown = record.geoInfoRsp.stGeoInfo.strTown;
                    // Village is always blanked in the copy, whatever the cache holds.
                    geo.strVillage = "";
                    geo.strRoad = record.geoInfoRsp.stGeoInfo.strRoad;
                    geo.strDefaultName = record.geoInfoRsp.stGeoInfo.strDefaultName;
                    return geo;
                }
            }
        }
        return null;
    }

    // 定位
    public void requestLocation(Handler caller, int extraFlag)
    {
        ensureCache();
        // LocationCallback gets the fix; getWeather uses this with a null handler and extraFlag
        // 100204 to trigger a refresh.
        lbsCache.requestGps(false, false, extraFlag, new LocationCallback(this, caller, extraFlag));
    }

    public void requestGeoAndPoi(Handler caller, GPS_V2 manualPosition, GeoInfo_V2 preferedGeoInfo,
            ArrayList<Cell_V2> cellData, ArrayList wifiData, int mood, int active, int sourceAppid,
            int extraFlag)
    {
        // mood is the wanted-data mask, e.g. MASK_MODE_GEO_AND_POI = 3 = geo bit 1 | POI bit 2;
        // handleCombinResponse reads the bits back from the response.
        QzoneGetGeoAndPoiRequest request = new QzoneGetGeoAndPoiRequest(manualPosition, preferedGeoInfo, cellData,
                wifiData, mood, active, sourceAppid, extraFlag);

        QZoneTask task = new QZoneTask(request, caller, this, TYPE_GET_LBS_COMBIN_INFO);

        // Runs off the caller's thread; the answer comes back through onTaskResponse as type
        // TYPE_GET_LBS_COMBIN_INFO.
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    public void resolveGeoForImages(Handler caller, int requestCode, ArrayList<GpsInfo4LocalImage> gpsInfos)
    {
        // Without images or a handler to answer there is nothing to do.
        if (gpsInfos == null || caller == null)
            return;
        List records = QZGeoCacheManager.get().getGeoInfos(gpsInfos);
        // A null or empty cache lookup sends all images to the server as one batch request.
        if (records == null || records.size() <= 0)
        {
            // Each image's degrees are scaled to the protocol's integer form by toGpsV2FromImage.
            ArrayList<GPS_V2> request = convertGpsInfos(gpsInfos);
            requestBatchGeo(caller, requestCode, request);
        }
        else
        {
            QZoneResult result = new QZoneResult(requestCode);
            result.setSuccess(true);
            result.setData(records);
            result.setHandler(caller);
        }
    }

    public void requestBatchGeo(Handler caller, int requestCode, ArrayList<GPS_V2> request)
    {
        // requestCode travels inside the request as reqFlag and becomes the result code in
        // handleBatchGeoResponse.
        QzoneGetBatchGeoRequest req = new QzoneGetBatchGeoRequest(request, requestCode);
        QZoneTask task = new QZoneTask(req, caller, this, TYPE_GET_BATCH_GEO);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task)
    {
        QZLog.d("QZLog", TAG + "\t onTaskResponse(), task.mType:" + task.type);
        // Dispatches on the type given when the task was created.
        switch (task.type)
        {
            case TYPE_REFRESH_POI_LIST:
                // No break on purpose: a refresh first replaces the shared list, then falls into
                // the page handler with isRefreshPoiList true.
                poiList = new LbsData.PoiList();

            case TYPE_GET_MORE_POI_LIST:
                // For type 3 the flag is false, so the new page is appended to the list already
                // held.
                handlePoiInfoResponse(task, task.type == TYPE_REFRESH_POI_LIST);
                break;
            case TYPE_GET_LBS_COMBIN_INFO:
                handleCombinResponse(task);
                break;
            case TYPE_GET_BATCH_GEO:
                handleBatchGeoResponse(task);
                break;
            default:
                break;
        }
    }

    /** The cache of the service (created on first use), for its locate callbacks. */
    public static QZoneLbsCache getCache(QzoneLbsService service)
    {
        // Static entry for callback classes, so they can reach the cache without calling
        // ensureCache themselves.
        service.ensureCache();
        return service.lbsCache;
    }

    /** A position of the location module as the protocol's GPS. */
    public static GPS_V2 convertGpsInfo(QzoneLbsService service, LbsData.QzoneGpsInfo info)
    {
        GPS_V2 gps = new GPS_V2();
        // With a null info the GPS_V2 keeps its default field values instead of returning null.
        if (info != null)
        {
            gps.iLat = info.latitude;
            gps.iLon = info.longitude;
            gps.iAlt = info.altitude;
            gps.eType = info.gpsType;
        }
        return gps;
    }

    /** Asks for a POI page (type 2 first page, 3 further page) for a locate callback. */
    public static void delegateRequestPoiInfo(QzoneLbsService service, Handler caller, GPS_V2 gps, ArrayList cells,
            ArrayList wifis, int pageId, String keyword, String attachInfo, int type, int appId)
    {
        // keyword is passed into the poiType slot, and type becomes the task type that
        // onTaskResponse switches on (2 refresh, 3 more).
        service.requestPoiInfo(caller, gps, cells, wifis, pageId, attachInfo, keyword, type, appId);
    }

    public LbsData.PoiList getPoiList()
    {
        return poiList;
    }

    private void requestPoiInfo(Handler caller, GPS_V2 gps, ArrayList<Cell_V2> cells, ArrayList wifis,
            int pageId, String attachInfo, String poiType, int what, int extraFlag)
    {
        // The task type what picks the response path: 2 clears poiList before filling it, 3
        // appends.
        QzoneGetPoiInfoRequset request = new QzoneGetPoiInfoRequset(gps, cells, wifis, attachInfo, poiType, extraFlag);
        QZoneTask task = new QZoneTask(request, caller, this, what);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    public void searchPoiList(Handler caller, String attachInfo, String poiType, int pageId, int extraFlag, boolean ignoreCache)
    {
        ensureCache();
        // ignoreCache is passed both as the wait-for-GPS flag and to PoiListCallback, so a forced
        // search also waits for a fresh fix.
        lbsCache.requestGps(ignoreCache, false, extraFlag, new PoiListCallback(this, pageId, caller, ignoreCache, attachInfo,
                extraFlag));
    }

    public void deliverPoiListCache(Handler caller, PoiListCacheRecord record, int extraFlag)
    {
        // Builds the result straight from a cached record without a network round trip; record and
        // record.gps must be non-null, as both are dereferenced.
        QZoneResult result = new QZoneResult(extraFlag);
        result.setSuccess(true);
        boolean hasMore = false;
        // Replaces the shared list, as a refresh does, so old pages are dropped.
        poiList = new LbsData.PoiList();
        if (record.poiList != null)
        {
            List<LbsData.QzonePoiInfo> pois = new ArrayList<LbsData.QzonePoiInfo>();
            int totalSize = record.poiList.size();
            for (Object item : record.poiList)
            {
                PoiInfo_V2 poi = (PoiInfo_V2) item;
                LbsData.QzonePoiInfo info = new LbsData.QzonePoiInfo();
                info.address = poi.strAddress;
                info.defaultName = poi.strDefaultName;
                info.distance = poi.iDistance;
                info.districtCode = poi.iDistrictCode;
                info.hotValue = poi.iHotValue;
                info.phone = poi.strPhone;
                info.hotValue = poi.iHotValue;
                info.type = poi.iType;
                info.typeName = poi.strTypeName;
                info.poiId = poi.strPoiId;
                info.name = poi.strName;
                info.poiOrderType = poi.iPoiOrderType;
                info.poiNum = poi.iPoiNum;
                info.gps = toQzoneGpsInfo(poi.stGps);

                pois.add(info);
            }
            poiList.pois.addAll(pois);
            poiList.geoInfo = record.geoInfoRsp;

            // Any nonempty cached page reports more results; e.g. 5 cached POIs give hasMore true,
            // 0 give false.
            hasMore = totalSize > 0;
        }
        // The cached query position, not any POI's position, becomes the list's GPS.
        poiList.gps = new LbsData.QzoneGpsInfo(record.gps.iLat, record.gps.iLon, record.gps.iAlt, record.gps.eType, 0);
        result.getBundle().putString("attachinfo", record.poiAttachInfo);
        result.setData(poiList);
        result.setMore(hasMore);
        result.setHandler(caller);
    }

    // 计算缓存中缺失或需要更新的数据掩码
    private int computeRefreshFlags(GPS_V2 manualPosition)
    {
        // Each missing or stale part adds its mask bit; e.g. no cached POIs and stale weather,
        // with geo present, gives 2 | 4 = 6.
        ensureCache();
        int flag = 0;
        PoiListCacheRecord poiRecord = lbsCache.getCachedPoi(manualPosition);
        GeoInfo_V2 geoInfo = QzoneLbsService.getGeoCacheByCell(lbsCache.getCellInfoList());
        // omitExpired true makes expired weather count as missing, and refreshIfMiss false keeps
        // this check from starting a location request.
        WidgetWeatherData weather = getWeather(true, false, false);

        if (poiRecord == null)
            flag |= MASK_MODE_POI;

        if (geoInfo == null)
            flag |= MASK_MODE_GEO;

        // Weather is also refetched when present but needUpdateWidget says it is due.
        if (weather == null || QzoneWidgetService.needUpdateWidget(0, weather, false))
            flag |= MASK_MODE_WEATHER;

        return flag;
    }

    /**
     * Returns null for a null GPS, so converted POIs may have no position.
     */
    private LbsData.QzoneGpsInfo toQzoneGpsInfo(GPS_V2 gps)
    {
        if (gps != null)
        {
            return new LbsData.QzoneGpsInfo(gps.iLat, gps.iLon, gps.iAlt, gps.eType, 0);
        }
        return null;
    }

    private void handlePoiInfoResponse(QZoneTask task, boolean isRefreshPoiList)
    {
        // The result code tells a first page (999989) from a further page (999990).
        QZoneResult result = task.createResult(isRefreshPoiList ? 999989 : 999990);
        GetPoiInfoRsp_V2 rsp = ((QzoneGetPoiInfoRequset) task.request).getPoiInfoRsp();

        // A missing response or POI vector fails the task and leaves the shared list unchanged.
        if (rsp == null || rsp.vPoiList == null)
        {
            result.setSuccess(false);
            task.setResult(result);
            return;
        }
        List<PoiInfo_V2> poiList = rsp.vPoiList;
        String attachInfo = rsp.strAttachInfo;
        result.getBundle().putString("attachinfo", attachInfo);
        if (poiList != null)
        {
            List<LbsData.QzonePoiInfo> pois = new ArrayList<LbsData.QzonePoiInfo>();
            for (PoiInfo_V2 poi : poiList)
            {
                LbsData.QzonePoiInfo info = new LbsData.QzonePoiInfo();
                info.address = poi.strAddress;
                info.distance = poi.iDistance;
                info.districtCode = poi.iDistrictCode;
                info.hotValue = poi.iHotValue;
                info.phone = poi.strPhone;
                info.type = poi.iType;
                info.typeName = poi.strTypeName;
                info.poiId = poi.strPoiId;
                info.name = poi.strName;
                info.defaultName = poi.strDefaultName;
                info.poiOrderType = poi.iPoiOrderType;
                info.poiNum = poi.iPoiNum;
                info.gps = LbsUtils.convertGps(poi.stGps);

                pois.add(info);
            }
            // Appends to the shared list; for a refresh it was just emptied in onTaskResponse.
            this.poiList.pois.addAll(pois);
        }

        // Paging relies on the server flag; only the value 1 means more pages.
        result.setMore(rsp.iHasMore == 1);
        result.setData(this.poiList);

        task.setResult(result);
    }

    private void cacheCombinResult(GetLbsCombinReq_V2 req, GetLbsCombinRsp_V2 rsp)
    {
        // Needs both request and response, because the geo cache key comes from the request's
        // cells.
        if (req != null && rsp != null)
        {
            ensureCache();

            // The server's resolved position becomes the cache's custom location for later
            // requests.
            if (rsp.stGps != null)
                lbsCache.setCustomLocation(rsp.stGps.iLat, rsp.stGps.iLon, rsp.stGps.iAlt, rsp.stGps.eType);

            if (req.vCellData != null && req.vCellData.size() > 0)
            {
                // Only a geo answer with a non-empty default name is cached, keyed by the first
                // request cell.
                if (rsp.stGeoInfo != null && !TextUtils.isEmpty(rsp.stGeoInfo.strDefaultName))
                {
                    GetGeoInfoRsp_V2 geoRsp = new GetGeoInfoRsp_V2();
                    geoRsp.stGps = rsp.stGps;
                    geoRsp.stGeoInfo = rsp.stGeoInfo;

                    CellInfo cell = LbsUtils.covertToCellInfo(req.vCellData.get(0));
                    QZGeoCacheManager.get().cacheGeoInfo(cell, geoRsp);
                }
            }
        }
    }

    private void handleCombinResponse(QZoneTask task)
    {
        // Stays true unless the POI branch gets an empty list; it becomes the task's success flag.
        boolean hasShow = true;
        int fromId = ((QzoneGetGeoAndPoiRequest) task.request).getAppId();
        int extraFlag = ((QzoneGetGeoAndPoiRequest) task.request).extraFlag;
        int mood = ((QzoneGetGeoAndPoiRequest) task.request).getMood();
        final QZoneResult result = task.createResult(extraFlag);
        // Only answers from app ids 100209 or 100202 end a preload started by preloadLbs.
        if (fromId == 100209 || fromId == 100202)
        {
            isPreloading = false;
        }

        GetLbsCombinRsp_V2 rsp = ((QzoneGetGeoAndPoiRequest) task.request).getLbsCombinRsp();

        // A failed task or empty response fails the result; if the request wanted weather,
        // observers also get the error event.
        if (!result.isSuccess() || rsp == null)
        {

            if ((mood & LBS_COMBIN_NEED_WEATHER) > 0)
                notifyWeatherError(result.getErrorMsg());
            result.setSuccess(false);
            task.setResult(result);
            return;
        }
        // A request mood of exactly 1 wants geo only, so the answer is a geo response with no POI
        // list; any other mood goes to the bit checks below.
        if (mood == MASK_MODE_GEO)
        {
            GetGeoInfoRsp_V2 rspV2 = new GetGeoInfoRsp_V2();
            rspV2.stGps = rsp.stGps;
            rspV2.stGeoInfo = rsp.stGeoInfo;
            result.setData(rspV2);

            cacheCombinResult((GetLbsCombinReq_V2) task.request.req, rsp);

        }
        else
        {
            GetGeoInfoRsp_V2 geoRsp = null;
            // A combined answer always starts a fresh shared list, as a refresh does.
            poiList = new LbsData.PoiList();

            // Bits are tested on the response's iMood, so parts the server did not return are
            // skipped even if they were asked for.
            if ((rsp.iMood & MASK_MODE_GEO) > 0)
            {
                if (rsp.stGeoInfo != null)
                {
                    geoRsp = new GetGeoInfoRsp_V2();
                    geoRsp.stGps = rsp.stGps;
                    geoRsp.stGeoInfo = rsp.stGeoInfo;

                    cacheCombinResult((GetLbsCombinReq_V2) task.request.req, rsp);

                }
            }

            // In this branch the result data is set only when POI entries arrive.
            if ((rsp.iMood & MASK_MODE_POI) > 0)
            {
                List<PoiInfo_V2> poiList = null;
                if (rsp.stPoiInfo != null && rsp.stPoiInfo.vPoiList != null)
                {
                    poiList = rsp.stPoiInfo.vPoiList;
                    // More results are reported when the server total is at least 16; e.g. 16
                    // gives true, 15 false.
                    result.setMore(rsp.stPoiInfo.iTotalNum >= 16);
                    String attachInfo = rsp.stPoiInfo.strAttachInfo;
                    result.getBundle().putString("attachinfo", attachInfo);
                    if (poiList != null && poiList.size() > 0)
                    {
                        List<LbsData.QzonePoiInfo> pois = new ArrayList<LbsData.QzonePoiInfo>();
                        for (PoiInfo_V2 poi : poiList)
                        {
                            LbsData.QzonePoiInfo info = new LbsData.QzonePoiInfo();
                            info.address = poi.strAddress;
                            info.distance = poi.iDistance;
                            info.districtCode = poi.iDistrictCode;
                            info.hotValue = poi.iHotValue;
                            info.phone = poi.strPhone;
                            info.type = poi.iType;
                            info.typeName = poi.strTypeName;
                            info.poiId = poi.strPoiId;
                            info.name = poi.strName;
                            info.defaultName = poi.strDefaultName;
                            info.poiOrderType = poi.iPoiOrderType;
                            info.poiNum = poi.iPoiNum;
                            info.gps = LbsUtils.convertGps(poi.stGps);

                            pois.add(info);
                        }
                        this.poiList.pois.addAll(pois);

                        PoiInfo_V2 poi = poiList.get(0);
                        // Without a geo answer, one is built from the first POI, starting from the
                        // request's preferred geo info if it has one and overwriting its location
                        // fields.
                        if (geoRsp == null)
                        {
                            geoRsp = new GetGeoInfoRsp_V2();
                            geoRsp.stGps = poi.stGps;
                            GeoInfo_V2 geo = ((QzoneGetGeoAndPoiRequest) task.request).getGeoInfo();
                            geoRsp.stGeoInfo = geo == null ? new GeoInfo_V2() : geo;
                            geoRsp.stGeoInfo.iDistrictCode = poi.iDistrictCode;
                            geoRsp.stGeoInfo.strCountry = poi.strCountry;
                            geoRsp.stGeoInfo.strProvince = poi.strProvince;
                            geoRsp.stGeoInfo.strCity = poi.strCity;
                            geoRsp.stGeoInfo.strDefaultName = poi.strDefaultName;
                        }
                        ensureCache();
                        // The POI cache is keyed by the first POI's position, and stores the list
                        // together with the geo answer and paging attach info.
                        lbsCache.putPoi(poi.stGps, poiList, geoRsp, attachInfo);

                        this.poiList.geoInfo = geoRsp;

                        result.setData(this.poiList);
                    }
                    else
                    {
                        // An empty POI list marks the whole result as failed, even if geo data
                        // arrived.
                        hasShow = false;
                    }
                }
            }

            if ((rsp.iMood & MASK_MODE_WEATHER) > 0)
            {
                // A negative iRet or missing weather block is reported to observers as an error
                // instead of being cached.
                if (rsp.stWeather == null || rsp.stWeather.iRet < 0)
                {
                    notifyWeatherError("获取天气信息失败");
                }
                else
                {
                    // 存入新的数据
                    cacheWeather(WidgetCacheWeatherData.createFromResponse(rsp.stWeather));
                }
            }
        }

        // Success reflects only hasShow at this point, since failed tasks returned earlier.
        result.setSuccess(hasShow);
        task.setResult(result);
    }

    private void cacheWeather(WidgetWeatherData data)
    {
        if (data != null)
        {
            // Save under the same lock getWeather reads with, so a reader never sees a
            // half-reloaded handle.
            synchronized (weatherCache)
            {
                reloadDbCache(weatherCache);
                WidgetCacheWeatherData cacheData = WidgetCacheWeatherData.createFromBusinessData(data);
                weatherCache.cache.saveData(cacheData, 2);
            }
            // Observers are told outside the lock, with event 41 and the business-form data.
            notifyObservers(41, new Object[] { data });
        }
    }

    private void notifyWeatherError(String reason)
    {
        // Event 42 carries the failure text for weather observers.
        notifyObservers(42, new Object[] { reason });
    }

    /**
     * 获取上次记录的天气数据。
     * 
     * @param omitExpired 是否忽略已过期的数据
     * @param refreshIfMiss 数据缺失或需要更新时是否发起定位刷新
     */
    public WidgetWeatherData getWeather(boolean omitExpired, boolean waitGpsIfNotInCache, boolean refreshIfMiss)
    {
        // Reading record 0 under the lock; the reload first reopens the table if it is missing or
        // closed.
        WidgetCacheWeatherData wData;
        synchronized (weatherCache)
        {
            reloadDbCache(weatherCache);
            wData = (WidgetCacheWeatherData) weatherCache.cache.get(0);
        }
        if (wData != null && omitExpired)
        {
            // Age check in whole seconds; e.g. timestamp 1000 and validSeconds 600 expire at now
            // 1601, since 1600 - 1000 = 600 is not greater than 600.
            int timeNow = (int) (System.currentTimeMillis() / 1000);
            if (timeNow - wData.timestamp > wData.validSeconds)
            {
                wData = null;
            }
        }
        WidgetWeatherData retData = null;
        if (wData != null)
        {
            retData = WidgetCacheWeatherData.convertToBusinessData(wData);
        }
        if (refreshIfMiss)
        {
            // A missing or due weather record starts a location request with no handler; the
            // refreshed weather reaches observers through event 41 later, and this call still
            // returns the old or null value.
            if (retData == null || QzoneWidgetService.needUpdateWidget(0, retData, waitGpsIfNotInCache))
            {
                requestLocation(null, 100204);
            }
        }
        return retData;
    }

    public static PoiInfo_V2 convertToPoi(GetGeoInfoRsp_V2 geo)
    {
        PoiInfo_V2 poi = null;
        // Null when LbsUtils cannot convert the geo response; the POI carries only position and
        // address.
        LbsData.GeoInfo qZoneGeo = LbsUtils.convertGeo(geo);
        if (qZoneGeo != null)
        {
            poi = new PoiInfo_V2();
            poi.stGps = geo.stGps;

            poi.strAddress = qZoneGeo.address;
            // A POI with no address is discarded, so callers get null instead of a nameless entry.
            if (TextUtils.isEmpty(poi.strAddress))
            {
                poi = null;
            }
        }
        return poi;
    }

    public static GetGeoInfoRsp_V2 convertToGeo(PoiInfo_V2 poi)
    {
        if (poi == null)
        {
            return null;
        }
        GetGeoInfoRsp_V2 geo = new GetGeoInfoRsp_V2();
        geo.stGeoInfo = new GeoInfo_V2();
        // The reverse of convertToPoi: the POI address becomes the geo default name, and all other
        // geo fields stay empty.
        geo.stGeoInfo.strDefaultName = poi.strAddress;
        geo.stGps = poi.stGps;
        return geo;
    }

    private void handleBatchGeoResponse(QZoneTask task)
    {
        QzoneGetBatchGeoRequest request = (QzoneGetBatchGeoRequest) task.request;
        QZoneResult result = task.createResult(request.reqFlag);
        // Success here is the transport result from createResult; a null response then turns it
        // into failure.
        if (result.isSuccess())
        {
            GetBatchGeoRsp_V2 rsp = ((QzoneGetBatchGeoRequest) task.request).getBatchGeoRsp();
            if (rsp != null)
            {
                ArrayList<GeoInfoCell_V2> geos = rsp.vecGeoInfoCell;
                if (geos != null)
                {
                    // Caches the cell answers first, so a later resolveGeoForImages for the same
                    // points can be served locally.
                    QZGeoCacheManager.get().cacheGeoCells(geos);
                    result.setData(convertGeoInfoCells(geos));
                    result.setSuccess(true);
                }
            }
            else
            {
                result.setSuccess(false);
            }
        }
        else
        {
            result.setSuccess(false);
        }
        // Only a task with a handler gets its result set.
        if (task.getHandler() != null)
        {
            task.setResult(result);
        }
    }

    private ArrayList convertGeoInfoCells(List<GeoInfoCell_V2> cells)
    {
        if (cells == null)
            return null;
        ArrayList rets = new ArrayList(cells.size());
        for (GeoInfoCell_V2 cell : cells)
        {
            // Results keep the order of the response cells, one converted geo per cell.
            rets.add(LbsUtils.convertGeo(cell.stGeoInfo));
        }
        return rets;
    }

    private ArrayList<GPS_V2> convertGpsInfos(List<GpsInfo4LocalImage> infos)
    {
        if (infos == null)
            return null;
        ArrayList<GPS_V2> gpses = new ArrayList<GPS_V2>(infos.size());
        for (GpsInfo4LocalImage info : infos)
        {
            gpses.add(toGpsV2FromImage(info));
        }
        return gpses;
    }

    private GPS_V2 toGpsV2FromImage(GpsInfo4LocalImage gps)
    {
        GPS_V2 gpsV2 = null;
        if (gps == null)
        {
            return gpsV2;
        }
        gpsV2 = new GPS_V2();
        gpsV2.eType = 0;
        gpsV2.iAlt = 0;
        // Degrees become integer millionths, truncated; e.g. latitude 22.5 gives 22500000. Type
        // and altitude are fixed at 0.
        gpsV2.iLat = (int) (1E6F * gps.latitude);
        gpsV2.iLon = (int) (1E6F * gps.longitude);

        return gpsV2;
    }
}
