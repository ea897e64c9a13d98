package com.syteria.setting;

import NS_MOBILE_MAIN_PAGE.mobile_get_uimbitmap_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * The no-arg constructor sends a request with no uin set. The report name uses getCmdString,
 * while the set request uses getCmdString.
 */
public class QzoneGetSafeModeRequset extends QZoneRequest {
    private static final String CMD = "getSafeMode";

    public QzoneGetSafeModeRequset() {
        super("getSafeMode");
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        this.req = new mobile_get_uimbitmap_req();
    }

    /**
     * This constructor skips the class-verify check that the no-arg constructor runs.
     */
    public QzoneGetSafeModeRequset(long uin) {
        super("getSafeMode");
        mobile_get_uimbitmap_req request = new mobile_get_uimbitmap_req();
        request.uin = uin;
        this.req = request;
    }

    @Override
    public String getRequestKey() {
        return "getSafeMode";
    }

    @Override
    public String getReportEventName() {
        return getCmdString();
    }
}
