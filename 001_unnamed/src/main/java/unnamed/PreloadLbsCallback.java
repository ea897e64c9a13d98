/*
 * Background preload step that runs after a device locate. It checks the POI-list cache, the
 * geocode cache and the weather data, sets a bit for each one that is missing or stale, and issues
 * one handler-less requestLbsData covering just those parts. Both the failure and success paths
 * clear the service's preloading flag before returning.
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

import mqq.app.MobileQQ;

/**
 * 位置后台预获取回调
 * 
 */
public class PreloadLbsCallback implements SosoLocationHelper.GetDeviceDataCallBack {

    final QZoneLbsService service;
    final int appId;

    public PreloadLbsCallback(QZoneLbsService service, int appId) {
        this.service = service;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLocateResult(LocResult locateData, long cost) {
        // On failure, only the log entry and the flag reset happen; no request is sent.
        if (locateData == null || !locateData.isSuccess()) {
            QZLog.log("QZLog", 1, "[QZ_LBS_MODULE]" + "QzoneLbsService preloadLbs 预定位失败! " + "appid:" + appId);

            // reset
            QZoneLbsService.setPreloading(service, false);
            return;
        }
        // 进行预获取
        LbsDataV2.GpsInfo gps = locateData.getGpsInfo();
        PoiListCacheRecord poiListRecord = QZonePoiListCacheManager.getInstance().findCachedRecord(gps);
        GeoCacheRecord geoinfo = QZoneGeoCacheManager.getInstance().getRecord(locateData.getLocation());
        WidgetWeatherData weatherInfo = service.getWeatherData(true, false, false);
        // The bits are 2 for no cached POI list, 1 for no geocode record and 4 for absent or
        // outdated weather. For example, cached POIs with fresh weather but no geocode record give
        // flag 1.
        int flag = 0;
        if (poiListRecord == null) {
            flag |= 2;
            LbsReporter.getInstance().reportCacheHit(4);
        } else {
            LbsReporter.getInstance().reportCacheHit(3);
        }
        if (geoinfo == null) {
            flag |= 1;
        }
        // Weather counts as cached only when it is present and needUpdate reports it current. That
        // case is reported as 5; any other is reported as 6.
        if (weatherInfo != null && !QzoneWidgetService.needUpdate(0, weatherInfo, false)) {
            LbsReporter.getInstance().reportCacheHit(5);
        } else {
            flag |= 4;
            LbsReporter.getInstance().reportCacheHit(6);
        }
        // A flag of 0 means all three are cached, so no request is made. The request uses a null
        // handler and request code -1, and its GeoInfo comes from the raw location rather than the
        // POI list.
        if (flag > 0) {
            this.service.requestLbsData(null, gps, QZoneLbsService.toGeoInfo(locateData.getLocation()),
                            locateData.getPoiData(),
                            locateData.getCellData(), (int) cost, -1,
                            appId, flag);
        }
        QZoneLbsService.setPreloading(service, false);
    }

}
