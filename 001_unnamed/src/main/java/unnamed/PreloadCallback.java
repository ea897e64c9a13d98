/*
 * Preloads location data after a GPS lookup. It checks the POI cache for the fix, the geo cache
 * for the current cell and the widget weather data, builds a bit mask of what is missing, and
 * sends a request only when something is missing. The service's isPreloading flag is cleared here
 * when the lookup fails or nothing is missing.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.business.LbsReporter;
import com.syteria.lbs.business.LbsUtils;
import com.syteria.lbs.business.QZGeoCacheManager;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.GeoCacheRecord;
import com.syteria.lbs.business.model.PoiListCacheRecord;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class PreloadCallback
  implements QZoneLbsCache.GetGpsCallback
{
  final QzoneLbsService service;
  final int appId;

  public PreloadCallback(QzoneLbsService service, int appId)
  {
    this.service = service;
    this.appId = appId;
  }

  @Override
  public void onGetGps(boolean paramBoolean, GPS_V2 paramGPS_V2, int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkavYqSkZhLecgf0+RfylexEI/MepnN2MZbMs4REyLe17wqNc7E9+uj+aoRSVlFXlcT+rS9OcTBm0a7bTg/c/q4kdKGLPkchQRkWM12JkS5fgng37MEFdF+I", 0);
    if (!paramBoolean)
    {
      QZLog.info("QZLog", "QzoneLbsService preloadLbs 预定位失败! appid:" + this.appId);
      this.service.isPreloading = false;
    }
    else
    {
      PoiListCacheRecord localPoiListCacheRecord = this.service.lbsCache.getCachedPoi(paramGPS_V2);
      CellInfo localCellInfo = LbsUtils.getCellInfo(BaseApplication.getContext());
      GeoCacheRecord localGeoCacheRecord = QZGeoCacheManager.get().getGeoCache(localCellInfo);
      WidgetWeatherData localWidgetWeatherData = this.service.getWeather(true, false, false);
      // Status bits: 1 = no cached geo info, 2 = no cached POI list, 4 = weather must be refreshed
      int j;
      // For example, a cached POI list, no geo record and stale weather give 0, then 0|1 = 1, then
      // 1|4 = 5.
      if (localPoiListCacheRecord == null)
      {
        j = 2;
        LbsReporter.getInstance().reportCacheHit(4);
      }
      else
      {
        LbsReporter.getInstance().reportCacheHit(3);
        j = 0;
      }
      if (localGeoCacheRecord == null)
        j |= 1;
      // Weather counts as cached only when data exists and needUpdateWidget returns false;
      // otherwise bit 4 is set.
      if ((localWidgetWeatherData != null) && (!QzoneWidgetService.needUpdateWidget(0, localWidgetWeatherData, false)))
      {
        LbsReporter.getInstance().reportCacheHit(5);
      }
      else
      {
        j |= 4;
        LbsReporter.getInstance().reportCacheHit(6);
      }
      // Any set bit triggers a request with no Handler, 0 and request type -1. The mask goes in as
      // the last argument, along with any geo info cached for the service's cells.
      if (j > 0)
        this.service.requestGeoAndPoi(null, paramGPS_V2, QzoneLbsService.getGeoCacheByCell(this.service.lbsCache.getCellInfoList()), this.service.lbsCache.getCellInfoList(), this.service.lbsCache.getWifiInfoList(), 0, -1, this.appId, j);
      else
        this.service.isPreloading = false;
    }
  }
}
