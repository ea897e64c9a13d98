/*
 * Builds the getSealGroupList request by packing the source type, geo info, seal id and trace
 * string into the protocol object stored in req. It also keeps the seal id, so getSealId can
 * report which seal the request was for.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 拉取印记下的印记组列表协议
 */
public class QzoneGetSealGroupListRequest extends QZoneRequest {
    static String CMD = "getSealGroupList";
    private int sealId;
    
    /**
     * @param businessSealType 印记来源类别
     * @param geo_info geo信息
     * @param sealId 印记ID
     * @param attach trace预留
     */
    public QzoneGetSealGroupListRequest(int businessSealType, GeoInfo geo_info, int sealId, String attach) {
        super(CMD);
        this.sealId = sealId;
        req = new operation_getsealgrouplist_req(businessSealType, geo_info, sealId, attach);
    }
    
    public int getSealId() {
        return sealId;
    }
    
    @Override
    public String getCmdString() {
        // Delegates to the base class, which received CMD in the constructor.
        return super.getCmdString();
    }
    
    @Override
    public String getSubCommand() {
        return super.getSubCommand();
    }
    
}
