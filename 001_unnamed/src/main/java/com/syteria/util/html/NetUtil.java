package com.syteria.util.html;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Whether the device is on Wi-Fi, and whether that Wi-Fi is fast. */
public class NetUtil {

    /** Bandwidth (kbit/s) from which Wi-Fi counts as fast. */
    private static final int FAST_KBPS = 2000;

    private NetUtil() {
    }

    public static boolean isWifiConnected(Context context) {
        return com.syteria.utils.NetworkUtil.isWifiConnected(context);
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    /** Wi-Fi whose reported bandwidth is high (any Wi-Fi when it reports none). */
    public static boolean isFastWifi(Context context) {
        if (!isWifiConnected(context)) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
            if (caps == null || caps.getLinkDownstreamBandwidthKbps() <= 0) {
                return true;
            }
            return caps.getLinkDownstreamBandwidthKbps() >= FAST_KBPS;
        } catch (SecurityException e) {
            return true;
        }
    }
}
