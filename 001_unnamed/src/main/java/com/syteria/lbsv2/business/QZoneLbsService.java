/*
 * Public entry points either start a locate through SosoLocationHelper with a callback object, or
 * post a QZoneTask straight away. The callbacks call back into the static accessors (requestPoi,
 * requestLocationInfo, getCacheFlags, setPreloading). Each task carries its type and, in its
 * extras, the result code to answer under, plus any photo or extra point. QZoneBusinessService
 * runs the task and calls onTaskResponse, which picks a response handler by task type. That
 * handler turns protocol objects into LbsDataV2 models, fills the geo, POI and weather caches, and
 * delivers the result. Shared state is the preloading flag and the cache singletons.
 */
package com.syteria.lbsv2.business;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.GetLbsCombinRsp_V2;
import LBS_V2_PROTOCOL.GetPoiInfoRsp_V2;
import LBS_V2_PROTOCOL.PoiInfo_V2;
import LBS_V2_PROTOCOL.Wifi_V2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.model.WidgetCacheWeatherData;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.lbsv2.business.cache.QZoneGeoCacheManager;
import com.syteria.lbsv2.business.cache.QZonePoiListCacheManager;
import com.syteria.lbsv2.business.cache.QZoneWeatherCacheManager;
import com.syteria.lbsv2.business.entity.GeoCacheRecord;
import com.syteria.lbsv2.business.entity.PoiListCacheRecord;
import com.syteria.lbsv2.business.entity.QZonePhotoShootInfo;
import com.syteria.lbsv2.business.protocol.GetBatchGeoRequest;
import com.syteria.lbsv2.business.protocol.GetCombinInfoRequest;
import com.syteria.lbsv2.business.protocol.GetPoiListRequset;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.GpsInfo4LocalImage;
import cooperation.qzone.model.LocalImageShootInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.LbsCellWifiCallBack;
import unnamed.LbsFixedTimeoutCallBack;
import unnamed.LbsLocationCallBack;
import unnamed.PoiCacheCallback;
import unnamed.PreloadLbsCallback;
import unnamed.QZoneLbsServiceSingleton;

/**
 * The location service of the second generation: locates the phone (through SosoLocationHelper),
 * answers from the place, point-of-interest and weather caches where they hold the position, and
 * otherwise asks the server (combined geo/POI/weather query, POI pages, batch geo). Each answer goes
 * to the caller's handler as a QZoneResult under the code the caller asked with.
 */
public class QZoneLbsService implements IQZoneServiceListener {

    private static final String TAG = "QZoneLbsService";

    /** What a combined query asks for: bits of its mode. */
    public static final int MASK_GEO = 1;
    public static final int MASK_POI = 2;
    public static final int MASK_WEATHER = 4;
    public static final int MASK_WEATHER_BY_GEO = 8;

    /** Result codes of a first POI page and of a further page. */
    public static final int WHAT_POI_REFRESH = 999989;
    public static final int WHAT_POI_MORE = 999990;
    /** Result code of a photo's shoot-place query. */
    public static final int WHAT_SHOOT_INFO = 1000054;
    /** Bundle key of the POI paging cursor. */
    public static final String KEY_ATTACH_INFO = "attachinfo";

    /** Task types. */
    private static final int TYPE_POI_REFRESH = 2;
    private static final int TYPE_POI_MORE = 3;
    private static final int TYPE_COMBIN = 4;
    private static final int TYPE_BATCH_GEO = 5;
    private static final int TYPE_BATCH_POI = 6;

    /**
     * Task extras. EXTRA_WHAT holds the caller's result code, read back by whatOf. EXTRA_SHOOT
     * marks a photo query, which changes both how weather is cached and what the answer holds.
     * EXTRA_EXTRA_POI is a point put ahead of the server's points.
     */
    private static final String EXTRA_WHAT = "lbs_what";
    private static final String EXTRA_SHOOT = "lbs_shoot";
    private static final String EXTRA_EXTRA_POI = "lbs_extra_poi";

    private static final Singleton<QZoneLbsService, Void> INSTANCE = new QZoneLbsServiceSingleton();

    private final Context context;
    /**
     * Set to true only by requestLocation(int) and cleared only through setPreloading; while it
     * stays true, every later background locate request returns at once.
     */
    private volatile boolean preloading;

    public QZoneLbsService(Context context) {
        // A null context falls back to the application context.
        this.context = context != null ? context : BaseApplication.getContext();
    }

    public static QZoneLbsService getInstance() {
        return INSTANCE.get(null);
    }

    // ---- accessors the locate callbacks call on the service ----

    public static void setPreloading(QZoneLbsService service, boolean preloading) {
        service.preloading = preloading;
    }

