/*
 * Wraps a get_video_list_req as a QZone request under the fixed command asy_photo.getVideoList and
 * exposes the reply as get_video_list_rsp by casting the inherited response.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_VIDEO.get_video_list_req;
import NS_MOBILE_VIDEO.get_video_list_rsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneGetVideoListRequest extends QZoneRequest {
    private static final String CMD = "asy_photo.getVideoList";
    private static final String UIN_KEY = "getVideoList";


    public QZoneGetVideoListRequest(get_video_list_req req) {
        super("asy_photo.getVideoList");
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.req = req;
    }


    @Override
    public String getRequestKey() {
        // The key is the same constant for every instance, whatever the request holds.
        return "getVideoList";
    }

    public get_video_list_rsp getResp() {
        return (get_video_list_rsp) this.rsp;
    }

    @Override
    public String getReportEventName() {
        // With the constructor's command this gives "asy_photo.getVideoListPhoto".
        return getCmdString() + "Photo";
    }
}
