package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.PoiListCacheRecord;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.syteria.lbs.business.protocol.QzoneGetPoiInfoRequset;

/**
 * Once the position is known, lists the places near it. A first page that the cache holds for
 * this position is answered from the cache unless the caller ignores it; otherwise the server is
 * asked, for a fresh list or, with a paging token, for the next page. Without a position the
 * caller gets a failed result under the request's flag.
 */
public class PoiListCallback implements QZoneLbsCache.GetGpsCallback {
    /** Task type under which the service appends a further page. */
    private static final int TYPE_GET_MORE_POI_LIST = 3;

    final QzoneLbsService service;
    final int pageId;
    final Handler caller;
    final boolean ignoreCache;
    final String attachInfo;
    final int extraFlag;

    public PoiListCallback(QzoneLbsService service, int pageId, Handler caller, boolean ignoreCache, String attachInfo, int extraFlag) {
        this.service = service;
        this.pageId = pageId;
        this.caller = caller;
        this.ignoreCache = ignoreCache;
        this.attachInfo = attachInfo;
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
        boolean firstPage = TextUtils.isEmpty(this.attachInfo);
        if (firstPage && !this.ignoreCache) {
            PoiListCacheRecord record = this.service.lbsCache.getCachedPoi(gps);
            if (record != null) {
                this.service.deliverPoiListCache(this.caller, record, this.extraFlag);
                return;
            }
        }
        QzoneGetPoiInfoRequset request = new QzoneGetPoiInfoRequset(gps, this.service.lbsCache.getCellInfoList(),
                this.service.lbsCache.getWifiInfoList(), null, this.attachInfo, this.extraFlag);
        int type = firstPage ? PoiByNameCallback.TYPE_REFRESH_POI_LIST : TYPE_GET_MORE_POI_LIST;
        QZoneBusinessService.getInstance().getLooper().postTask(new QZoneTask(request, this.caller, this.service, type));
    }
}
