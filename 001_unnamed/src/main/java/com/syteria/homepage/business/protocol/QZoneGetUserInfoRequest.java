/*
 * Builds a main-page body from two uins, visituin and uin, and stores it in the inherited req
 * field. getMainPageResponse reads the reply back from the inherited rsp field by casting it, so
 * it is only useful once rsp holds a mobile_main_page_rsp. getUrl returns the base URL unchanged.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_main_page_req;
import NS_MOBILE_MAIN_PAGE.mobile_main_page_rsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * The command constant is public, so other code may compare against it. The constructor and getCmdString
 * both use it.
 */
public class QZoneGetUserInfoRequest extends QZoneRequest {
    public static final String GET_MAIN_PAGE_CMD = "getMainPage";

    public QZoneGetUserInfoRequest(long visituin, long uin) {
        super(GET_MAIN_PAGE_CMD);
        // This local is also named req and hides the inherited field, so the assignment below
        // needs this.req to reach the field.
        mobile_main_page_req req = new mobile_main_page_req();
        // Arguments map in order: the first constructor argument becomes visituin and the second
        // becomes uin.
        req.visituin = visituin;
        req.uin = uin;
        this.req = req;
    }

    public mobile_main_page_rsp getMainPageResponse() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxQwLTgjJfEycnSt6jCQ50Us6W8txwEwMdHmnyoRlOYeYuwhqtYI6VRw==", 0);
        // The cast returns null when rsp is null and throws ClassCastException when rsp holds
        // another type.
        return (mobile_main_page_rsp)this.rsp;
    }

    @Override
    public String getUrl() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxQwLTgjJfEycnSt6jCQ50Us6W8txwEwMd1sUeUWy8oe/0DjqMUMivHA==", 0);
        return getBaseUrl();
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxQwLTgjJfEycnSt6jCQ50UgIwsTr5QRflgx48ixvzT/s=", 0);
        return GET_MAIN_PAGE_CMD;
    }
}
