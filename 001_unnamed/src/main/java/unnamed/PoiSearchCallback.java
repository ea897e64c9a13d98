/*
 * Receives a GPS lookup result for a POI search that carries a keyword and an extra string. It
 * either posts a failure to the caller's Handler or delegates a POI request to the service with
 * the cached cell and WiFi lists.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PoiSearchCallback
  implements QZoneLbsCache.GetGpsCallback
{
  final QzoneLbsService service;
  final Handler handler;
  final String keyword;
  final String extra;
  final int appId;

  public PoiSearchCallback(QzoneLbsService service, Handler handler, String keyword, String extra, int appId)
  {
    this.service = service;
    this.handler = handler;
    this.keyword = keyword;
    this.extra = extra;
    this.appId = appId;
  }

  @Override
  public void onGetGps(boolean paramBoolean, GPS_V2 paramGPS_V2, int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkavYqSkZhLecs5LuCzrX+9SWclEIkhLDecVKAiJVTJ+UL3wDNYqBph2VM7nBj0d4dZiH7RoARfJL+o7XygMhv+1WWGrp16X0BKnLVag4XTYknL/jFUVkFcuasqwIIFLAfGSrV+EHtL5C3q536SWCiNwnivA/P4xVL0=", 0);
    if (!paramBoolean)
    {
      // Failure is reported with code 999990 and success false.
      QZoneResult localQZoneResult = new QZoneResult(999990);
      localQZoneResult.setSuccess(false);
      localQZoneResult.sendToHandler(this.handler);
    }
    else
    {
      // Type 3 and the extra string set this apart from CustomLocateCallback, which sends 2 and
      // null; paramInt1 is forwarded, not paramInt2.
      QzoneLbsService.delegateRequestPoiInfo(this.service, this.handler, paramGPS_V2, QzoneLbsService.getCache(this.service).getCellInfoList(), QzoneLbsService.getCache(this.service).getWifiInfoList(), paramInt1, this.keyword, this.extra, 3, this.appId);
    }
  }
}
