/*
 * Builds the getSealList request from the seal scene, geo info, the version of seal data the
 * client already stores, a starting seal id and a trace string. It stores the protocol object in
 * req and keeps the seal id readable through getSealId.
 */
package com.syteria.signin.business.protocol;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getseallist_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 拉取印记列表协议
 *
 */
public class QzoneGetSealListRequest extends QZoneRequest {
    static String CMD = "getSealList";
    private int sealId;

    /**
     * @param sealFrom 印记场景
     * @param geoinfo geo tags
     * @param clientSealTimestamp 列表端上存储的印记数据的版本号
     * @param sealId 喜欢印记列表起始ID
     * @param attach trace预留
     */
    public QzoneGetSealListRequest(int sealFrom, GeoInfo geoinfo, int clientSealTimestamp, int sealId, String attach) {
        super(CMD);
        req = new operation_getseallist_req(sealFrom, geoinfo, clientSealTimestamp, sealId, attach);
        // Assigned after req is built; both take the same parameter, so the order of these two
        // lines does not change the result.
        this.sealId = sealId;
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
