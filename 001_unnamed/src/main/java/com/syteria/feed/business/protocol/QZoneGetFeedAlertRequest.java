package com.syteria.feed.business.protocol;

import NS_UNDEAL_COUNT.mobile_feed_alert_req;

import android.os.Parcel;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Builds the getFeedAlert request on top of QZoneRequest, supplying the command name and the
 * default request key.
 */
public class QZoneGetFeedAlertRequest extends QZoneRequest {
    private static final String actionName = "getFeedAlert";

    /**
     * Only this constructor sets req to a mobile_feed_alert_req. The other two leave it to
     * QZoneRequest.
     */
    public QZoneGetFeedAlertRequest() {
        super(actionName);
        this.req = new mobile_feed_alert_req();
    }

    public QZoneGetFeedAlertRequest(Parcel parcel) {
        super(parcel);
    }

    public QZoneGetFeedAlertRequest(String targetUin, boolean handleGrayUinShield) {
        super(targetUin, handleGrayUinShield);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpMeIMIUHqOuM5WkjmwIAxGYQUuSC3uW3h+IPCsYmRVOWLsIarWCOlUc=", 0);
        // Same text as actionName, which the no-argument constructor passes to super.
        return "getFeedAlert";
    }

    @Override
    public String getRequestKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpMeIMIUHqOuM5WkjmwIAxGYQUuSC3uW3hxCf0ihljqbefN7P6D+gjxwlt9YdwG39ZA==", 0);
        // No key of its own, so requests of this type are keyed the way QZoneRequest keys them by
        // default.
        return getDefaultRequestKey();
    }
}
