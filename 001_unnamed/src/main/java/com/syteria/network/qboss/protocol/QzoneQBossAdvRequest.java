/*
 * Builds a get request for ads under the mobileqboss.get command. Each constructor fills one
 * MobileQbossAdvReq for the given uin with a one-element list naming a single app id, sets the
 * request flag to 1 and stores the body in the inherited req field.
 */
package com.syteria.network.qboss.protocol;

import BOSSStrategyCenter.tAdvAppInfo;

import NS_MOBILE_QBOSS_PROTO.MobileQbossAdvReq;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QzoneQBossAdvRequest extends QZoneRequest {

    private static final String serviceCommand = "mobileqboss.get";
    
    public QzoneQBossAdvRequest(long uin, boolean pullAsExpose) {
        super(serviceCommand, true);
        MobileQbossAdvReq req = new MobileQbossAdvReq();
        req.uiUin = uin;
        ArrayList<tAdvAppInfo> infos = new ArrayList<tAdvAppInfo>(1);
        tAdvAppInfo app = new tAdvAppInfo();
        // The first constructor always asks for this fixed app id. Use the second constructor to
        // pick another position.
        app.app_id = 2344;
        infos.add(app);
        req.vecReqApp = infos;
        // 1 when pullAsExpose is true, else 0. The second constructor always sends 0.
        req.iPullAsExposeOper = pullAsExpose ? 1 : 0;
        req.iReqFlag = 1;
        this.req = req;
    }

    /** Asks for the ads of one ad position (app id), counted as not yet shown. */
    public QzoneQBossAdvRequest(long uin, int appId) {
        super(serviceCommand, true);
        MobileQbossAdvReq req = new MobileQbossAdvReq();
        req.uiUin = uin;
        ArrayList<tAdvAppInfo> infos = new ArrayList<tAdvAppInfo>(1);
        tAdvAppInfo app = new tAdvAppInfo();
        app.app_id = appId;
        infos.add(app);
        req.vecReqApp = infos;
        req.iPullAsExposeOper = 0;
        req.iReqFlag = 1;
        this.req = req;
    }

    @Override
    public String getRequestType() {
        return "get";
    }

    @Override
    public String getCmdString() {
        return super.getCmdString();
    }
}