    /** The cached place of a position, or null. */
    public static LbsDataV2.GeoInfo toGeoInfo(LbsDataV2.GpsInfo gps) {
        // Every request path uses this as the place hint it sends with a position; it returns null
        // when no fresh cached record of the same GPS type lies close enough.
        if (gps == null || !gps.isValid()) {
            return null;
        }
        GeoCacheRecord record = QZoneGeoCacheManager.getInstance().getRecord(gps);
        return record != null ? record.geoInfo : null;
    }

    /** The position the cells' stations give (their mean), or null when no station is known. */
    public static LbsDataV2.GpsInfo getGpsInfoFromCells(ArrayList cells) {
        if (cells == null) {
            return null;
        }
        double lat = 0, lon = 0;
        int n = 0;
        for (Object o : cells) {
            double sLat = 0, sLon = 0;
            if (o instanceof Cell_V2) {
                sLat = ((Cell_V2) o).dStationLat;
                sLon = ((Cell_V2) o).dStationLon;
            } else if (o instanceof LbsDataV2.CellInfo) {
                sLat = ((LbsDataV2.CellInfo) o).stationLat;
                sLon = ((LbsDataV2.CellInfo) o).stationLon;
            }
            // A station at exactly 0,0 counts as unknown, and so does any object that is neither
            // cell type, since both coordinates stay 0.
            if (sLat != 0 || sLon != 0) {
                lat += sLat;
                lon += sLon;
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        LbsDataV2.GpsInfo gps = new LbsDataV2.GpsInfo();
        // The mean in degrees is scaled to degrees times 1e6 and truncated: stations at 30.0/120.0
        // and 30.2/120.2 give 30100000/120200000.
        gps.latitude = (int) (lat / n * 1e6);
        gps.longitude = (int) (lon / n * 1e6);
        // The geo cache only matches records of the same gpsType, so this position finds only
        // places kept under type 1.
        gps.gpsType = 1;
        return gps;
    }

    /** The cached place of the cells' position, or null. */
    public static LbsDataV2.GeoInfo getGeoInfoFromCells(ArrayList cells) {
        return toGeoInfo(getGpsInfoFromCells(cells));
    }

    /** The position of the first point of a POI list that has one, or null. */
    public static LbsDataV2.GpsInfo getGpsInfoFromPoiList(ArrayList pois) {
        if (pois != null) {
            for (Object o : pois) {
                if (o instanceof LbsDataV2.PoiInfo) {
                    LbsDataV2.PoiInfo poi = (LbsDataV2.PoiInfo) o;
                    // gpsInfo is preferred and location is the fallback; a point whose chosen
                    // position is invalid is passed over rather than trying the other field.
                    LbsDataV2.GpsInfo gps = poi.gpsInfo != null ? poi.gpsInfo : poi.location;
                    if (gps != null && gps.isValid()) {
                        return gps;
                    }
                }
            }
        }
        return null;
    }

    /** The cached place of a POI list's position, or null. */
    public static LbsDataV2.GeoInfo getGeoInfoFromPoiList(ArrayList pois) {
        return toGeoInfo(getGpsInfoFromPoiList(pois));
    }

    /** The parts (MASK_*) the caches lack for a position. */
    public static int getCacheFlags(QZoneLbsService service, LbsDataV2.GpsInfo gps) {
        return service.missingParts(gps);
    }

    public static int getCacheMissFlags(QZoneLbsService service, LbsDataV2.GpsInfo gps) {
        return service.missingParts(gps);
    }

    /** Asks the server for a POI page (type 2 first page, 3 further page) at a located position. */
    public static void requestPoi(QZoneLbsService service, Handler handler, LbsDataV2.GpsInfo gps, ArrayList cells,
            ArrayList wifis, int costTime, String keyword, String attachInfo, int type, int appId) {
        // Type 3 answers under WHAT_POI_MORE and any other type under WHAT_POI_REFRESH.
        service.sendPoiRequest(handler, gps, cells, wifis, keyword, attachInfo, type, appId,
                type == TYPE_POI_MORE ? WHAT_POI_MORE : WHAT_POI_REFRESH);
    }

    /** Asks the server for the place and points around a located position. */
    public static void requestLocationInfo(QZoneLbsService service, Handler handler, LbsDataV2.GpsInfo gps,
            ArrayList cells, ArrayList wifis, int costTime, String keyword, String attachInfo, int type, int appId) {
        // This always asks for both place and points under WHAT_POI_REFRESH, whatever type was
        // passed; keyword, attachInfo and type are not forwarded.
        service.requestLbsData(handler, gps, toGeoInfo(gps), cells, wifis, costTime, WHAT_POI_REFRESH, appId,
                MASK_GEO | MASK_POI);
    }

    // ---- locating ----

    /** Locates in the background and fills the caches for the position (no caller waits). */
    public void requestLocation(int appId) {
        // This guard keeps one background locate at a time; if the flag is not cleared through
        // setPreloading, later preloads never start again.
        if (preloading) {
            return;
        }
        preloading = true;
        SosoLocationHelper.getInstance().startLocation(false, new PreloadLbsCallback(this, appId));
    }

    public void startLocate(int appId) {
        requestLocation(appId);
    }

    /** Locates and answers the place and weather of the position under 1000015. */
    public void requestLocation(Handler handler, int appId) {
        // With no handler, this falls back to the background preload, so the caches are filled but
        // no answer is sent.
        if (handler == null) {
            requestLocation(appId);
            return;
        }
        SosoLocationHelper.getInstance().startLocation(false, new LbsCellWifiCallBack(this, handler, appId));
    }

    /** The place, points and weather of where a photo was shot, answered under what. */
    public void requestLocation(Handler handler, int what, LocalImageShootInfo shootInfo, int appId, int mode) {
        // A photo without GPS data gets an immediate failure under what, or nothing at all when
        // handler is null.
        LbsDataV2.GpsInfo gps = shootGps(shootInfo);
        if (gps == null) {
            sendFailure(handler, what);
            return;
        }
        // The shoot time is used, falling back to the capture time when it is 0.
        GetCombinInfoRequest request = new GetCombinInfoRequest(gps, toGeoInfo(gps),
                shootInfo.shootTime != 0 ? shootInfo.shootTime : shootInfo.captureTime, mode, appId, mode);
        request.setShootInfo(shootInfo);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_COMBIN);
        task.putExtra(EXTRA_WHAT, what);
        // Storing the shoot info makes onCombinResponse cache the weather against the photo and
        // answer with a QZonePhotoShootInfo.
        task.putExtra(EXTRA_SHOOT, shootInfo);
        QZoneBusinessService.getInstance().postTask(task);
    }

    /** Sends a photo's shoot place for the account, the answer filling the caches. */
    public void sendShootInfo(long uin, int what, LocalImageShootInfo shootInfo, int appId, int mode) {
        QZLog.i(TAG, "sendShootInfo uin:" + uin + " appId:" + appId);
        // There is no handler, so a photo without GPS sends nothing; otherwise the server's answer
        // still fills the caches through onCombinResponse.
        requestLocation(null, what, shootInfo, appId, mode);
    }

    // ---- points of interest ----

    /** The first page (attachInfo empty) or a further page of the points around the phone. */
    public void getPoiList(Handler handler, String keyword, String attachInfo, int appId) {
        // An empty cursor means a first page, which is answered under WHAT_POI_REFRESH without a
        // forced refresh. A cursor means a further page, and the cursor is carried to
        // LbsLocationCallBack.
        if (TextUtils.isEmpty(attachInfo)) {
            SosoLocationHelper.getInstance().startLocation(false,
                    new PoiCacheCallback(this, WHAT_POI_REFRESH, handler, false, keyword, appId));
        } else {
            SosoLocationHelper.getInstance().startLocation(false,
                    new LbsLocationCallBack(this, handler, keyword, attachInfo, appId));
        }
    }

    /** The points around a given position (or the phone's when gps is null), answered under what. */
    public void getPoiList(Handler handler, String keyword, LbsDataV2.GpsInfo gps, int what, int appId, boolean refresh) {
        // With no usable position, the phone is located first; refresh is passed both to the
        // locate and to the callback.
        if (gps == null || !gps.isValid()) {
            SosoLocationHelper.getInstance().startLocation(refresh,
                    new PoiCacheCallback(this, what, handler, refresh, keyword, appId));
            return;
        }
        // The POI cache is read only when no refresh is forced and there is no keyword, and a
        // record counts only if its list is non-empty.
        if (!refresh && TextUtils.isEmpty(keyword)) {
            PoiListCacheRecord record = QZonePoiListCacheManager.getInstance().findCachedRecord(gps);
            if (record != null && record.poiList != null && !record.poiList.isEmpty()) {
                sendCachedPoiList(handler, record, what);
                return;
            }
        }
        // Keyword searches always go to the server as a first page.
        if (!TextUtils.isEmpty(keyword)) {
            sendPoiRequest(handler, gps, null, null, keyword, null, TYPE_POI_REFRESH, appId, what);
            return;
        }
        // This asks for the parts the caches lack plus points. Cached place and fresh weather give
        // mode 2; an empty cache gives 1|2|4 = 7.
        requestLbsData(handler, gps, toGeoInfo(gps), null, null, 0, what, appId, missingParts(gps) | MASK_POI);
    }

    /** As getPoiList, with a place of the caller's put first in the answered list. */
    public void getPoiListWithExtra(Handler handler, String keyword, LbsDataV2.GpsInfo gps, int what, int appId,
            boolean refresh, LbsDataV2.PoiInfo extra) {
        if (extra == null) {
            getPoiList(handler, keyword, gps, what, appId, refresh);
            return;
        }
        // Without a usable position, the extra point's own position is used, and so is its cached
        // place.
        if (gps == null || !gps.isValid()) {
            gps = extra.gpsInfo;
        }
        // No cells or wifis are sent; place and points are always asked for, and onCombinResponse
        // puts extra first in the answered list.
        GetCombinInfoRequest request = new GetCombinInfoRequest(gps, toGeoInfo(gps), null, null, 0,
                MASK_GEO | MASK_POI, appId, MASK_GEO | MASK_POI);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_COMBIN);
        task.putExtra(EXTRA_WHAT, what);
        task.putExtra(EXTRA_EXTRA_POI, extra);
        QZoneBusinessService.getInstance().postTask(task);
    }

