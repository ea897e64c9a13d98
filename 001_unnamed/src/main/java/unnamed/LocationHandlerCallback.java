/*
 * Turns a device location result into a location-info request whose reply goes through the given
 * Handler. On success it forwards the GPS, POI and cell data, the measured cost, the query id, the
 * caller tag and the app id to QZoneLbsService.requestLocationInfo. On a null or failed result it
 * posts a failed QZoneResult with code 999990 instead.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsUtils;

import mqq.app.MobileQQ;

/**
 * 使用Handler做位置的回调
 * 
 */
public class LocationHandlerCallback implements SosoLocationHelper.GetDeviceDataCallBack {
    final QZoneLbsService service;
    final Handler handler;
    final String queryId;
    final String callerTag;
    final int appId;

    public LocationHandlerCallback(QZoneLbsService service, Handler handler, String queryId, String callerTag, int appId) {
        this.service = service;
        this.handler = handler;
        this.queryId = queryId;
        this.callerTag = callerTag;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLocateResult(LocResult locateData, long cost) {
        if (locateData != null && locateData.isSuccess()) {
            // cost is cast from long to int, so only its low 32 bits survive. The trailing 3
            // differs from the 2 that LocationFixCallback passes.
            QZoneLbsService.requestLocationInfo(service, this.handler, locateData.getGpsInfo(),
                            locateData.getPoiData(),
                            locateData.getCellData(), (int) cost, this.queryId,
                            this.callerTag, 3, appId);
        } else {
            QZoneResult errorResult = new QZoneResult(999990);
            errorResult.setSucceed(false);
            errorResult.sendToHandler(handler);
        }

    }

}
