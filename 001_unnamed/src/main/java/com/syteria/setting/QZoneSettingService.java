/*
 * Runs four account-setting calls (care-push get and set, safe-mode get and set) as QZoneTasks on
 * the QZoneBusinessLooper, with itself as the task listener. Each request method builds a request
 * for the logged-in uin and tags the task with a TASK_ constant and the caller's Handler.
 * onTaskResponse routes the finished task by that constant to a handler. The handler checks the
 * response class, fills a QZoneResult under a fixed what code and sends it back through the task.
 * QZoneSettingManager.handleServiceResult consumes those codes.
 */
package com.syteria.setting;

import NS_MOBILE_MAIN_PAGE.mobile_get_uimbitmap_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_set_uimbitmap_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_getspecial_pushbit_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_pushbit_rsp;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

import unnamed.SettingServiceSingleton;

public class QZoneSettingService implements IQZoneServiceListener {
    private final String tag;
    /**
     * These types serve only to route responses in onTaskResponse.
     */
    public static final int TASK_GET_SPECIAL_PUSH = 1;
    public static final int TASK_SET_SPECIAL_PUSH = 2;
    public static final int TASK_GET_SAFE_MODE = 3;
    public static final int TASK_SET_SAFE_MODE = 4;
    /**
     * The shared instance is created by SettingServiceSingleton; getInstance passes null as the
     * Void argument.
     */
    private static final Singleton<QZoneSettingService, Void> instance = new SettingServiceSingleton();

