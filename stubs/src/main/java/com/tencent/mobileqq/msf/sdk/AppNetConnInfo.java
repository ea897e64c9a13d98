// Stand-in for the host messenger app's network state holder (com.tencent.mobileqq.msf.sdk.AppNetConnInfo).
package com.tencent.mobileqq.msf.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Whether the device has a network the host can use. The state is read from the system when asked
 * and kept; {@link #checkNetEvent()} reads it again and logs a change.
 */
public final class AppNetConnInfo {
    private static final String TAG = "AppNetConnInfo";
    private static volatile boolean netSupport;
    private static volatile boolean known;

    private AppNetConnInfo() {
    }

    /** Whether a network is connected (read from the system the first time). */
    public static boolean isNetSupport() {
        if (!known) {
            netSupport = readNetSupport();
            known = true;
        }
        return netSupport;
    }

    /** Reads the network state again and logs when it changed. */
    public static void checkNetEvent() {
        boolean now = readNetSupport();
        boolean before = netSupport;
        netSupport = now;
        known = true;
        if (now != before) {
            Log.i(TAG, "network " + (now ? "connected" : "disconnected"));
        }
    }

    private static boolean readNetSupport() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
