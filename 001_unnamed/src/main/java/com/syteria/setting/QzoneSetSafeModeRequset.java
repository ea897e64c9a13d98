/*
 * Builds the request that writes the safe-mode flag. The two-argument constructor fills a
 * mobile_set_uimbitmap_req with the uin and switch_flag; this is the form QZoneSettingService
 * uses.
 */
package com.syteria.setting;

import NS_MOBILE_MAIN_PAGE.mobile_set_uimbitmap_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Writes the safe-mode flag. The getRequestKey value and the command are the same literal.
 */
public class QzoneSetSafeModeRequset extends QZoneRequest {
    private static final String CMD = "setSafeMode";

    /**
     * This form sets neither uin nor switch_flag on the request. It is the only constructor that
     * checks sForceLoadMobileQQ.
     */
    public QzoneSetSafeModeRequset() {
        super("setSafeMode");
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.req = new mobile_set_uimbitmap_req();
    }

    public QzoneSetSafeModeRequset(long uin, boolean switchFlag) {
        super("setSafeMode");
        mobile_set_uimbitmap_req request = new mobile_set_uimbitmap_req();
        request.uin = uin;
        request.switch_flag = switchFlag;
        this.req = request;
    }

    @Override
    public String getRequestKey() {
        return "setSafeMode";
    }

    @Override
    public String getReportEventName() {
        return getCmdString();
    }
}