    public QZoneSettingService() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        this.tag = "QZoneSettingService";
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        int type = task.mType;
        // There is no default branch, so a task with any other type gets no result message.
        switch (type) {
            case TASK_GET_SPECIAL_PUSH:
                onGetSpecialPushResponse(task);
                break;
            case TASK_SET_SPECIAL_PUSH:
                onSetSpecialPushResponse(task);
                break;
            case TASK_GET_SAFE_MODE:
                onGetSafeModeResponse(task);
                break;
            case TASK_SET_SAFE_MODE:
                onSetSafeModeResponse(task);
        }
    }

    public static QZoneSettingService getInstance() {
        return instance.get(null);
    }

    public void requestSpecialPushConfig(Handler handler) {
        // The uin is read when the request is built, so the request belongs to whoever is logged
        // in at that moment.
        QZoneGetSpecialPushConfigRequest request = new QZoneGetSpecialPushConfigRequest(LoginData.getInstance().getUin());
        QZoneTask task = new QZoneTask(request, handler,
                this, TASK_GET_SPECIAL_PUSH);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Each path sends exactly one result message under code 1000099. A failed task, a null
     * response or a response of another class all send succeed false with no data. Otherwise the
     * status goes out as an Integer, with succeed left as getResult set it.
     */
    public void onGetSpecialPushResponse(QZoneTask task) {
        QZoneResult result = task.getResult(1000099);
        if (QZLog.isLoggable())
            QZLog.log(this.tag, 2,
                    "onGetSpecailCarePushConfigResponse task.succeeded: "
                            + task.succeeded() + " result code: "
                            + task.mResultCode);
        if (task.succeeded()) {
            if (task.mRequest.rsp == null) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else if (!((task.mRequest.rsp instanceof mobile_sub_getspecial_pushbit_rsp))) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else {
                mobile_sub_getspecial_pushbit_rsp rsp = (mobile_sub_getspecial_pushbit_rsp) task.mRequest.rsp;
                if (QZLog.isLoggable())
                    QZLog.log(this.tag,
                            2,
                            "onGetSpecailCarePushConfigResponse respone.status  "
                                    + rsp.status);
                result
                        .setData(Integer.valueOf(rsp.status));
                task.sendResultMsg(result);
            }
        } else {
            result.setSucceed(false);
            task.sendResultMsg(result);
        }
    }

    public void requestSetSpecialPush(Handler handler, int action) {
        QZoneSetSpecialPushConfigRequest request = new QZoneSetSpecialPushConfigRequest(
                LoginData.getInstance().getUin(), action);
        QZoneTask task = new QZoneTask(
                request, handler, this,
                TASK_SET_SPECIAL_PUSH);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Same checks as onGetSpecialPushResponse, under code 1000100. A valid response carries only
     * rsp.ret as the return code and no data.
     */
    public void onSetSpecialPushResponse(QZoneTask task) {
        QZoneResult result = task.getResult(1000100);
        if (QZLog.isLoggable())
            QZLog.log(this.tag, 2,
                    "onGetSpecailCarePushConfigResponse task.succeeded: "
                            + task.succeeded() + " result code: "
                            + task.mResultCode);
        if (task.succeeded()) {
            if (task.mRequest.rsp == null) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else if (!((task.mRequest.rsp instanceof mobile_sub_setspecial_pushbit_rsp))) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else {
                mobile_sub_setspecial_pushbit_rsp rsp = (mobile_sub_setspecial_pushbit_rsp) task.mRequest.rsp;
                if (QZLog.isLoggable())
                    QZLog.log(this.tag, 2,
                            "onGetSpecailCarePushConfigResponse respone.ret  "
                                    + rsp.ret);
                result.setReturnCode(rsp.ret);
                task.sendResultMsg(result);
            }
        } else {
            result.setSucceed(false);
            task.sendResultMsg(result);
        }
    }

    public void requestSafeMode(Handler handler) {
        QzoneGetSafeModeRequset request = new QzoneGetSafeModeRequset(LoginData.getInstance().getUin());
        QZoneTask task = new QZoneTask(request,
                handler, this, TASK_GET_SAFE_MODE);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Uses code 1000113. Unlike the care-push handlers, a valid response sets succeed to true
     * explicitly and sends switch_flag as a Boolean.
     */
    public void onGetSafeModeResponse(QZoneTask task) {
        QZoneResult result = task.getResult(1000113);
        if (QZLog.isLoggable())
            QZLog.log(this.tag, 2,
                    "onGetSafeModeConfigResponse task.succeeded: "
                            + task.succeeded() + " result code: "
                            + task.mResultCode);
        if (task.succeeded()) {
            if (task.mRequest.rsp == null) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else if (!((task.mRequest.rsp instanceof mobile_get_uimbitmap_rsp))) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else {
                mobile_get_uimbitmap_rsp rsp = (mobile_get_uimbitmap_rsp) task.mRequest.rsp;
                if (QZLog.isLoggable())
                    QZLog.log(this.tag, 2,
                            "onGetSafeModeConfigResponse respone.status  "
                                    + rsp.switch_flag);
                result.setSucceed(true);
                result
                        .setData(Boolean.valueOf(rsp.switch_flag));
                task.sendResultMsg(result);
            }
        } else {
            // A failed task shows its message as a toast when the message is non-empty, then
            // reports failure. The care-push handlers never show a toast.
            if (!TextUtils.isEmpty(result.getMessage()))
                ToastUtil.show(result.getMessage());
            result.setSucceed(false);
            task.sendResultMsg(result);
        }
    }

    public void requestSetSafeMode(Handler handler, boolean enabled) {
        QzoneSetSafeModeRequset request = new QzoneSetSafeModeRequset(
                LoginData.getInstance().getUin(), enabled);
        QZoneTask task = new QZoneTask(request,
                handler, this, TASK_SET_SAFE_MODE);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Uses code 1000114. On success, succeed is set to true and the return code comes from
     * rsp.ret. Failures follow the same toast path as onGetSafeModeResponse.
     */
    public void onSetSafeModeResponse(QZoneTask task) {
        QZoneResult result = task.getResult(1000114);
        if (QZLog.isLoggable())
            QZLog.log(this.tag, 2,
                    "onSetSafeModeConfigRespone task.succeeded: "
                            + task.succeeded() + " result code: "
                            + task.mResultCode);
        if (task.succeeded()) {
            if (task.mRequest.rsp == null) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else if (!((task.mRequest.rsp instanceof mobile_set_uimbitmap_rsp))) {
                result.setSucceed(false);
                task.sendResultMsg(result);
            } else {
                mobile_set_uimbitmap_rsp rsp = (mobile_set_uimbitmap_rsp) task.mRequest.rsp;
                if (QZLog.isLoggable())
                    QZLog.log(this.tag, 2,
                            "onSetSafeModeConfigRespone respone.ret  "
                                    + rsp.ret);
                result.setSucceed(true);
                result.setReturnCode(rsp.ret);
                task.sendResultMsg(result);
            }
        } else {
            if (!TextUtils.isEmpty(result.getMessage()))
                ToastUtil.show(result.getMessage());
            result.setSucceed(false);
            task.sendResultMsg(result);
        }
    }
}
