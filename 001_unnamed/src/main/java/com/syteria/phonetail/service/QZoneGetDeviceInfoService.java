/*
 * Fetches the user's device tail list from the server and hands back a result. requestDeviceInfo
 * wraps a request for the given uin in a task that names this service as its listener, then queues
 * it on the shared business looper. When the reply arrives, onTaskResponse builds a result with
 * code 1000049 and marks it successful only if the reply carries a non-empty device list. It also
 * refreshes the logged-in user's VIP state from any yellow info, then dispatches the result.
 */
package com.syteria.phonetail.service;

import NS_MOBILE_COMM.yellow_info;

import NS_MOBILE_EXTRA.GetDeviceInfoRsp;

import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.phonetail.protocol.QZoneGetDeviceInfoRequest;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneGetDeviceInfoService implements IQZoneServiceListener {
    private static final String TAG = "QZoneGetDeviceInfoService";
    /**
     * Local keys (followed by "_" and the uin) of the chosen tail text and its icon; the same keys
     * the tail setting screen reads its saved label and icon from.
     */
    public static final String KEY_DEVICE_TAIL = "PHONE_LABEL_KEY";
    public static final String KEY_DEVICE_ICON = "PHONE_LABEL_ICON";

    public QZoneGetDeviceInfoService() {
        // Class reference only used to avoid Dalvik pre-verification
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        // Each exit path below dispatches this result, so the task always gets an answer, even on
        // a missing or wrong-typed response.
        QZoneResult result = task.createResult(1000049);
        if (task.request == null) {
            result.setSuccess(false);
            task.dispatchResult(result);
            return;
        }
        if (task.request.rsp == null) {
            result.setSuccess(false);
            task.dispatchResult(result);
            return;
        }
        boolean isDeviceInfoRsp = task.request.rsp instanceof GetDeviceInfoRsp;
        if (!isDeviceInfoRsp) {
            result.setSuccess(false);
            task.dispatchResult(result);
            return;
        }
        GetDeviceInfoRsp rsp = (GetDeviceInfoRsp) task.request.rsp;
        if (rsp != null) {
            ArrayList deviceInfoList = rsp.vecDeviceInfo;
            // A null or empty list never sets success to true, yet the VIP info below is still
            // applied.
            if ((deviceInfoList != null) && (deviceInfoList.size() > 0)) {
                result.setData(deviceInfoList);
                result.setSuccess(true);
            }
            yellow_info yellowInfo = rsp.user_yellow_info;
            if (yellowInfo != null) {
                // The annual flag is turned into 1 or 0 because updateVipInfo takes an int.
                LoginData.getInstance().updateVipInfo(yellowInfo.iYellowType, yellowInfo.iYellowLevel, yellowInfo.isAnnualVip ? 1 : 0);
            }
        } else {
            result.setSuccess(false);
        }
        task.dispatchResult(result);
    }

    public void requestDeviceInfo(long uin, Handler handler) {
        QZoneGetDeviceInfoRequest request = new QZoneGetDeviceInfoRequest(uin);
        // Passing this makes the service the listener whose onTaskResponse handles the reply.
        QZoneTask task = new QZoneTask(request, handler, this, 0);
        QZoneBusinessLooper.getInstance().addTask(task);
    }
}
