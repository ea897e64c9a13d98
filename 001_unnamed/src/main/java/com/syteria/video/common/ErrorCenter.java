/*
 * Gathers recording error codes in one shared instance and turns the known ones into fatal-error
 * calls on a single listener. The screen registers a callback; handleError logs each code and, for
 * a recognised one, passes it with a fixed message to onFatalError, while clearCallback detaches
 * the listener.
 */
package com.syteria.video.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.shortvideo.error.ErrorCode;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class ErrorCenter implements ErrorCode {
    public static final int ERROR_FILE_LOST = 1021;
    private static ErrorCenter INSTANCE = new ErrorCenter();
    private static String TAG = "ErrorCenter";

    /**
     * Held weakly, so this singleton does not keep the listener alive; once it is collected,
     * errors are only logged.
     */
    private WeakReference callbackRef;


    private ErrorCenter() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static ErrorCenter getInstance() {
        return INSTANCE;
    }

    public void clearCallback() {
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
    }

    /**
     * Replaces any earlier callback; a null callback leaves a reference that yields null, which
     * notifyCallback skips.
     */
    public void setErrorHandleCallback(ErrorHandleCallback callback) {
        callbackRef = new WeakReference(callback);
    }

    private void notifyCallback(boolean isFatal, int errCode, String msg) {
        if (callbackRef != null) {
            ErrorHandleCallback callback = (ErrorHandleCallback) callbackRef.get();
            if (callback != null) {
                if (isFatal) {
                    callback.onFatalError(errCode, msg);
                } else {
                    callback.onWarning(errCode, msg);
                }
            }
        }
    }

    public void handleError(int errCode) {
        if (QZLog.isLoggable()) {
            QZLog.log(TAG, 2, "handleError, errCode=" + errCode);
        }

        // Codes 1016, 1017, 1018, 1020 and 1021 are each reported as fatal with their own message;
        // any other code is only logged.
        switch (errCode) {
            case ERROR_FILE_LOST:
                notifyCallback(true, errCode, "视频文件丢失");
                break;
            case 1020:
                notifyCallback(true, errCode, "获取视频缩略图失败");
                break;
            case 1016:
                notifyCallback(true, errCode, "抱歉，初始化超时");
                break;
            case 1017:
                notifyCallback(true, errCode, "抱歉，初始化摄像头失败");
                break;
            case 1018:
                notifyCallback(true, errCode, "抱歉，初始化摄像头参数失败");
                break;
        }
    }

public interface ErrorHandleCallback {
    void onWarning(int errCode, String msg);

    void onFatalError(int errCode, String msg);
}
}
