/*
 * Keeps SDK-wide state in static fields. init records the application context, package name and
 * extra parameters, then hands a TencentVideoInitTask to ThreadUtil.executor so further setup runs
 * off the caller's thread. getGuid relies on that context to keep a device id in shared
 * preferences. The extra and player parameter strings have setters that ignore empty input.
 */
package com.syteria.TVK_SDK.mediaplayer.config;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.ThreadUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.TencentVideoInitTask;

public class TencentVideo {

    private static final String logFileName = "SdkConfigHelper.java";
    private static final String logTag = "MediaPlayerMgr";

    private static final short sdkId = 1863;
    private static final int timeoutMillis = 3000;

    private static Context appContext;
    private static int flags;
    private static int sdkVersion;
    private static String extraParams = "";
    private static String playerParams = "";
    private static String packageName = "";
    private static String cdnUrl = "";
    private static Map configMap;
    private static String userAgent = "";
    private static String deviceId = "";
    private static String sdkToken = "";
    private static String appKey = "";
    private static int retryCount;

    public TencentVideo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    /**
     * Synchronized on the class, like getGuid, so init calls and getGuid calls do not interleave.
     * A null context only logs and returns, leaving the earlier state as it was.
     */
    public static synchronized void init(Context context, String extraParams)
    {
        if (context == null)
        {
            LogUtil.log(logFileName, 0, 20, logTag, "context is null");
            return;
        }
        appContext = context.getApplicationContext();
        packageName = context.getPackageName();
        // Null or empty input becomes "". With the "" starting value and setExtraParams refusing
        // empty strings, getExtraParams never returns null.
        if(TextUtils.isEmpty(extraParams))
        {
            TencentVideo.extraParams = "";
        }
        else
        {
            TencentVideo.extraParams = extraParams;
        }
        // The task is submitted without waiting, so init returns before it runs, and each call to
        // init submits another task.
        ThreadUtil.executor.execute(new TencentVideoInitTask());
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    private static final String GUID_PREFS = "tvk_sdk";
    private static final String GUID_KEY = "guid";
    private static String guid;

    /**
     * This install's device id sent with the video requests: made once (32 hex digits) and kept
     * in the app's preferences. Before init it is made but not kept.
     */
    public static synchronized String getGuid()
    {
        if (!TextUtils.isEmpty(guid))
        {
            return guid;
        }
        // Before init, appContext is null, so the id below is made but not stored. Because that id
        // is then cached, calls made after init keep returning it and it is never written.
        android.content.SharedPreferences prefs = appContext == null ? null
                : appContext.getSharedPreferences(GUID_PREFS, Context.MODE_PRIVATE);
        String stored = prefs == null ? null : prefs.getString(GUID_KEY, null);
        if (TextUtils.isEmpty(stored))
        {
            // randomUUID gives a 36-character string with four hyphens; removing them leaves the
            // 32 hex digits.
            stored = java.util.UUID.randomUUID().toString().replace("-", "");
            if (prefs != null)
            {
                prefs.edit().putString(GUID_KEY, stored).apply();
            }
        }
        guid = stored;
        return guid;
    }

    public static String getExtraParams()
    {
        return extraParams;
    }

    public static void setExtraParams(String extraParams)
    {
        // Empty or null input is ignored, so this setter cannot clear the value; only init with
        // empty input resets it to "".
        if (!TextUtils.isEmpty(extraParams))
        {
            TencentVideo.extraParams = extraParams;
        }
    }

    public static void setPlayerParams(String playerParams, boolean force)
    {
        // Stores the new value only when it is non-empty and either force is true or nothing is
        // held yet. Example: while holding "a", setPlayerParams("b", false) keeps "a",
        // setPlayerParams("b", true) gives "b", and setPlayerParams("", true) keeps what was held.
        if ((force || TencentVideo.playerParams == null || TextUtils.isEmpty(TencentVideo.playerParams)) && !TextUtils.isEmpty(playerParams))
        {
            TencentVideo.playerParams = playerParams;
        }
    }

    public static String getPlayerParams()
    {
        if (!TextUtils.isEmpty(playerParams))
        {
            return playerParams;
        } else
        {
            return "";
        }
    }

}
