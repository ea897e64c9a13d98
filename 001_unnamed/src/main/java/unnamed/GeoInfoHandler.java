/*
 * Handles replies for a custom location service on a given Looper. For message code 1000007 it
 * copies the GPS block of a successful GetGeoInfoRsp_V2 into the service and then ends the locate
 * step.
 */
package unnamed;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QZoneCustomLocationService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GeoInfoHandler extends Handler
{
  final QZoneCustomLocationService service;

  public GeoInfoHandler(QZoneCustomLocationService service, Looper paramLooper)
  {
    // Binding to the passed Looper makes handleMessage run on that Looper's thread.
    super(paramLooper);
    this.service = service;
  }

  public void handleMessage(Message msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdkSlLYij3XSA9j9e50z95K53vXxCbvS0b7GBw6QPReGC8aUnSKbYZ53H9F6iBebm9MT+Uth6wsb06svFfWGHLJMA==", 0);
    switch (msg.what)
    {
    // finishLocate(null) runs after every reply with this code, failed or not; only a
    // successful reply with a GPS block also calls setGpsInfo first.
    case 1000007:
      QZoneResult localQZoneResult = QZoneResult.fromMessage(msg);
      // The instanceof test also rejects null data, so a success that carries no response object
      // skips setGpsInfo.
      if ((localQZoneResult.isSuccess()) && ((localQZoneResult.getData() instanceof GetGeoInfoRsp_V2)))
      {
        GetGeoInfoRsp_V2 localGetGeoInfoRsp_V2 = (GetGeoInfoRsp_V2)localQZoneResult.getData();
        if ((localGetGeoInfoRsp_V2 != null) && (localGetGeoInfoRsp_V2.stGps != null))
          this.service.setGpsInfo(localGetGeoInfoRsp_V2.stGps.iLat, localGetGeoInfoRsp_V2.stGps.iLon, localGetGeoInfoRsp_V2.stGps.iAlt, localGetGeoInfoRsp_V2.stGps.eType);
      }
      this.service.finishLocate(null);
      break;
    // Other codes are ignored, and finishLocate is not called for them.
    default:
      break;
    }
  }
}
