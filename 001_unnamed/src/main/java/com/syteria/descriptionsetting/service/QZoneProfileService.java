package com.syteria.descriptionsetting.service;

import NS_MOBILE_EXTRA.mobile_get_profile_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.descriptionsetting.protocol.QZoneGetProfileRequest;
import com.syteria.module.vipcomponent.common.Singleton;

import mqq.app.MobileQQ;

import unnamed.ProfileServiceSingleton;

public class QZoneProfileService implements IQZoneServiceListener {

    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_UIN = "uin";
    private static final String PROFILE_TABLE = "TABLE_PROFILE";

    /*请求类型*/
    private static final int TYPE_GET_PROFILE = 0;
    private static final int TYPE_MODIFY_PROFILE = 1;

    private long uin;

    private static final Singleton<QZoneProfileService, Void> sInstance = new ProfileServiceSingleton();

    public QZoneProfileService() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static QZoneProfileService getInstance() {
        return sInstance.get(null);
    }

    /**
     * This setter ignores its argument; the uin field is never assigned here.
     */
    public void setUin(long uin) {

    }

    public void requestProfile(long uin, Handler handler) {
        QZoneGetProfileRequest request = new QZoneGetProfileRequest(uin);
        // The service itself is the listener, so the looper calls onTaskResponse with this task
        // and TYPE_GET_PROFILE.
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_GET_PROFILE);
        QZoneBusinessLooper.getInstance().addTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        // Only the two request types are handled; any other type sends no result message.
        switch (task.mType) {
            case TYPE_GET_PROFILE:
                handleGetProfileResult(task);
                break;
            case TYPE_MODIFY_PROFILE:
                handleModifyResult(task);
                break;
        }

    }

    private void handleGetProfileResult(QZoneTask task) {
        // Both paths reply through the same result object; on any failure the handler still gets a
        // message, with succeed set false.
        QZoneResult result = task.getResult(1000050);
        // A null or mismatched response type fails the request instead of throwing on the cast
        // below.
        if (task.mRequest.rsp == null) {
            result.setSucceed(false);
            task.sendResultMsg(result);
            return;
        } else if (!(task.mRequest.rsp instanceof mobile_get_profile_rsp)) {
            result.setSucceed(false);
            task.sendResultMsg(result);
            return;
        }
        mobile_get_profile_rsp rsp = (mobile_get_profile_rsp) task.mRequest.rsp;
        // Never false here, since the instanceof check above rejects null.
        if (rsp != null) {
            ProfileCacheData data = ProfileCacheData.createFromResponse(rsp.user.uin, rsp.profile);
            result.setData(data);
        }else{
            result.setSucceed(false);
        }
        task.sendResultMsg(result);
    }

    private void handleModifyResult(QZoneTask task) {
        QZoneResult result = task.getResult(1000051);
        // Any non-zero return code counts as failure; zero alone marks success.
        if(result.getReturnCode() != 0){
            result.setSucceed(false);
        } else {
            result.setSucceed(true);
        }
        task.sendResultMsg(result);
    }

}