    /** The points around where a photo was shot (first page) or a further page of them. */
    public void getPoiListWithShootInfo(Handler handler, String keyword, String attachInfo, boolean refresh, int appId,
            LocalImageShootInfo shootInfo) {
        LbsDataV2.GpsInfo gps = shootGps(shootInfo);
        // With no shoot position, this falls back to points around the phone.
        if (gps == null) {
            getPoiList(handler, keyword, attachInfo, appId);
            return;
        }
        // A keyword or a cursor goes to a direct POI request; the cursor picks the type and the
        // code (no cursor gives type 2 and WHAT_POI_REFRESH).
        if (!TextUtils.isEmpty(attachInfo) || !TextUtils.isEmpty(keyword)) {
            sendPoiRequest(handler, gps, null, null, keyword, attachInfo,
                    TextUtils.isEmpty(attachInfo) ? TYPE_POI_REFRESH : TYPE_POI_MORE, appId,
                    TextUtils.isEmpty(attachInfo) ? WHAT_POI_REFRESH : WHAT_POI_MORE);
            return;
        }
        // Otherwise this runs a combined photo query for place and points, answered under
        // WHAT_SHOOT_INFO as a QZonePhotoShootInfo.
        requestLocation(handler, WHAT_SHOOT_INFO, shootInfo, appId, MASK_GEO | MASK_POI);
    }

