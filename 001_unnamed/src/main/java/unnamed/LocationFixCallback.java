/*
 * Receives a device location fix and passes its GPS, POI and cell data to
 * QZoneLbsService.requestLocationInfo, together with the stored query id and app id. A null or
 * failed fix instead posts a failed QZoneResult with code 999989 to the handler, so the caller
 * hears back either way.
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
 * 仅仅是实时地修复位置信息的回调
 * 
 */
public class LocationFixCallback implements SosoLocationHelper.GetDeviceDataCallBack {

    final QZoneLbsService service;
    final Handler handler;
    final String queryId;
    final int appId;

    public LocationFixCallback(QZoneLbsService service, Handler handler, String queryId, int appId) {
        this.service = service;
        this.handler = handler;
        this.queryId = queryId;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLocateResult(LocResult locateData, long cost) {
        if (locateData == null || !locateData.isSuccess()) {
            QZoneResult errorResult = new QZoneResult(999989);
            errorResult.setSucceed(false);
            errorResult.sendToHandler(handler);
            return;
        }
        // Unlike LocationHandlerCallback, the measured cost is not forwarded: a fixed 1000 goes in
        // its place, with a null caller tag and the literal 2.
        QZoneLbsService.requestLocationInfo(service, this.handler, locateData.getGpsInfo(),
                        locateData.getPoiData(),
                        locateData.getCellData(), 1000, this.queryId, null,
                        2, appId);
    }

}
