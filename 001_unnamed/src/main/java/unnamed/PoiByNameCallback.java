package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.lbs.business.protocol.QzoneGetPoiInfoRequset;

/**
 * Once the position is known, searches the places near it whose name matches the keyword; the
 * reply reaches the caller as a fresh place list. Without a position the caller gets a failed
 * result under the request's flag.
 */
public class PoiByNameCallback implements QZoneLbsCache.GetGpsCallback {
    /** Task type under which the service handles a fresh place list. */
    static final int TYPE_REFRESH_POI_LIST = 2;

    final QzoneLbsService service;
    final Handler caller;
    final String keyword;
    final int extraFlag;

    public PoiByNameCallback(QzoneLbsService service, Handler caller, String keyword, int extraFlag) {
        this.service = service;
        this.caller = caller;
        this.keyword = keyword;
        this.extraFlag = extraFlag;
    }

    @Override
    public void onGetGps(boolean success, GPS_V2 gps, int resultCode, int subCode) {
        if (!success) {
            QZoneResult result = new QZoneResult(this.extraFlag);
            result.setSuccess(false);
            result.sendToHandler(this.caller);
            return;
        }
        QzoneGetPoiInfoRequset request = new QzoneGetPoiInfoRequset(gps, this.service.lbsCache.getCellInfoList(),
                this.service.lbsCache.getWifiInfoList(), this.keyword, null, this.extraFlag);
        QZoneBusinessService.getInstance().getLooper().postTask(new QZoneTask(request, this.caller, this.service, TYPE_REFRESH_POI_LIST));
    }
}
