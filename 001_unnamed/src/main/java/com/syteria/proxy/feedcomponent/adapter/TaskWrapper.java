/*
 * Forwards calls to one wrapped task, so callers can bind a handler, send a result and read
 * parameters through it.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.os.Handler;

import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TaskWrapper {
    private QZoneTask task;

    private TaskWrapper() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static TaskWrapper wrap(QZoneTask task) {
        TaskWrapper wrapper = new TaskWrapper();
        wrapper.task = task;
        return wrapper;
    }

    public void bindCallback(ServiceCallbackWrapper callback) {
        // Copies the handler as it is at bind time. If the callback's handler has already been
        // collected, null is set on the task.
        this.task.setHandler(callback.getHandler());
    }

    public void sendResult(ResultWrapper result) {
        // A null result makes this throw before anything is sent.
        this.task.sendResultMsg(result.getResult());
    }

    public Object getParameter(String key) {
        return this.task.getParameter(key);
    }

    public QZoneTask getTask() {
        return this.task;
    }

    public Handler getHandler() {
        return this.task.getHandler();
    }
}
