/*
 * Builds the getRecommendSealList request from geo info, seal source type, seal id, a trace
 * string, a page browse time and manually signed-in seal ids, passed in the order the protocol
 * constructor expects. The seal id is also kept on the object, so whoever handles the response can
 * read it back through getSealId.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

/**
 * 拉取推荐印记列表协议
 */
public class QzoneGetRecommendSealListRequest extends QZoneRequest {
    static String CMD = "getRecommendSealList";
    private int sealId;

    /**
     * @param geo_info geo信息
     * @param businessSealType 印记来源类别
     * @param sealId 印记ID
     * @param attach trace预留
     * @param page_begin_time 印记浏览时间
     * @param manual_signin_seals 主动签到印记ID
     */
    public QzoneGetRecommendSealListRequest(GeoInfo geo_info, int businessSealType, int sealId, String attach, long page_begin_time, ArrayList manual_signin_seals) {
        super(CMD);
        // Kept separately because req holds only the protocol form of the request.
        this.sealId = sealId;
        req = new operation_getrecommendseallist_req(geo_info, businessSealType, sealId, attach, page_begin_time, manual_signin_seals);
    }

    public int getSealId() {
        return sealId;
    }

    @Override
    public String getCmdString() {
        return super.getCmdString();
    }

    @Override
    public String getSubCommand() {
        return super.getSubCommand();
    }
}
