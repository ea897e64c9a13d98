/*
 * Builds the setVisitReq command, whose body is a mobile_set_visitreq_req built from an app id, a
 * target uin and a target cell id. Its command and cache-key methods log an opaque string and
 * return fixed values.
 */
package com.syteria.detail.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_set_visitreq_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneMobileSetVisitreqReq extends QZoneRequest{
    private static final String OPERATION_NAME = "setVisitReq";

    public QZoneMobileSetVisitreqReq(int appid, long target_uin,String target_cellid) {
        super(OPERATION_NAME);
        // The three values go straight to the body's constructor in the order received.
        this.req = new mobile_set_visitreq_req(appid,target_uin,target_cellid);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc6j0AMxKsRj7rLyef/7nCGb0ZGhCsnHeVVCv1jjyUvRgx48ixvzT/s=", 0);
        return OPERATION_NAME;
    } 

    @Override
    public String getCacheKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc6j0AMxKsRj7rLyef/7nCGb0ZGhCsnHee4oD8OxCmX71sUeUWy8oe/0DjqMUMivHA==", 0);
        // No body field is appended, so two visit requests differing only in target share this
        // key.
        return getBaseCacheKey();
    }
}
