/*
 * Turns a GPS lookup result into a geo-and-POI request under code 1000015, the same code used to
 * report failure. When geo info is cached for the current cells it is sent along. In that case a
 * missing or unavailable GPS fix is replaced by a cached fix for those cells, if one exists.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

public class GeoInfoCallback
  implements QZoneLbsCache.GetGpsCallback
{
  final QzoneLbsService service;
  final Handler handler;
  final int appId;

  public GeoInfoCallback(QzoneLbsService service, Handler handler, int appId)
  {
    this.service = service;
    this.handler = handler;
    this.appId = appId;
  }

  @Override
  public void onGetGps(boolean paramBoolean, GPS_V2 paramGPS_V2, int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkavYqSkZhLeciAR4iMgu9ZtxWXvcmT3BOSa4Cigx6ERMUieGoRJx14+2XkoK8Ap+iv/ibszqha33bYnAgmPgHk18s1+CKifOA4eKuvJh7sxQHetkLWQM7sD1iVk4xNhlG5I9D+51Y+F4A==", 0);
    if (!paramBoolean)
    {
      QZoneResult localQZoneResult = new QZoneResult(1000015);
      localQZoneResult.setSuccess(false);
      localQZoneResult.sendToHandler(this.handler);
    }
    else
    {
      // Last argument of requestGeoAndPoi: 5 by default, and 12 when cached geo info is found.
      int i = 5;
      // Cached geo info is looked up by the service's cell list; null means none is cached, and
      // the incoming fix is then used unchanged.
      GeoInfo_V2 localGeoInfo_V2 = QzoneLbsService.getGeoCacheByCell(QzoneLbsService.getCache(this.service).getCellInfoList());
      GPS_V2 localObject;
      if (localGeoInfo_V2 != null)
      {
        i = 12;
        LbsData.QzoneGpsInfo localQzoneGpsInfo;
        // 900000000 marks a coordinate that is not available
        if (((paramGPS_V2 == null) || (paramGPS_V2.iLat == 900000000) || (paramGPS_V2.iLon == 900000000))
            && ((localQzoneGpsInfo = QzoneLbsService.getGpsCacheByCell(QzoneLbsService.getCache(this.service).getCellInfoList())) != null))
          localObject = QzoneLbsService.convertGpsInfo(this.service, localQzoneGpsInfo);
        else
          localObject = paramGPS_V2;
      }
      else
      {
        // Without cached geo info the fix is passed through even when it is null or unavailable.
        localObject = paramGPS_V2;
      }
      this.service.requestGeoAndPoi(this.handler, localObject, localGeoInfo_V2, QzoneLbsService.getCache(this.service).getCellInfoList(), QzoneLbsService.getCache(this.service).getWifiInfoList(), paramInt2, 1000015, this.appId, i);
    }
  }
}
