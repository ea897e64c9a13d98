/*
 * When device location data arrives, requests points of interest from QZoneLbsService with the
 * result's GPS, the converted cell and Wi-Fi lists, the measured cost time, and the stored name,
 * extra and appId. A null or failed result instead sends a failed QZoneResult with code 999990 to
 * the handler.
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

public class LbsLocationCallBack
    implements SosoLocationHelper.GetDeviceDataCallBack
{
    final QZoneLbsService service;
    final Handler handler;
    final String name;
    final String extra;
    final int appId;

    public LbsLocationCallBack(QZoneLbsService service, Handler handler, String name, String extra, int appId)
    {
        this.service = service;
        this.handler = handler;
        this.name = name;
        this.extra = extra;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onDeviceDataReady(LocResult result, long costTime)
    {
        if ((result != null) && (result.isSuccess()))
        {
            // costTime is cast from long to int, so a value above Integer.MAX_VALUE would wrap;
            // the literal 3 here appears as 2 in LbsFixedTimeoutCallBack.
            QZoneLbsService.requestPoi(this.service, this.handler, result.getGpsInfo(), LbsUtils.convertCellInfos(result.getCellInfos()), LbsUtils.convertWifiInfos((List) result.getWifiInfos()), (int)costTime, this.name, this.extra, 3, this.appId);
            return;
        }
        QZoneResult failResult = new QZoneResult(999990);
        failResult.setSucceed(false);
        failResult.sendToHandler(this.handler);
    }
}
