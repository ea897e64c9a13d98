/*
 * Wraps a single uin, fuin, in a mobile_sub_del_friendreq_req body and stores it in the inherited
 * req field. getUrl reports the base URL and getCmdString the command constant. No typed response
 * accessor is defined here, unlike the answer and app-list requests.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_del_friendreq_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Carries only fuin under "delFriendReq". One constant feeds both super and getCmdString, so the two
 * cannot differ.
 */
public class QZoneDelFriendReqRequest extends QZoneRequest {
    private static final String DEL_FRIEND_REQ_CMD = "delFriendReq";

    public QZoneDelFriendReqRequest(long fuin) {
        super(DEL_FRIEND_REQ_CMD);
        mobile_sub_del_friendreq_req delRequestReq = new mobile_sub_del_friendreq_req();
        // fuin is copied without any check, so zero or negative values reach the body as given.
        delRequestReq.fuin = fuin;
        this.req = delRequestReq;
    }

    @Override
    public String getUrl() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxTUuFO/ELSooDzOAKHlk9qcjNkhkj2Jkj+HulwOPFi3pgNRkEvpwo2y7CGq1gjpVH", 0);
        // No suffix is added, unlike the app-list request, whose URL depends on its body.
        return getBaseUrl();
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxTUuFO/ELSooDzOAKHlk9qaNLe4aEU1k0Wo+5L72979M=", 0);
        return DEL_FRIEND_REQ_CMD;
    }
}
