package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QZoneCustomLocationService;

/**
 * Reply of the server to the custom location service's geo request (message 1000007): the
 * position the server worked out from gps, cells and wifi is taken over, then the locate is
 * finished, which tells the waiting listeners (without a usable position, as failed).
 */
public class LocationHandler extends Handler {
    private static final int MSG_GEO_INFO = 1000007;

    final QZoneCustomLocationService service;

    public LocationHandler(QZoneCustomLocationService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_GEO_INFO) {
            return;
        }
        QZoneResult result = QZoneResult.fromMessage(msg);
        Object data = result != null && result.isSuccess() ? result.getData() : null;
        if (data instanceof GetGeoInfoRsp_V2 && ((GetGeoInfoRsp_V2) data).stGps != null) {
            GPS_V2 gps = ((GetGeoInfoRsp_V2) data).stGps;
            this.service.setGpsInfo(gps.iLat, gps.iLon, gps.iAlt, gps.eType);
        }
        this.service.finishLocate(data);
    }
}
