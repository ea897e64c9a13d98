package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.lbs.business.protocol.QzoneGetPoiInfoRequset;

/**
 * Once the position is known, searches the places near it by keyword and type name (the request
 * has one search text, so the type name is added to the keyword); the reply reaches the caller as
 * a fresh place list. Without a position the caller gets a failed result under the request's flag.
 */
public class PoiByNameAndCityCallback implements QZoneLbsCache.GetGpsCallback {
    final QzoneLbsService service;
    final Handler caller;
    final String keyword;
    final String typeName;
    final int extraFlag;

    public PoiByNameAndCityCallback(QzoneLbsService service, Handler caller, String keyword, String typeName, int extraFlag) {
        this.service = service;
        this.caller = caller;
        this.keyword = keyword;
        this.typeName = typeName;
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
        String key = this.keyword == null ? "" : this.keyword;
        if (!TextUtils.isEmpty(this.typeName)) {
            key = key + " " + this.typeName;
        }
        QzoneGetPoiInfoRequset request = new QzoneGetPoiInfoRequset(gps, this.service.lbsCache.getCellInfoList(),
                this.service.lbsCache.getWifiInfoList(), key.trim(), null, this.extraFlag);
        QZoneBusinessService.getInstance().getLooper().postTask(
                new QZoneTask(request, this.caller, this.service, PoiByNameCallback.TYPE_REFRESH_POI_LIST));
    }
}
