/*
 * Handles device location data for a POI request by serving a cached POI list when possible and
 * otherwise asking QZoneLbsService.requestLbsData for fresh data. The cache is consulted only when
 * forceRefresh is false and filter is empty, and a usable record must have a non-empty poiList and
 * a non-null geoInfoRsp. Cache hits are reported to LbsReporter as 3 and misses as 4. A null or
 * failed result sends a failed QZoneResult built from appId to the handler.
 */
package unnamed;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.Wifi_V2;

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
import java.util.List;

import mqq.app.MobileQQ;

public class LbsPoiCacheCallBack
    implements SosoLocationHelper.GetDeviceDataCallBack
{
    final QZoneLbsService service;
    final int appId;
    final Handler handler;
    final boolean forceRefresh;
    final String filter;
    final int requestId;

    public LbsPoiCacheCallBack(QZoneLbsService service, int appId, Handler handler, boolean forceRefresh, String filter, int requestId)
    {
        this.service = service;
        this.appId = appId;
        this.handler = handler;
        this.forceRefresh = forceRefresh;
        this.filter = filter;
        this.requestId = requestId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onDeviceDataReady(LocResult result, long costTime)
    {
        if ((result != null) && (result.isSuccess()))
        {
            LbsDataV2.GpsInfo gpsInfo = result.getGpsInfo();
            ArrayList<Cell_V2> cellList = LbsUtils.convertCellInfos(result.getCellInfos());
            ArrayList<Wifi_V2> wifiList = LbsUtils.convertWifiInfos((List) result.getWifiInfos());
            // All inputs for a network request are prepared up front, so each fallback branch
            // below can call requestLbsData with the same arguments.
            LbsDataV2.GeoInfo geoInfo = QZoneLbsService.getGeoInfoFromCells(cellList);
            // the POI cache is only used for plain, unfiltered requests
            if ((!this.forceRefresh) && (TextUtils.isEmpty(this.filter)))
            {
                // The cache is looked up twice with the same gpsInfo; the second lookup supplies
                // the record, and a null there also falls to the miss branch.
                if (QZonePoiListCacheManager.getInstance().findCachedRecord(gpsInfo) != null)
                {
                    PoiListCacheRecord poiRecord = QZonePoiListCacheManager.getInstance().findCachedRecord(gpsInfo);
                    // For example, a record with an empty poiList or a null geoInfoRsp counts as a
                    // miss and triggers a request, just as a missing record does.
                    if ((poiRecord != null) && (poiRecord.poiList != null) && (poiRecord.poiList.size() > 0) && (poiRecord.geoInfoRsp != null))
                    {
                        QZLog.log("QZLog", 1, "[QZ_LBS_MODULE]POI缓存命中! Count:" + poiRecord.poiList.size());
                        this.service.sendCachedPoiList(this.handler, poiRecord, this.appId);
                        LbsReporter.getInstance().reportCacheHit(3);
                    }
                    else
                    {
                        // The request flags are the service's cache flags for this position with
                        // bit 2 added, so a cache-flags value of 1 becomes 3.
                        this.service.requestLbsData(this.handler, gpsInfo, geoInfo, cellList, wifiList, (int)costTime, this.appId, this.requestId, QZoneLbsService.getCacheFlags(this.service, gpsInfo) | 2);
                        LbsReporter.getInstance().reportCacheHit(4);
                    }
                }
                else
                {
                    this.service.requestLbsData(this.handler, gpsInfo, geoInfo, cellList, wifiList, (int)costTime, this.appId, this.requestId, QZoneLbsService.getCacheFlags(this.service, gpsInfo) | 2);
                    LbsReporter.getInstance().reportCacheHit(4);
                }
            }
            else
            {
                // A forced refresh or a filtered request skips the cache and is reported as
                // neither a hit nor a miss.
                this.service.requestLbsData(this.handler, gpsInfo, geoInfo, cellList, wifiList, (int)costTime, this.appId, this.requestId, QZoneLbsService.getCacheFlags(this.service, gpsInfo) | 2);
            }
            return;
        }
        QZoneResult failResult = new QZoneResult(this.appId);
        failResult.setSucceed(false);
        failResult.sendToHandler(this.handler);
    }
}
