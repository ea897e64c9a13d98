/*
 * When device location data arrives, asks QZoneLbsService for points of interest using the
 * result's GPS and the converted cell and Wi-Fi lists, tagged with the stored tag and appId. A
 * null or failed result instead sends a failed QZoneResult with code 999989 to the handler.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsUtils;

import java.util.List;

import mqq.app.MobileQQ;

public class LbsFixedTimeoutCallBack
    implements SosoLocationHelper.GetDeviceDataCallBack
{
    final QZoneLbsService service;
    final Handler handler;
    final String tag;
    final int appId;

    public LbsFixedTimeoutCallBack(QZoneLbsService service, Handler handler, String tag, int appId)
    {
        this.service = service;
        this.handler = handler;
        this.tag = tag;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onDeviceDataReady(LocResult result, long costTime)
    {
        if ((result != null) && (result.isSuccess()))
        {
            // LbsLocationCallBack passes the measured costTime in this position; this call passes
            // a fixed 1000, null in place of its extra string, and 2 where that callback passes 3.
            QZoneLbsService.requestPoi(this.service, this.handler, result.getGpsInfo(), LbsUtils.convertCellInfos(result.getCellInfos()), LbsUtils.convertWifiInfos((List) result.getWifiInfos()), 1000, this.tag, null, 2, this.appId);
            return;
        }
        QZoneResult failResult = new QZoneResult(999989);
        failResult.setSucceed(false);
        failResult.sendToHandler(this.handler);
    }
}
