package com.syteria.module.vipcomponent.service;

import com.syteria.proxy.vipcomponent.adapter.IVipManager;
import com.syteria.proxy.vipcomponent.adapter.ResultWrapper;
import com.syteria.proxy.vipcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.vipcomponent.adapter.VLog;

/**
 * The vip component's request side. The vip (paid membership) server is not reachable from this
 * plug-in: no request struct of its protocol is part of the program, so every request is
 * answered at once as refused, through the caller's callback and the environment, and the vip
 * state stays as the account's last known one. Nothing here grants or assumes membership.
 */
public class VipManager implements IVipManager {
    private static final String TAG = "VipManager";
    /** Return code of a request the vip server was not asked (the service is not available). */
    public static final int RET_SERVICE_UNAVAILABLE = -1;

    private IVipManager.IEnvironment environment;

    @Override
    public void setEnvironment(IVipManager.IEnvironment environment) {
        this.environment = environment;
    }

    public IVipManager.IEnvironment getEnvironment() {
        return environment;
    }

    /** A request about the account uin (requestType says which), with the caller's cookie. */
    @Override
    public void sendRequest(long uin, int requestType, int flags, String cookie, ServiceCallbackWrapper callback) {
        refuse(requestType, "request " + requestType + " for " + uin, callback);
    }

    /** The same for a request named by a string key. */
    @Override
    public void sendRequestByKey(String key, int requestType, int flags, String cookie, ServiceCallbackWrapper callback) {
        refuse(requestType, "request " + requestType + " for key " + key, callback);
    }

    /** The same for a request with a body of its own. */
    @Override
    public void sendRequestWithBody(long uin, int requestType, String body, ServiceCallbackWrapper callback) {
        refuse(requestType, "request " + requestType + " with body for " + uin, callback);
    }

    private void refuse(int requestType, String what, ServiceCallbackWrapper callback) {
        VLog.logError(TAG, "vip service unavailable, " + what + " refused");
        ResultWrapper result = ResultWrapper.create(requestType);
        result.setSucceed(false);
        result.setReturnCode(RET_SERVICE_UNAVAILABLE);
        result.setMessage("vip service unavailable");
        if (callback != null) {
            callback.deliver(result);
        }
        IVipManager.IEnvironment env = environment;
        if (env != null) {
            env.deliverResult(requestType, result);
        }
    }
}
