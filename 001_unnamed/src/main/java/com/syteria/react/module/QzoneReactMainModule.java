/*
 * Gives React Native scripts, under the name QzMain, the host uin, the logged-in user's profile,
 * the QUA string and device info. It also lets them close the hosting activity and trigger a
 * pull-to-refresh. Each getter fills a WritableMap, wraps it with getSucResult and passes it to
 * the callback. If anything throws, the error is logged and the callback is never called, so the
 * script gets no answer. refresh finds native views by the ids the script passes and posts the
 * work to the UI thread.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.ui.swipe.ReactSwipeRefreshLayout;
import com.syteria.util.QZLog;

import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.ReactScrollRefreshTask;

public class QzoneReactMainModule extends QzoneReactBaseModule {
    /**
     * -1 means no host uin was given. Example: built without an extra, getHostInfo sends uin "-1".
     */
    private long hostUin = -1;
    public static final String TAG = "QzoneReactMainModule";

    public QzoneReactMainModule(ReactApplicationContext reactApplicationContext, Activity activity) {
        super(reactApplicationContext, activity);
        // touches a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public QzoneReactMainModule(ReactApplicationContext reactApplicationContext, Activity activity, Bundle extra) {
        super(reactApplicationContext, activity);
        // Bundle.getLong returns 0 for a missing key, so an extra without hostUin yields 0, not
        // -1.
        if (extra != null) {
            this.hostUin = extra.getLong("hostUin");
        }
    }

    public String getName() {
        return "QzMain";
    }

    /** The module's React context, for the UI-thread tasks it posts (the getter is protected). */
    public static ReactApplicationContext getReactContext(QzoneReactMainModule module) {
        return module.getReactApplicationContext();
    }

    public Map getConstants() {
        return new HashMap();
    }

    @ReactMethod
    public void getHostInfo(Callback callback) {
        WritableMap result = Arguments.createMap();
        try {
            result.putString("uin", String.valueOf(this.hostUin));
            callback.invoke(getSucResult(result));
        } catch (Exception e) {
            QZLog.logError("QzoneReactMainModule", "getHostInfo exception", e);
        }
    }

    @ReactMethod
    public void getUserInfo(Callback callback) {
        WritableMap result = Arguments.createMap();
        try {
            String nickName = LoginData.getInstance().getNickName("");
            // A null nickname becomes "" so the map always carries the key.
            if (nickName == null) {
                nickName = "";
            }
            result.putString("nickName", nickName);
            result.putString("uin", LoginData.getInstance().getAccount());
            result.putInt("level", LoginData.getInstance().getVipScore());
            result.putInt("star_level", LoginData.getInstance().getVipExtra());
            callback.invoke(getSucResult(result));
        } catch (Exception e) {
            QZLog.logError("QzoneReactMainModule", "getUserInfo exception", e);
        }
    }

    @ReactMethod
    public void getQua(Callback callback) {
        WritableMap result = Arguments.createMap();
        try {
            String qua = QUA.getQUA();
            // A null or empty QUA is sent as "" so the field is always a string.
            if (TextUtils.isEmpty(qua)) {
                qua = "";
            }
            result.putString("qua", qua);
            callback.invoke(getSucResult(result));
        } catch (Exception e) {
            QZLog.logError("QzoneReactMainModule", "getQua exception", e);
        }
    }

    @ReactMethod
    public void getDeviceInfo(Callback callback) {
        WritableMap result = Arguments.createMap();
        try {
            result.putString("deviceInfo", PlatformInfor.getInstance().getDeviceInfo());
            callback.invoke(getSucResult(result));
        } catch (Exception e) {
            QZLog.logError("QzoneReactMainModule", "getDeviceInfo exception", e);
        }
    }

    @ReactMethod
    public void closeCurrentActivity() {
        Activity activity = getActivity();
        // Skips an activity that is already finishing, so finish is not requested twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Pause and resume need no work here; these override the base handlers with no-ops.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @ReactMethod
    public void refresh(ReadableMap param) {
        // Both ids are read before the try, so anything thrown here is not caught by the handler
        // below.
        int scrollViewId = param.getInt("scrollViewId");
        int swipeRefreshLayoutId = param.getInt("swipeRefreshLayoutId");
        Activity activity = getActivity();
        if (activity != null) {
            try {
                // A view of another type fails the cast; the catch below logs it instead of
                // letting it escape the bridge call.
                ScrollView scrollView = (ScrollView) activity.findViewById(scrollViewId);
                ReactSwipeRefreshLayout swipeRefreshLayout = (ReactSwipeRefreshLayout) activity.findViewById(swipeRefreshLayoutId);
                // Both views must be found, or the refresh is skipped silently. The task is queued
                // with runOnUiThread because Android views must be touched only on the UI thread.
                if (!(scrollView == null || swipeRefreshLayout == null)) {
                    activity.runOnUiThread(new ReactScrollRefreshTask(this, scrollView, swipeRefreshLayout, swipeRefreshLayoutId));
                }
            } catch (Exception ex) {
                QZLog.logError("QzoneReactMainModule", "refreshTopicGroup error", ex);
            }
        }
    }
}