    /** Searches the points named like keyword around the phone. */
    public void searchPoiList(Handler handler, String keyword, int appId) {
        SosoLocationHelper.getInstance().startLocation(false, new LbsFixedTimeoutCallBack(this, handler, keyword, appId));
    }

    public void requestPoiList(Handler handler, String keyword, int appId) {
        searchPoiList(handler, keyword, appId);
    }

    /** The points around the phone (attachInfo null: first page), answered under what. */
    public void requestPoiList(Handler handler, String keyword, String attachInfo, int what, int appId, boolean refresh) {
        // A cursor means a further page, handled by LbsLocationCallBack; what is not passed on
        // there.
        if (!TextUtils.isEmpty(attachInfo)) {
            SosoLocationHelper.getInstance().startLocation(false,
                    new LbsLocationCallBack(this, handler, keyword, attachInfo, appId));
            return;
        }
        SosoLocationHelper.getInstance().startLocation(refresh,
                new PoiCacheCallback(this, what, handler, refresh, keyword, appId));
    }

    /** The points named like keyword around a given position (or the phone's). */
    public void requestPoiListWithGps(Handler handler, String keyword, String attachInfo, boolean refresh, int appId,
            LbsDataV2.GpsInfo gps) {
        // With no usable position, this falls back to locating the phone, answering a first page
        // under WHAT_POI_REFRESH.
        if (gps == null || !gps.isValid()) {
            requestPoiList(handler, keyword, attachInfo, WHAT_POI_REFRESH, appId, refresh);
            return;
        }
        sendPoiRequest(handler, gps, null, null, keyword, attachInfo,
                TextUtils.isEmpty(attachInfo) ? TYPE_POI_REFRESH : TYPE_POI_MORE, appId,
                TextUtils.isEmpty(attachInfo) ? WHAT_POI_REFRESH : WHAT_POI_MORE);
    }

