/*
 * Exposes a JavaScript module named QzLog that forwards script log calls to QZLog, and
 * getConstants exports nothing. The one-letter methods i, v, e and w log under the fixed
 * ReactSpeedMonitor tag, while the doubled-letter variants take the tag from the caller.
 */
package com.syteria.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class QzoneReactLogModule extends QzoneReactBaseModule {

    /** 日志 tag */
    public static final String TAG = "ReactSpeedMonitor";


    public QzoneReactLogModule(ReactApplicationContext context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public String getName() {
        return "QzLog";
    }

    @Override
    public Map getConstants() {
        return new HashMap();
    }

    @ReactMethod
    public void d(String content) {
    }
    @ReactMethod
    public void i(String content) {
        QZLog.i(TAG, 1, content);
    }
    @ReactMethod
    public void v(String content) {
        // Verbose messages are written only when QZLog.isColorLevel() is true, and then go through
        // QZLog.i with level 2 rather than 1.
        if (QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, content);
        }
    }
    @ReactMethod
    public void e(String content) {
        QZLog.e(TAG, content);
    }
    @ReactMethod
    public void w(String content) {
        QZLog.w(TAG, content);
    }

    @ReactMethod
    public void dd(String tag, String content) {
    }
    @ReactMethod
    public void ii(String tag, String content) {
        QZLog.i(tag, 1, content);
    }
    @ReactMethod
    public void vv(String tag, String content) {
        // Unlike v, this variant is not gated by isColorLevel and goes through QZLog.d with level
        // 4.
        QZLog.d(tag, 4, content);
    }
    @ReactMethod
    public void ee(String tag, String content) {
        QZLog.e(tag, content);
    }
    @ReactMethod
    public void ww(String tag, String content) {
        QZLog.w(tag, content);
    }
}
