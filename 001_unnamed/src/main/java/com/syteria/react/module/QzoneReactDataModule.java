/*
 * Exposes a key–value cache to React Native under the name QzData. getData and setData do no work
 * themselves: they post a read or write task, holding this module and the arguments, to the shared
 * RealTime_HandlerThread. The bridge call returns at once and the task runs later on that thread.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.cache.CacheManager;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.ReactCacheReadTask;
import unnamed.ReactCacheWriteTask;

public class QzoneReactDataModule extends QzoneReactBaseModule {
    public static final String REACT_CACHE_DATA_DIR_RELEASE = CacheManager.getDataCacheDir();
    public static final String TAG = "QzoneReactDataModule";
    /**
     * Read once when the class is initialized, so it keeps the account logged in at that moment,
     * not later ones.
     */
    public static String UIN = LoginData.getInstance().getAccount();

    public QzoneReactDataModule(ReactApplicationContext reactApplicationContext, Activity activity) {
        super(reactApplicationContext, activity);
        // touches a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public String getName() {
        return "QzData";
    }

    public Map getConstants() {
        return new HashMap();
    }

    @ReactMethod
    public void getData(String keyStr, Callback callback) {
        // A null or empty key is dropped and the callback is never invoked, so the script gets no
        // reply.
        if (!TextUtils.isEmpty(keyStr)) {
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new ReactCacheReadTask(this, keyStr, callback));
        }
    }

    @ReactMethod
    public void setData(String keyStr, String value) {
        // A write needs both a non-empty key and a non-empty value; otherwise it is dropped
        // silently.
        if (!TextUtils.isEmpty(keyStr) && !TextUtils.isEmpty(value)) {
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new ReactCacheWriteTask(this, keyStr, value));
        }
    }

    /**
     * Closes quietly: null is ignored and an IOException is swallowed, so cleanup cannot throw.
     */
    public static void safeClose(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException e) {
            }
        }
    }
}
