/*
 * Builds a get_video_float_layer_req from the caller's values and stores it in the inherited req
 * field for the command asy_photo.getRecommVideoList.
 */
package com.syteria.commoncode.module.videorecommend.model;

import NS_MOBILE_VIDEO.get_video_float_layer_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class RecommendVideoListRequest extends QZoneRequest {
    private static final String CMD = "asy_photo.getRecommVideoList";
    private static final String UNI_KEY = "getRecommVideoList";

    /**
     * scene is fixed at 2 and extend_info at null; attachInfo and busiParam are passed through as
     * given, including null.
     */
    public RecommendVideoListRequest(long uin, int appId, String ugcKey, String videoUrl, String attachInfo, Map<Integer, String> busiParam) {
        super(CMD);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        get_video_float_layer_req mReq = new get_video_float_layer_req();
        mReq.uin = uin;
        mReq.scene = 2;
        mReq.appid = appId;
        mReq.ugckey = ugcKey;
        mReq.video_url = videoUrl;
        mReq.busi_param = busiParam;
        mReq.extend_info = null;
        mReq.attach_info = attachInfo;
        this.req = mReq;
    }

    /**
     * The request key differs from the command string, which this class uses only as the super
     * argument and as the report event name.
     */
    @Override
    public String getRequestKey() {
        return UNI_KEY;
    }

    @Override
    public String getReportEventName() {
        return CMD;
    }
}
