/*
 * Handles a GPS lookup result for a geo request. On failure it posts an unsuccessful result; on
 * success it answers from the geo cache keyed by the current cell when it can, and otherwise asks
 * the service to request geo and POI data. The request type set at construction is the message
 * code for both outcomes.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.business.LbsUtils;
import com.syteria.lbs.business.QZGeoCacheManager;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.GeoCacheRecord;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class GeoCacheCallback
  implements QZoneLbsCache.GetGpsCallback
{
  final QzoneLbsService service;
  final int requestType;
  final Handler handler;
  final int appId;
  final int status;

  public GeoCacheCallback(QzoneLbsService service, int requestType, Handler handler, int appId, int status)
  {
    this.service = service;
    this.requestType = requestType;
    this.handler = handler;
    this.appId = appId;
    this.status = status;
  }

  @Override
  public void onGetGps(boolean paramBoolean, GPS_V2 paramGPS_V2, int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkavYqSkZhLecs5LuCzrX+9SyS1HvDvSRAd7V5wYkiToMNPWuH4CEJxGWjP79UHivINLl0dfi2eHAAqNc7E9+uj+xet9e8OfqrODr+JdeBQU3wm4AAYDP2WYEP+eAkwwYS8MuXzMYxvca19l91eJDbgjAnvvKbh22LiuuXQTkwrwBy7CGq1gjpVH", 0);
    if (!paramBoolean)
    {
      QZoneResult localQZoneResult2 = new QZoneResult(this.requestType);
      localQZoneResult2.setSuccess(false);
      localQZoneResult2.sendToHandler(this.handler);
    }
    else
    {
      // The cache is looked up by the cell read now from the application context, not by the cell
      // list held in the service's lbs cache.
      CellInfo localCellInfo = LbsUtils.getCellInfo(BaseApplication.getContext());
      GeoCacheRecord localGeoCacheRecord = QZGeoCacheManager.get().getGeoCache(localCellInfo);
      // A record without geoInfoRsp counts as a miss, so the network path below runs.
      if ((localGeoCacheRecord != null) && (localGeoCacheRecord.geoInfoRsp != null))
      {
        QZoneResult localQZoneResult1 = new QZoneResult(this.requestType);
        localQZoneResult1.setSuccess(true);
        localQZoneResult1.setData(localGeoCacheRecord.geoInfoRsp);
        localQZoneResult1.sendToHandler(this.handler);
      }
      else
      {
        // Unlike the POI callbacks, this passes no geo info and paramInt2, together with the
        // stored request type, app id and status.
        this.service.requestGeoAndPoi(this.handler, paramGPS_V2, null, this.service.lbsCache.getCellInfoList(), this.service.lbsCache.getWifiInfoList(), paramInt2, this.requestType, this.appId, this.status);
      }
    }
  }
}
