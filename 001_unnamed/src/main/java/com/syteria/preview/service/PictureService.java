/*
 * Receives messages as a service and keeps one reply handler per request id in a sparse array. It
 * passes each message's command string to a dispatcher, which maps commands onto annotated methods
 * of a single ServiceHandler instance. The dispatcher is built on the first request, not at
 * creation. The handler table and the dispatcher are both released when the service is destroyed.
 */
package com.syteria.preview.service;

import android.util.SparseArray;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;

import cooperation.qzone.remote.SendMsg;

import mqq.app.MobileQQ;

import unnamed.ServiceResponseHandler;

public class PictureService extends AbstractBaseService {
    private ServiceCmdDispatcher mCmdDispatcher;
    public SparseArray mRequestHandlerMap;

    public PictureService() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.mRequestHandlerMap = new SparseArray();
    }

    @Override
    public void handleRequest(SendMsg msg) {
        String cmd = msg.getServiceCmd();
        ServiceResponseHandler handler = new ServiceResponseHandler(this, msg);
        // Keyed by the message's request id; a later request with the same id replaces the earlier
        // handler in the table.
        this.mRequestHandlerMap.put(msg.getRequestId(), handler);
        // Built only once, on the first request; later requests reuse the same command table.
        if (this.mCmdDispatcher == null) {
            this.mCmdDispatcher = new ServiceCmdDispatcher();
            this.mCmdDispatcher.loadMethods(new ServiceHandler(), ServiceHandler.class);
        }
        if (this.mCmdDispatcher != null) {
            this.mCmdDispatcher.dispatchCmd(cmd, msg, handler);
        }
    }

    /**
     * The service is up: a table of pending reply handlers is ready for the first request (the
     * command table itself is built on that request).
     */
    @Override
    public void onCreateService() {
        if (this.mRequestHandlerMap == null) {
            this.mRequestHandlerMap = new SparseArray();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mRequestHandlerMap != null) {
            this.mRequestHandlerMap.clear();
            this.mRequestHandlerMap = null;
        }
        if (this.mCmdDispatcher != null) {
            this.mCmdDispatcher.destroy();
            this.mCmdDispatcher = null;
        }
    }
}