    /** Answers a cached POI page under what, with its paging cursor. */
    public void sendCachedPoiList(Handler handler, PoiListCacheRecord record, int what) {
        // record must not be null. The answer is built only from the cache, and the record's
        // sessionId is used as the paging cursor.
        QZoneResult result = new QZoneResult(what);
        result.setSucceed(true);
        LbsDataV2.PoiList list = new LbsDataV2.PoiList();
        if (record.poiList != null) {
            list.poiInfos.addAll(record.poiList);
        }
        result.setData(list);
        result.getBundle().putString(KEY_ATTACH_INFO, record.sessionId);
        // hasMore here comes from whether the cached list has points, not from a server flag.
        result.setHasMore(!list.poiInfos.isEmpty());
        result.sendToHandler(handler);
    }

    // ---- places of photo positions ----

    /** The place of each position (in their order), answered under what as a list of GeoInfo. */
    public void requestGeoInfo(Handler handler, int what, ArrayList positions) {
        sendBatchGeo(handler, what, positions, what, TYPE_BATCH_GEO);
    }

    /** The place of each position (in their order), answered under what as a list of PoiInfo. */
    public void requestPoiInfo(Handler handler, int what, ArrayList positions, int appId) {
        // Each place in the answer is wrapped as a PoiInfo by onBatchGeoResponse.
        sendBatchGeo(handler, what, positions, appId, TYPE_BATCH_POI);
    }

    public void requestPoiInfos(Handler handler, int what, ArrayList positions, int appId) {
        requestPoiInfo(handler, what, positions, appId);
    }

    // ---- weather ----

    /**
     * The cached weather of the phone's place; null when there is none, or when omitExpired and it
     * needs an update. refreshIfMiss starts a locate that fetches it; waitGps is kept for callers.
     */
    public WidgetWeatherData getWeatherData(boolean omitExpired, boolean waitGps, boolean refreshIfMiss) {
        WidgetCacheWeatherData cache = QZoneWeatherCacheManager.getInstance().queryWeatherData();
        WidgetWeatherData data = cache != null ? WidgetCacheWeatherData.convertToBusinessData(cache) : null;
        // With omitExpired, data that QzoneWidgetService.needUpdate reports as stale counts as a
        // miss.
        if (data != null && omitExpired && QzoneWidgetService.needUpdate(0, data, false)) {
            data = null;
        }
        if (data == null && refreshIfMiss) {
            // The refresh is a background preload, so nothing is started while one is running, and
            // the data answered is still null.
            requestLocation(0);
        }
        return data;
    }

    // ---- the combined query ----

