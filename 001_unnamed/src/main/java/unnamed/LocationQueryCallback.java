/*
 * Turns a device location result into an LBS data request that is answered on the given handler. A
 * null or failed result posts a failed QZoneResult with code 1000015. Otherwise a GeoInfo is
 * derived from the POI list. When the fix's own GPS is missing or invalid, the GPS may also be
 * taken from the POI list. requestLbsData is then called with request code 1000015.
 */
package unnamed;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsUtils;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class LocationQueryCallback implements SosoLocationHelper.GetDeviceDataCallBack {

    final QZoneLbsService service;
    final Handler handler;
    final int appId;

    public LocationQueryCallback(QZoneLbsService service, Handler handler, int appId) {
        this.service = service;
        this.handler = handler;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLocateResult(LocResult locateData, long cost) {
        if (locateData == null || (!locateData.isSuccess())) {
            QZoneResult errorResult = new QZoneResult(1000015);
            errorResult.setSucceed(false);
            errorResult.sendToHandler(handler);
        } else {
            ArrayList poiInfos = locateData.getPoiData();
            ArrayList cellInfos = locateData.getCellData();
            LbsDataV2.GpsInfo gps = locateData.getGpsInfo();
            // flag starts at 5 and becomes 12 only when getGeoInfoFromPoiList returns a GeoInfo.
            // If it returns null, flag stays 5, geoInfo is passed as null and the GPS is passed
            // through exactly as received.
            int flag = 5;
            LbsDataV2.GeoInfo geoInfo = QZoneLbsService.getGeoInfoFromPoiList(poiInfos);
            if (geoInfo != null) {
                flag = 12;
                // The POI-derived GPS replaces the fix's GPS only when the fix lacks a valid one
                // and the POI list yields one. If poiGps is null, the original value is kept, even
                // when that value is null itself.
                if (gps == null || !gps.isValid()) {
                    LbsDataV2.GpsInfo poiGps = QZoneLbsService.getGpsInfoFromPoiList(poiInfos);
                    if (poiGps != null) {
                        gps = poiGps;
                    }
                }
            }
            service.requestLbsData(handler, gps, geoInfo, poiInfos, cellInfos, (int) cost,
                            1000015, appId, flag);
        }

    }

}
