package com.syteria.TVK_SDK.mediaplayer.api;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;

/**
 * Entry point of the video SDK: initSdk sets it up with the application context and the app key
 * the requests are made under; the log of the SDK goes to a listener or, in debug, to logcat.
 */
public final class TVK_QzoneSDKMgr {

    /** Version of this SDK, sent with the video-info requests. */
    public static final int SDK_VERSION = 20150710;

    /** Where the SDK's log lines go instead of logcat. */
    public interface OnLogListener {
        int d(String tag, String msg);

        int i(String tag, String msg);

        int w(String tag, String msg);

        int e(String tag, String msg);

        int v(String tag, String msg);
    }

    private static volatile boolean initialized;
    private static volatile boolean debugEnabled;
    private static volatile String appKey = "";

    private TVK_QzoneSDKMgr() {
    }

    /**
     * Sets the SDK up once: the context (its application context is kept), the app key and the
     * extra parameters sent with each request. Later calls only update the key and parameters.
     */
    public static synchronized void initSdk(Context context, String key, String extraParams) {
        appKey = key == null ? "" : key;
        if (!initialized && context != null) {
            TencentVideo.init(context, extraParams);
            initialized = true;
        } else {
            TencentVideo.setExtraParams(extraParams);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setOnLogListener(OnLogListener listener) {
        LogUtil.setLogListener(listener);
    }
}
