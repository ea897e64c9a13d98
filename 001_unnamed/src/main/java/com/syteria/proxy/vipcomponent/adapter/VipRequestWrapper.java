package com.syteria.proxy.vipcomponent.adapter;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A request of the VIP component sent as a request of the app: the command and the struct the
 * component built, with the callbacks its answer goes back to.
 */
public class VipRequestWrapper extends QZoneRequest {

    private IVipManager.RequestCallbackListener requestCallbackListener;
    private ServiceCallbackWrapper serviceCallbackWrapper;

    public VipRequestWrapper(String cmd, JceStruct request) {
        super(cmd);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.req = request;
    }

    public void setRequestCallbackListener(IVipManager.RequestCallbackListener listener) {
        this.requestCallbackListener = listener;
    }

    public void setServiceCallbackWrapper(ServiceCallbackWrapper wrapper) {
        this.serviceCallbackWrapper = wrapper;
    }
}
