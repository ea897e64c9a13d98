/*
 * Builds a paged app-list body from the host uin, app id, count, attachInfo and refresh type, then
 * stores it in the inherited req field. Unlike the other requests, getUrl derives part of the URL
 * from that body: it reads appid back out of req. getAppListResponse casts the inherited rsp field
 * to the app-list response type.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_FEEDS.mobile_applist_rsp;

import com.syteria.app.AppidConsts;
import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QzoneAppListRequest extends QZoneRequest {
    public QzoneAppListRequest(long hostUin, int appid, int count, String attachInfo, int refresh_type) {
        // This literal is repeated in getCmdString, and the two copies must stay identical.
        super("getApplist");
        mobile_applist_req req = new mobile_applist_req();
        req.uin = hostUin;
        req.appid = appid;
        req.count = count;
        // A null attachInfo becomes an empty string, so the field is never null; any other string,
        // including an empty one, passes through unchanged.
        req.attach_info = (attachInfo == null ? "" : attachInfo);
        // count and refresh_type are copied without range checks.
        req.refresh_type = refresh_type;
        this.req = req;
    }

    public mobile_applist_rsp getAppListResponse() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqU4Rb/jQX1UubNZYRmA+4gt0otrRZXmEdQgEF92WhXhGLsIarWCOlUc=", 0);
        // The cast returns null when rsp is null and throws ClassCastException when rsp holds
        // another type.
        return (mobile_applist_rsp)this.rsp;
    }

    @Override
    public String getUrl() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqU4Rb/jQX1UubNZYRmA+4gt0otrRZXmEdYv7MN3pVz5iEqE+BQTX5luLHxHjm6zYkw==", 0);
        // The appid is read back by casting req, which throws ClassCastException if req has been
        // replaced with another type. The looked-up name is concatenated directly, with no
        // separator, so base URL B and name N give "BN".
        return getBaseUrl() + AppidConsts.getAppName(((mobile_applist_req)this.req).appid);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqU4Rb/jQX1UubNZYRmA+4guBkao+hrKQfQ7qiqb4i6OK", 0);
        return "getApplist";
    }
}
