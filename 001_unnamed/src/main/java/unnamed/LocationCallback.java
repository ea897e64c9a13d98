package unnamed;

import LBS_V2_PROTOCOL.GPS_V2;

import android.os.Handler;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.lbs.business.QzoneLbsService;
import com.syteria.lbs.business.model.QZoneLbsCache;
import com.tencent.mobileqq.activity.contact.addcontact.PublicView;
import com.tencent.mobileqq.app.soso.SosoInterface;

/**
 * Answer to a location request. For the location service it hands the position found (or the
 * failure) to the caller's handler as a result under the request's flag. For the public-account
 * search view it is the host's location listener: the position found is sent with the search,
 * which the view otherwise sends without one when its timeout fires.
 */
public class LocationCallback extends SosoInterface.OnLocationListener implements QZoneLbsCache.GetGpsCallback {
    final QzoneLbsService service;
    final Handler caller;
    final int extraFlag;
    final PublicView publicView;

    public LocationCallback(QzoneLbsService service, Handler caller, int extraFlag) {
        super(0, false, 0L, false, false, "QzoneLbsService");
        this.service = service;
        this.caller = caller;
        this.extraFlag = extraFlag;
        this.publicView = null;
    }

    public LocationCallback(PublicView publicView, int level, boolean askGPS, long maxCacheInterval,
            boolean goonListener, boolean requireAddress, String tag) {
        super(level, askGPS, maxCacheInterval, goonListener, requireAddress, tag);
        this.service = null;
        this.caller = null;
        this.extraFlag = 0;
        this.publicView = publicView;
    }

    @Override
    public void onGetGps(boolean success, GPS_V2 gps, int resultCode, int subCode) {
        QZoneResult result = new QZoneResult(this.extraFlag);
        result.setSuccess(success && gps != null);
        if (success && gps != null) {
            result.setData(gps);
        }
        result.sendToHandler(this.caller);
    }

    @Override
    public void onLocationFinish(int errorCode, SosoInterface.SosoLbsInfo info) {
        if (this.publicView == null) {
            return;
        }
        // Marks the location as answered so the pending timeout does not send a second request.
        this.publicView.isLocating = true;
        this.publicView.sendLocation(errorCode == SosoInterface.SUCCESS ? info : null);
    }
}
