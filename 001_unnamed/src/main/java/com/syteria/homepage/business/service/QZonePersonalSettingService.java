/*
 * Fetches the custom-setting list for the personal-setting screen. requestCustomList wraps a new
 * request in a task of type 0 with the caller's handler and this service as listener, then queues
 * it on the business looper. When the task comes back, onTaskResponse handles only type 0 and
 * sends the caller a result with code 1000069, the code the activity's handleMessage switches on.
 * The result holds the response's cell vector.
 */
package com.syteria.homepage.business.service;

import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.homepage.business.protocol.QZonePersonalSettingRequest;
import com.syteria.module.vipcomponent.common.Singleton;

import unnamed.QZonePersonalSettingSingleton;

public class QZonePersonalSettingService
        implements IQZoneServiceListener
{
    private static final Singleton SINGLETON = new QZonePersonalSettingSingleton();
    private static final int DEFAULT_FLAG = 0;

    public static QZonePersonalSettingService getInstance()
    {
        // The shared instance comes from a separate singleton holder, queried with a null
        // argument.
        return (QZonePersonalSettingService)SINGLETON.get(null);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        if (task.taskType == 0)
            handleResponse(task);
    }

    private void handleResponse(QZoneTask task) {
        QZoneResult result = task.createResult(1000069);
        mobile_custom_setting_cell_get_rsp response = (mobile_custom_setting_cell_get_rsp)task.request.rsp;
        // A missing response means the call failed, so the result is marked failed and carries no
        // data.
        if (response != null) {
            result.setData(response.vecCell);
            result.setSucceed(true);
        } else {
            result.setSucceed(false);
        }

        task.sendResult(result);
    }

    public void requestCustomList(Handler handler) {
        QZonePersonalSettingRequest request = new QZonePersonalSettingRequest();
        QZoneTask task = new QZoneTask(request, handler, this, 0);
        QZoneBusinessLooper.getInstance().runTask(task);
    }
}
