/*
 * Handles a device location result for POI-list requests, choosing between a cached POI list and a
 * fresh LBS request. A null or failed result posts a failed QZoneResult carrying requestType.
 * Otherwise, the POI-list cache is consulted for the GPS fix only when skipCache is false and
 * cacheKey is empty. A cached record with a non-empty poiList and a geoInfoRsp is sent straight
 * back and reported as cache hit 3. Any other case calls requestLbsData and is reported as 4.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.business.cache.QZonePoiListCacheManager;
import com.syteria.lbsv2.business.entity.PoiListCacheRecord;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsReporter;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class PoiCacheCallback implements SosoLocationHelper.GetDeviceDataCallBack {

    final QZoneLbsService service;
    final int requestType;
    final Handler handler;
    final boolean skipCache;
    final String cacheKey;
    final int appId;

    public PoiCacheCallback(QZoneLbsService service, int requestType, Handler handler, boolean skipCache,
                    String cacheKey, int appId) {
        this.service = service;
        this.requestType = requestType;
        this.handler = handler;
        this.skipCache = skipCache;
        this.cacheKey = cacheKey;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLocateResult(LocResult locResult, long cost) {
        if (locResult == null || !locResult.isSuccess()) {
            QZoneResult errorResult = new QZoneResult(requestType);
            errorResult.setSucceed(false);
            errorResult.sendToHandler(handler);
            return;
        }
        LbsDataV2.GpsInfo gps = locResult.getGpsInfo();
        ArrayList poiInfos = locResult.getPoiData();
        ArrayList cellInfos = locResult.getCellData();
        // The GeoInfo is derived from the POIs up front so that every request branch below can
        // pass it.
        LbsDataV2.GeoInfo geoInfo = QZoneLbsService.getGeoInfoFromPoiList(poiInfos);

        // A non-empty cacheKey bypasses the cache lookup just as skipCache does, and the final
        // branch it reaches reports no cache result at all.
        if (!skipCache && TextUtils.isEmpty(cacheKey)) {
            // 判断是否需要缓存强更新
            if (QZonePoiListCacheManager.getInstance().findCachedRecord(gps) != null) {
                // This is a separate lookup from the test above, so its result is checked for null
                // again.
                PoiListCacheRecord record = QZonePoiListCacheManager.getInstance().findCachedRecord(gps);
                // A record is usable only with at least one POI and a non-null geoInfoRsp. For
                // example, a record whose poiList is empty leads to a fresh request instead.
                if (record != null && record.poiList != null && record.poiList.size() > 0
                                && record.geoInfoRsp != null) {
                    QZLog.log("QZLog", 1, "[QZ_LBS_MODULE]"
                                    + "POI缓存命中! Count:" + record.poiList.size());
                    service.sendCachedPoiList(handler, record, requestType);
                    LbsReporter.getInstance().reportCacheHit(3);
                } else {
                    // The miss flags are OR-ed with 2, so that bit is always set on a fresh
                    // request. For example, if getCacheMissFlags returns 1, 3 is passed.
                    service.requestLbsData(handler, gps, geoInfo, poiInfos, cellInfos,
                                    (int) cost, requestType, appId, QZoneLbsService.getCacheMissFlags(service, gps)
                                                    | 2);
                    LbsReporter.getInstance().reportCacheHit(4);
                }
            } else {
                service.requestLbsData(handler, gps, geoInfo, poiInfos, cellInfos, (int) cost, requestType,
                                appId, QZoneLbsService.getCacheMissFlags(service, gps)
                                                | 2);
                LbsReporter.getInstance().reportCacheHit(4);
            }
        } else {
            service.requestLbsData(handler, gps, geoInfo, poiInfos, cellInfos, (int) cost, requestType, appId,
                            QZoneLbsService.getCacheMissFlags(service, gps) | 2);
        }

    }

}
