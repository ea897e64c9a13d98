/*
 * Receives device location data, converts its cell and Wi-Fi readings into protocol lists, works
 * out a geo position from the cells, and passes everything to QZoneLbsService.requestLbsData with
 * the stored handler and appId. A missing or failed result instead sends an unsuccessful
 * QZoneResult with code 1000015 to the same handler.
 */
package unnamed;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.Wifi_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.lbsv2.location.LocResult;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.lbsv2.util.LbsUtils;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class LbsCellWifiCallBack
    implements SosoLocationHelper.GetDeviceDataCallBack
{
    final QZoneLbsService service;
    final Handler handler;
    final int appId;

    public LbsCellWifiCallBack(QZoneLbsService service, Handler handler, int appId)
    {
        this.service = service;
        this.handler = handler;
        this.appId = appId;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onDeviceDataReady(LocResult result, long costTime)
    {
        if ((result != null) && (result.isSuccess()))
        {
            ArrayList<Cell_V2> cellList = LbsUtils.convertCellInfos(result.getCellInfos());
            ArrayList<Wifi_V2> wifiList = LbsUtils.convertWifiInfos((List) result.getWifiInfos());
            LbsDataV2.GpsInfo gpsInfo = result.getGpsInfo();
            // Flags start at 5 and become 12 only when the cells yield a geo position; the value
            // is passed to requestLbsData unchanged.
            int flags = 5;
            LbsDataV2.GeoInfo geoInfo = QZoneLbsService.getGeoInfoFromCells(cellList);
            if (geoInfo != null)
            {
                flags = 12;
                // fall back to the position derived from the cells when GPS is unusable
                if ((gpsInfo == null) || (!gpsInfo.isValid()))
                {
                    LbsDataV2.GpsInfo cellGpsInfo = QZoneLbsService.getGpsInfoFromCells(cellList);
                    // If the cells give no GPS either, the original null or invalid gpsInfo is
                    // passed on as it is.
                    if (cellGpsInfo != null)
                        gpsInfo = cellGpsInfo;
                }
            }
            // costTime is narrowed from long to int for the request.
            this.service.requestLbsData(this.handler, gpsInfo, geoInfo, cellList, wifiList, (int)costTime, 1000015, this.appId, flags);
            return;
        }
        QZoneResult failResult = new QZoneResult(1000015);
        failResult.setSucceed(false);
        failResult.sendToHandler(this.handler);
    }
}
