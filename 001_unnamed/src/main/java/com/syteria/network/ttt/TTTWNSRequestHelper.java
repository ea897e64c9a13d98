package com.syteria.network.ttt;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Sends the action-flow reports to the server as ordinary requests on the business looper and
 * tells the report's finish callback whether the server took it.
 */
public class TTTWNSRequestHelper implements IQZoneServiceListener {

    private static volatile TTTWNSRequestHelper instance;

    public static TTTWNSRequestHelper getInstance() {
        if (instance == null) {
            synchronized (TTTWNSRequestHelper.class) {
                if (instance == null) {
                    instance = new TTTWNSRequestHelper();
                }
            }
        }
        return instance;
    }

    /** Sends body under the command cmd; finish (may be null) hears the outcome. */
    public void sendRequest(String cmd, JceStruct body, TTTRealTimeReportFinishIml finish) {
        QZoneRequest request = new QZoneRequest(cmd);
        request.req = body;
        QZoneTask task = new QZoneTask(request, null, this, 0);
        if (finish != null) {
            task.extras.put("finish", finish);
        }
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (task == null) {
            return;
        }
        Object finish = task.extras.get("finish");
        if (finish instanceof TTTRealTimeReportFinishIml) {
            ((TTTRealTimeReportFinishIml) finish).onReportFinish(task.succeeded(), task.resultCode);
        }
    }
}
