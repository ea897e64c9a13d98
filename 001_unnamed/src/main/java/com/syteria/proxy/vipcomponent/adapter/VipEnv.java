package com.syteria.proxy.vipcomponent.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.service.VipInfoManager;
import com.syteria.network.NetworkState;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.jump.QZoneJumpUrlManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mqq.app.MobileQQ;

/**
 * Static bridge from the VIP component to the app around it: the account, the context and its
 * preferences, the network state, messages, and the pages the component opens. Membership itself
 * is not bought here: the open page is shown and the stored membership stays as the server last
 * sent it.
 */
public class VipEnv {

    private static final String TAG = "VipEnv";
    /** The preferences the component's own values are kept in. */
    private static final String PREF_NAME = "QZONE_VIP_INFO";

    /** What the open page is told about the purchase it was opened for, and where from. */
    private static volatile String payInfo;
    private static volatile String reportSource;

    public VipEnv() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static Context getContext() {
        return GlobalEnv.getContext();
    }

    /** The logged-in account. */
    public static long getUin() {
        return LoginData.getInstance().getUin();
    }

    public static float getDensity() {
        Context context = getContext();
        return context != null ? context.getResources().getDisplayMetrics().density : 1.0F;
    }

    public static SharedPreferences getSharedPreferences(String name) {
        Context context = getContext();
        return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
    }

    public static int getPrefInt(String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREF_NAME);
        return sp != null ? sp.getInt(key, defaultValue) : defaultValue;
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        Context context = getContext();
        return context != null ? context.getPackageName() : null;
    }

    public static boolean isNetworkConnected() {
        Context context = getContext();
        return context != null && NetworkState.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return GlobalEnv.isNetworkAvailable(getContext());
    }

    /** A short message; the type (0 plain) is not shown differently here. */
    public static void showMessage(Context context, int type, String message) {
        showToast(context, type, message);
    }

    public static void showToast(Context context, int type, String message) {
        Context c = context != null ? context : getContext();
        if (c == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens a page of the component (the open page, a rule page) in the app's browser. */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            VLog.logError(TAG, "openUrl: no url");
            return;
        }
        QZoneJumpUrlManager.jumpToUrl(getContext(), url);
    }

    /** Calls a url without showing anything (a report of a cancelled open). */
    public static void openUrlSilently(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Handler handler = GlobalEnv.getBackgroundHandler();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    in.close();
                } catch (IOException e) {
                    VLog.logError(TAG, "openUrlSilently failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
        if (handler != null) {
            handler.post(call);
        } else {
            new Thread(call, TAG).start();
        }
    }

    public static void setPayInfo(String info) {
        payInfo = info;
    }

    public static void setReportSource(String source) {
        reportSource = source;
    }

    /** The open flow starts: the page opened next belongs to it. */
    public static void beginOpen(Activity activity) {
        VLog.logDebug(TAG, "open begins from " + (activity != null ? activity.getClass().getSimpleName() : "no activity")
                + ", source " + reportSource + ", pay info " + payInfo);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Asks for the current membership of the account; the app has no membership service of its
     * own, so the stored record is kept as it is.
     */
    public static void refreshVipInfo() {
        VLog.logDebug(TAG, "refreshVipInfo: membership stays as stored for " + getUin());
        VipInfoManager.getInstance().getVipInfo(String.valueOf(getUin()));
    }

    /** Reads the stored membership of the account again. */
    public static void reloadVipInfo() {
        VipInfoManager.getInstance().getVipInfo(String.valueOf(getUin()));
    }
}
