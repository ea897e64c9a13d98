/*
 * Builds a checkVideoIllegal request whose body lists the given video URLs, and after the call
 * exposes the response body as check_video_illegal_rsp.
 */
package com.syteria.commoncode.module.videorecommend.model;

import NS_MOBILE_VIDEO.UrlInput;
import NS_MOBILE_VIDEO.check_video_illegal_req;
import NS_MOBILE_VIDEO.check_video_illegal_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

/** Asks whether the given videos may still be shown (the answer names the illegal ones). */
public class QZoneVideoLegalityRequest extends QZoneRequest {
    public static final String CMD = "checkVideoIllegal";

    public QZoneVideoLegalityRequest(ArrayList<UrlInput> urls) {
        super(CMD);
        check_video_illegal_req request = new check_video_illegal_req();
        // A null list becomes an empty one, so the request body's urls is never null.
        request.urls = urls != null ? urls : new ArrayList<UrlInput>();
        this.req = request;
    }

    public check_video_illegal_rsp getResponse() {
        return (check_video_illegal_rsp) this.rsp;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
