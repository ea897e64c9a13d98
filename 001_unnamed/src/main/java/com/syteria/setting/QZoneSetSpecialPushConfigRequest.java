/*
 * Builds the write request for the care-push setting. The constructor fills a
 * mobile_sub_setspecial_pushbit_req with the account uin and an action code and stores it as req
 * for the QZoneRequest base to send.
 */
package com.syteria.setting;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Request that changes the care-push setting. The command, getRequestKey and report name all come from
 * the same literal.
 */
public class QZoneSetSpecialPushConfigRequest extends QZoneRequest {
    public static String TAG = "QZoneSetSpecialPushConfigRequest";
    private static final String CMD_STRING = "setCarePush";

    public QZoneSetSpecialPushConfigRequest(long uin, int action) {
        super("setCarePush");
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        mobile_sub_setspecial_pushbit_req request = new mobile_sub_setspecial_pushbit_req();
        request.uin = uin;
        // action is copied without any check; QZoneSettingService.requestSetSpecialPush passes its
        // caller's value straight through.
        request.action = action;
        this.req = request;
    }

    @Override
    public String getRequestKey() {
        return "setCarePush";
    }

    @Override
    public String getReportEventName() {
        return getCmdString();
    }
}
