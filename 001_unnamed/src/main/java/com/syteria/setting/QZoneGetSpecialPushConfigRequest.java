package com.syteria.setting;

import NS_MOBILE_MAIN_PAGE.mobile_sub_getspecial_pushbit_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Request for the care-push setting of one account. The command passed to the superclass and the
 * getRequestKey value are the same literal, so change both together.
 */
public class QZoneGetSpecialPushConfigRequest extends QZoneRequest {
    public static String TAG = "QZoneGetSpecialPushConfigRequest";
    private static final String CMD_STRING = "getCarePush";

    /**
     * Only the uin is sent; nothing else is set on the request body.
     */
    public QZoneGetSpecialPushConfigRequest(long uin) {
        super("getCarePush");
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        mobile_sub_getspecial_pushbit_req request = new mobile_sub_getspecial_pushbit_req();
        request.uin = uin;
        this.req = request;
    }

    @Override
    public String getRequestKey() {
        return "getCarePush";
    }

    @Override
    public String getReportEventName() {
        return getCmdString();
    }
}
