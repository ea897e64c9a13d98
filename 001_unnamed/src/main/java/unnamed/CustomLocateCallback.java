/*
 * Receives a GPS lookup result and either turns it into a keyword POI request or reports failure
 * to the caller's Handler. The service, Handler, keyword and app id are captured at construction
 * and used once the fix arrives.
 */
package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CustomLocateCallback
  implements QZoneLbsCache.GetGpsCallback
{
  final QzoneLbsService service;
  final Handler handler;
  final String keyword;
  final int appId;

  public CustomLocateCallback(QzoneLbsService service, Handler handler, String keyword, int appId)
  {
    this.service = service;
    this.handler = handler;
    this.keyword = keyword;
    this.appId = appId;
  }

  @Override
  public void onGetGps(boolean paramBoolean, GPS_V2 paramGPS_V2, int paramInt1, int paramInt2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkavYqSkZhLeciAR4iMgu9ZtkyUOrQYliWoVKAiJVTJ+UL3wDNYqBph2BRh8F7zSUOeVGYgbJLG9Z/yPRx5hYWWWrnoH7pnmmaM/lObnEvdhwajw4GzZHc8BQyuSKPNuKSJNXjiDwrzDgHoaA12gNtfe", 0);
    if (!paramBoolean)
    {
      // A failed fix is reported as a QZoneResult with code 999989 and success false.
      QZoneResult localQZoneResult = new QZoneResult(999989);
      localQZoneResult.setSuccess(false);
      localQZoneResult.sendToHandler(this.handler);
    }
    else
    {
      // Reuses the service's cached cell and WiFi lists and passes paramInt1, no extra string and
      // type 2, where PoiSearchCallback passes 3 and an extra.
      QzoneLbsService.delegateRequestPoiInfo(this.service, this.handler, paramGPS_V2, QzoneLbsService.getCache(this.service).getCellInfoList(), QzoneLbsService.getCache(this.service).getWifiInfoList(), paramInt1, this.keyword, null, 2, this.appId);
    }
  }
}
