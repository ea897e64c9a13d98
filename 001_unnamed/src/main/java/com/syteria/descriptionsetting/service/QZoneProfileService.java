/*
 * Fetches and updates an account's profile and keeps the last fetched profile in a per-account
 * database table. requestProfile and setProfile wrap a request in a QZoneTask tagged with a type
 * and queue it on QZoneBusinessLooper, with this service as listener. onTaskResponse dispatches on
 * that type. A fetched profile is stored and then sent back through sendResultMsg, while a modify
 * only reports its return code. The cache methods are synchronized because initCache may swap the
 * open table whenever another uin is used.
 */
package com.syteria.descriptionsetting.service;

import NS_MOBILE_EXTRA.mobile_get_profile_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.descriptionsetting.protocol.QZoneGetProfileRequest;
import com.syteria.descriptionsetting.protocol.QZoneModifyProfileRequest;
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

    /**
     * getInstance passes null to get because the argument type is Void.
     */
    private static final Singleton<QZoneProfileService, Void> sInstance = new ProfileServiceSingleton();

    public QZoneProfileService() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static QZoneProfileService getInstance() {
        return sInstance.get(null);
    }

    public void setUin(long uin) {

    }

    private static final String TABLE_PROFILE = "table_profile";

    /** The profile table of the account last opened; each account has its own, holding one row. */
    private DbCacheManager profileCache;
    /**
     * Holds -1 until the first initCache call.
     */
    private long profileCacheUin = -1L;

    /** Opens the profile table of this account (again if the account changed or it was closed). */
    public synchronized void initCache(long uin) {
        // Reopens the table when nothing is open, when the open table belongs to another account
        // (for example, 10001 is open and 10002 is asked for), or when it was closed. Otherwise
        // the open manager is reused.
        if (profileCache == null || profileCacheUin != uin || profileCache.isClosed()) {
            profileCacheUin = uin;
            profileCache = DbCacheService.getInstance().getCacheManager(ProfileCacheData.class, uin, TABLE_PROFILE);
        }
    }

    /** The profile last received for this account; null before the first answer. */
    public synchronized ProfileCacheData getCachedProfile(long uin) {
        initCache(uin);
        // Null is returned if no manager could be obtained or if the table is empty because no
        // answer has been stored yet.
        if (profileCache == null || profileCache.getCount() == 0) {
            return null;
        }
        // Only row 0 is read, since each account's table holds one profile.
        return (ProfileCacheData) profileCache.getData(0);
    }

    private synchronized void saveProfile(ProfileCacheData data) {
        // The table is chosen from the data's own uin, not the last one opened, so an answer for
        // another account is stored in that account's table.
        initCache(data.uin);
        if (profileCache != null) {
            profileCache.saveData(data, 2);
        }
    }

    /**
     * The result arrives later on handler, not as a return value.
     */
    public void requestProfile(long uin, Handler handler) {
        QZoneGetProfileRequest request = new QZoneGetProfileRequest(uin);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_GET_PROFILE);
        QZoneBusinessLooper.getInstance().addTask(task);
    }

    /** Sends the changed profile fields of this account; the answer comes to handler. */
    public void setProfile(long uin, NS_MOBILE_EXTRA.s_profile_for_set profile, Handler handler) {
        QZoneModifyProfileRequest request = new QZoneModifyProfileRequest(uin, profile);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_MODIFY_PROFILE);
        QZoneBusinessLooper.getInstance().addTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        // Any other type is ignored, and no result message is sent.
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
        QZoneResult result = task.getResult(1000050);
        // A missing or wrongly typed response fails the result and sends it at once, so the caller
        // still gets a message.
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
        if (rsp != null) {
            // The server's user uin keys the cache row.
            ProfileCacheData data = ProfileCacheData.createFromResponse(rsp.user.uin, rsp.profile);
            if (data != null) {
                saveProfile(data);
            }
            // The data is set even when conversion gave null. setSucceed is not called on this
            // path, so success rests on what getResult put in the result.
            result.setData(data);
        }else{
            result.setSucceed(false);
        }
        task.sendResultMsg(result);
    }

    private void handleModifyResult(QZoneTask task) {
        QZoneResult result = task.getResult(1000051);
        // A nonzero return code fails and zero succeeds. The cache is not updated here, so
        // getCachedProfile keeps the old profile until the next fetch.
        if(result.getReturnCode() != 0){
            result.setSucceed(false);
        } else {
            result.setSucceed(true);
        }
        task.sendResultMsg(result);
    }

}