    /**
     * Asks the server for the parts of mode (MASK_*) at a position; the answer fills the caches
     * and, when a handler is given, goes to it under what (a PoiList, or the place when only the
     * place was asked). cellsOrPois/wifisOrCells may hold cells, wifis or points (points are left out).
     */
    public void requestLbsData(Handler handler, LbsDataV2.GpsInfo gps, LbsDataV2.GeoInfo geo, ArrayList cellsOrPois,
            ArrayList wifisOrCells, int costTime, int what, int appId, int mode) {
        ArrayList<Cell_V2> cells = new ArrayList<Cell_V2>();
        ArrayList<Wifi_V2> wifis = new ArrayList<Wifi_V2>();
        // Both lists are scanned for every device type, so argument order does not matter; points
        // and other objects are dropped.
        collectDevices(cellsOrPois, cells, wifis);
        collectDevices(wifisOrCells, cells, wifis);
        GetCombinInfoRequest request = new GetCombinInfoRequest(gps, geo, cells, wifis, costTime, mode, appId, mode);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_COMBIN);
        task.putExtra(EXTRA_WHAT, what);
        QZoneBusinessService.getInstance().postTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        // The type was fixed when the task was built; tasks of unknown type get no answer.
        switch (task.type) {
            case TYPE_COMBIN:
                onCombinResponse(task);
                break;
            case TYPE_POI_REFRESH:
            case TYPE_POI_MORE:
                onPoiResponse(task);
                break;
            case TYPE_BATCH_GEO:
            case TYPE_BATCH_POI:
                onBatchGeoResponse(task);
                break;
            default:
                break;
        }
    }

    private void onCombinResponse(QZoneTask task) {
        GetCombinInfoRequest request = (GetCombinInfoRequest) task.request;
        // Without a stored code, the answer falls back to WHAT_POI_REFRESH.
        int what = whatOf(task, WHAT_POI_REFRESH);
        QZoneResult result = task.createResult(what);
        GetLbsCombinRsp_V2 rsp = request.getResponse();
        // A failed task or a missing response is delivered as a failure with no data, and no cache
        // is touched.
        if (!result.isSuccess() || rsp == null) {
            result.setSucceed(false);
            task.deliverResult(result);
            return;
        }
        // The server's own position and place win over those sent with the request.
        LbsDataV2.GpsInfo gps = rsp.stGps != null ? toGpsInfo(rsp.stGps) : request.getGpsInfo();
        LbsDataV2.GeoInfo geo = rsp.stGeoInfo != null ? toGeoInfo(rsp.stGeoInfo) : request.getGeoInfo();
        // The geo cache is filled only when both a position and a place are known.
        if (gps != null && geo != null) {
            QZoneGeoCacheManager.getInstance().addRecord(gps, geo);
        }
        LocalImageShootInfo shootInfo = (LocalImageShootInfo) task.getExtra(EXTRA_SHOOT);
        if (rsp.stWeather != null) {
            WidgetWeatherData weather = WidgetCacheWeatherData.createFromResponse(rsp.stWeather);
            // A photo query caches the weather against the photo; any other query saves it through
            // saveWeatherData.
            if (shootInfo != null) {
                QZoneWeatherCacheManager.getInstance().cacheWeather(weather, shootInfo);
            } else {
                QZoneWeatherCacheManager.getInstance().saveWeatherData(WidgetCacheWeatherData.createFromBusinessData(weather));
            }
        }
        LbsDataV2.PoiList poiList = new LbsDataV2.PoiList();
        String attachInfo = null;
        boolean hasMore = false;
        LbsDataV2.PoiInfo extra = (LbsDataV2.PoiInfo) task.getExtra(EXTRA_EXTRA_POI);
        // The extra point goes first, ahead of the server's points.
        if (extra != null) {
            poiList.poiInfos.add(extra);
        }
        if (rsp.stPoiInfo != null) {
            ArrayList<LbsDataV2.PoiInfo> pois = toPoiInfos(rsp.stPoiInfo.vPoiList);
            poiList.poiInfos.addAll(pois);
            attachInfo = rsp.stPoiInfo.strAttachInfo;
            hasMore = rsp.stPoiInfo.iHasMore != 0;
            // Points are cached only with a position and at least one point, and the cursor is
            // kept with them so sendCachedPoiList can return it.
            if (gps != null && !pois.isEmpty()) {
                LbsDataV2.GetGeoInfoRsp geoRsp = new LbsDataV2.GetGeoInfoRsp();
                geoRsp.gps = gps;
                geoRsp.geoInfo = geo;
                QZonePoiListCacheManager.getInstance().addPoiCache(gps, pois, geoRsp, attachInfo);
            }
        }
        // The shape of the answer depends on the query. A photo query gets a QZonePhotoShootInfo.
        // A mode of exactly MASK_GEO (1) gets the GeoInfo. Any other mode, such as 3, gets the
        // PoiList, which may be empty or hold only the extra point.
        if (shootInfo != null) {
            QZonePhotoShootInfo info = new QZonePhotoShootInfo(poiList, null, geo != null ? geo.address : null, gps);
            info.poiInfos = poiList.poiInfos;
            result.setData(info);
        } else if (request.mode == MASK_GEO) {
            result.setData(geo);
        } else {
            result.setData(poiList);
        }
        // The cursor stays null and hasMore stays false when the response carries no POI part.
        result.getBundle().putString(KEY_ATTACH_INFO, attachInfo);
        result.setHasMore(hasMore);
        task.deliverResult(result);
    }

    private void onPoiResponse(QZoneTask task) {
        GetPoiListRequset request = (GetPoiListRequset) task.request;
        // The fallback code follows the task type, as in requestPoi.
        int what = whatOf(task, task.type == TYPE_POI_MORE ? WHAT_POI_MORE : WHAT_POI_REFRESH);
        QZoneResult result = task.createResult(what);
        GetPoiInfoRsp_V2 rsp = request.getResponse();
        if (!result.isSuccess() || rsp == null) {
            result.setSucceed(false);
            task.deliverResult(result);
            return;
        }
        LbsDataV2.PoiList poiList = new LbsDataV2.PoiList();
        // Server order is kept; toPoiInfos drops null entries.
        poiList.poiInfos.addAll(toPoiInfos(rsp.vPoiList));
        result.setData(poiList);
        result.getBundle().putString(KEY_ATTACH_INFO, rsp.strAttachInfo);
        result.setHasMore(rsp.iHasMore != 0);
        task.deliverResult(result);
    }

    private void onBatchGeoResponse(QZoneTask task) {
        GetBatchGeoRequest request = (GetBatchGeoRequest) task.request;
        // Without a stored code, the answer falls back to the request's appId.
        int what = whatOf(task, request.appId);
        QZoneResult result = task.createResult(what);
        GetBatchGeoRsp_V2 rsp = request.getResponse();
        if (!result.isSuccess() || rsp == null) {
            result.setSucceed(false);
            task.deliverResult(result);
            return;
        }
        ArrayList<Object> answers = new ArrayList<Object>();
        if (rsp.vecGeoInfoCell != null) {
            for (GeoInfoCell_V2 cell : rsp.vecGeoInfoCell) {
                // A null placeholder keeps each answer at the index of its response entry when
                // that entry has no place.
                if (cell == null || cell.stGeoInfo == null) {
                    answers.add(null);
                    continue;
                }
                LbsDataV2.GeoInfo geo = toGeoInfo(cell.stGeoInfo);
                LbsDataV2.GpsInfo gps = cell.stClientGps != null ? toGpsInfo(cell.stClientGps) : null;
                // The geo cache is filled only when the server echoes the client's position.
                if (gps != null) {
                    QZoneGeoCacheManager.getInstance().addRecord(gps, geo);
                }
                if (task.type == TYPE_BATCH_GEO) {
                    answers.add(geo);
                } else {
                    // All four name fields of the wrapping PoiInfo take the place's defaultName.
                    LbsDataV2.PoiInfo poi = new LbsDataV2.PoiInfo();
                    poi.poiDefaultName = geo.defaultName;
                    poi.defaultName = geo.defaultName;
                    poi.poiName = geo.defaultName;
                    poi.name = geo.defaultName;
                    poi.address = geo.address;
                    poi.districtCode = geo.districtCode;
                    poi.gpsInfo = gps;
                    answers.add(poi);
                }
            }
        }
        result.setData(answers);
        task.deliverResult(result);
    }

    // ---- helpers ----

    private int missingParts(LbsDataV2.GpsInfo gps) {
        int flags = 0;
        // A null position counts as missing both points and place; the short-circuit keeps null
        // away from findCachedRecord.
        if (gps == null || QZonePoiListCacheManager.getInstance().findCachedRecord(gps) == null) {
            flags |= MASK_POI;
        }
        if (toGeoInfo(gps) == null) {
            flags |= MASK_GEO;
        }
        // Weather is the phone's cached weather whatever the position. Stale data counts as
        // missing, and no locate is started. MASK_WEATHER_BY_GEO is never set here.
        if (getWeatherData(true, false, false) == null) {
            flags |= MASK_WEATHER;
        }
        return flags;
    }

    private void sendPoiRequest(Handler handler, LbsDataV2.GpsInfo gps, ArrayList cellsIn, ArrayList wifisIn,
            String keyword, String attachInfo, int type, int appId, int what) {
        ArrayList<Cell_V2> cells = new ArrayList<Cell_V2>();
        ArrayList<Wifi_V2> wifis = new ArrayList<Wifi_V2>();
        // cellsIn and wifisIn may each hold either kind; both lists are scanned for both.
        collectDevices(cellsIn, cells, wifis);
        collectDevices(wifisIn, cells, wifis);
        GetPoiListRequset request = new GetPoiListRequset(gps, cells, wifis, keyword, attachInfo, appId);
        QZoneTask task = new QZoneTask(request, handler, this, type);
        task.putExtra(EXTRA_WHAT, what);
        QZoneBusinessService.getInstance().postTask(task);
    }

    private void sendBatchGeo(Handler handler, int what, ArrayList positions, int appId, int type) {
        ArrayList<LbsDataV2.GpsInfo> list = new ArrayList<LbsDataV2.GpsInfo>();
        if (positions != null) {
            for (Object o : positions) {
                if (o instanceof GpsInfo4LocalImage) {
                    GpsInfo4LocalImage p = (GpsInfo4LocalImage) o;
                    // Degrees are scaled to degrees times 1e6 and truncated: 22.543096 becomes
                    // 22543096.
                    list.add(new LbsDataV2.GpsInfo((int) (p.latitude * 1e6), (int) (p.longitude * 1e6),
                            -10000000, p.gpsType, 0));
                } else if (o instanceof LbsDataV2.GpsInfo) {
                    // Objects of any other type are dropped without a placeholder, so the answer
                    // indexes follow only the accepted positions.
                    list.add((LbsDataV2.GpsInfo) o);
                }
            }
        }
        // If no usable position remains, this answers with a failure and sends no request to the
        // server.
        if (list.isEmpty()) {
            sendFailure(handler, what);
            return;
        }
        GetBatchGeoRequest request = new GetBatchGeoRequest(list, appId);
        QZoneTask task = new QZoneTask(request, handler, this, type);
        task.putExtra(EXTRA_WHAT, what);
        QZoneBusinessService.getInstance().postTask(task);
    }

    private static void collectDevices(List in, ArrayList<Cell_V2> cells, ArrayList<Wifi_V2> wifis) {
        // A null list adds nothing; CellInfo and WifiInfo are converted to protocol types, and
        // anything else is dropped.
        if (in == null) {
            return;
        }
        for (Object o : in) {
            if (o instanceof Cell_V2) {
                cells.add((Cell_V2) o);
            } else if (o instanceof Wifi_V2) {
                wifis.add((Wifi_V2) o);
            } else if (o instanceof LbsDataV2.CellInfo) {
                cells.add(LbsDataV2.convertCellInfo((LbsDataV2.CellInfo) o));
            } else if (o instanceof LbsDataV2.WifiInfo) {
                wifis.add(LbsDataV2.convertWifiInfo((LbsDataV2.WifiInfo) o));
            }
        }
    }

    private static LbsDataV2.GpsInfo shootGps(LocalImageShootInfo shootInfo) {
        // Only the presence of GPS data is checked here; the scaled result is not tested with
        // isValid.
        if (shootInfo == null || shootInfo.gpsInfo == null) {
            return null;
        }
        GpsInfo4LocalImage p = shootInfo.gpsInfo;
        // The scaling and the extra arguments are the same as in sendBatchGeo, so photo positions
        // line up with batch ones in the caches.
        return new LbsDataV2.GpsInfo((int) (p.latitude * 1e6), (int) (p.longitude * 1e6), -10000000, p.gpsType, 0);
    }

    private static int whatOf(QZoneTask task, int fallback) {
        Object what = task.getExtra(EXTRA_WHAT);
        // A missing extra, or one that is not an Integer, gives the fallback.
        return what instanceof Integer ? (Integer) what : fallback;
    }

    private static void sendFailure(Handler handler, int what) {
        // With no handler, a failure is dropped silently.
        if (handler == null) {
            return;
        }
        QZoneResult result = new QZoneResult(what);
        result.setSucceed(false);
        result.sendToHandler(handler);
    }

    private static LbsDataV2.GpsInfo toGpsInfo(GPS_V2 gps) {
        // The protocol's integer fields are copied as they are, with no scaling.
        return new LbsDataV2.GpsInfo(gps.iLat, gps.iLon, gps.iAlt, gps.eType, 0);
    }

    private static LbsDataV2.GeoInfo toGeoInfo(GeoInfo_V2 in) {
        LbsDataV2.GeoInfo geo = new LbsDataV2.GeoInfo();
        geo.country = in.strCountry;
        geo.province = in.strProvince;
        geo.city = in.strCity;
        geo.district = in.strDistrict;
        geo.town = in.strTown;
        geo.village = in.strVillage;
        geo.road = in.strRoad;
        geo.defaultName = in.strDefaultName;
        geo.districtCode = in.iDistrictCode;
        geo.range = in.iRange;
        StringBuilder address = new StringBuilder();
        // A part is appended only if it is non-empty and not already a substring of the address:
        // province "Beijing", city "Beijing", district "Chaoyang" give "BeijingChaoyang".
        for (String part : new String[] {in.strProvince, in.strCity, in.strDistrict, in.strTown, in.strRoad}) {
            if (!TextUtils.isEmpty(part) && address.indexOf(part) < 0) {
                address.append(part);
            }
        }
        geo.address = address.toString();
        return geo;
    }

    private static ArrayList<LbsDataV2.PoiInfo> toPoiInfos(ArrayList<PoiInfo_V2> in) {
        ArrayList<LbsDataV2.PoiInfo> out = new ArrayList<LbsDataV2.PoiInfo>();
        // A null list gives an empty list, so callers can add the result without checks.
        if (in == null) {
            return out;
        }
        for (PoiInfo_V2 p : in) {
            if (p == null) {
                continue;
            }
            LbsDataV2.PoiInfo poi = new LbsDataV2.PoiInfo();
            poi.poiId = p.strPoiId;
            poi.name = p.strName;
            poi.poiName = p.strName;
            poi.type = p.iType;
            poi.poiType = p.iType;
            poi.poiTypeName = p.strTypeName;
            poi.address = p.strAddress;
            poi.districtCode = p.iDistrictCode;
            poi.distance = p.iDistance;
            poi.hotValue = p.iHotValue;
            poi.phone = p.strPhone;
            poi.phoneNumber = p.strPhone;
            poi.num = p.iPoiNum;
            poi.poiNum = p.iPoiNum;
            poi.orderType = p.iPoiOrderType;
            poi.poiOrderType = p.iPoiOrderType;
            poi.defaultName = p.strDefaultName;
            poi.poiDefaultName = p.strDefaultName;
            poi.dianPingId = p.strDianPingId;
            poi.jumpId = p.strJumpId;
            // Points without a server position keep gpsInfo null; getGpsInfoFromPoiList then falls
            // back to their location field.
            if (p.stGps != null) {
                poi.gpsInfo = toGpsInfo(p.stGps);
            }
            out.add(poi);
        }
        return out;
    }
}
