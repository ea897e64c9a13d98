/*
 * Preloads location-based data. Once device location data arrives, it checks the POI list cache,
 * the geo cache and the weather widget data, reports each one as a hit or a miss, and requests
 * from QZoneLbsService only the parts that are missing. The request carries a null handler. The
 * service's preloading state is cleared at the end of both the success path and the failure path.
 */
package unnamed;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.business.cache.QZoneGeoCacheManager;
import com.syteria.lbsv2.business.cache.QZonePoiListCacheManager;
import com.syteria.lbsv2.business.entity.GeoCacheRecord;
import com.syteria.lbsv2.business.entity.PoiListCacheRecord;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsReporter;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsDataV2;

import java.util.List;

import mqq.app.MobileQQ;

public class LbsPreloadCallBack
    implements SosoLocationHelper.GetDeviceDataCallBack
{
    final QZoneLbsService service;
    final int appId;

    public LbsPreloadCallBack(QZoneLbsService service, int appId)
    {
        this.service = service;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onDeviceDataReady(LocResult result, long costTime)
    {
        if ((result != null) && (result.isSuccess()))
        {
            LbsDataV2.GpsInfo gpsInfo = result.getGpsInfo();
            PoiListCacheRecord poiRecord = QZonePoiListCacheManager.getInstance().findCachedRecord(gpsInfo);
            // The POI cache is keyed by the GPS info, while the geo cache is keyed by the raw
            // location.
            GeoCacheRecord geoRecord = QZoneGeoCacheManager.getInstance().getRecord(result.getLocation());
            WidgetWeatherData weatherData = this.service.getWeatherData(true, false, false);
            // bits of data still to fetch: 1 = geo, 2 = POI list, 4 = weather
            int flags;
            if (poiRecord == null)
            {
                flags = 2;
                LbsReporter.getInstance().reportCacheHit(4);
            }
            else
            {
                LbsReporter.getInstance().reportCacheHit(3);
                flags = 0;
            }
            if (geoRecord == null)
                flags |= 1;
            // Weather counts as cached only when data exists and isWidgetDataExpired reports it as
            // fresh; otherwise bit 4 is added. For example, no POI record, a cached geo record and
            // expired weather give 2 | 4 = 6.
            if ((weatherData != null) && (!QzoneWidgetService.isWidgetDataExpired(0, weatherData, false)))
            {
                LbsReporter.getInstance().reportCacheHit(5);
            }
            else
            {
                flags |= 4;
                LbsReporter.getInstance().reportCacheHit(6);
            }
            // When every cache is warm, flags stays 0 and no request is sent.
            if (flags > 0)
                this.service.requestLbsData(null, gpsInfo, QZoneLbsService.toGeoInfo(result.getLocation()), LbsUtils.convertCellInfos(result.getCellInfos()), LbsUtils.convertWifiInfos((List) result.getWifiInfos()), (int)costTime, -1, this.appId, flags);
            // Clearing the preloading state on every path keeps a skipped or failed preload from
            // leaving it set.
            QZoneLbsService.setPreloading(this.service, false);
            return;
        }
        QZLog.log("QZLog", 1, "[QZ_LBS_MODULE]QzoneLbsService preloadLbs 预定位失败! appid:" + this.appId);
        QZoneLbsService.setPreloading(this.service, false);
    }
}
