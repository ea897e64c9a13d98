/*
 * Asks the connectivity service for the active network and, from it, says whether the device is
 * connected or on wifi; a given network info can also be checked for a cellular type.
 */
package com.syteria.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the device's network. */
public class NetworkUtil {

    protected NetworkUtil() {
    }

    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        // A null context, a missing service or a SecurityException, as when the app lacks the
        // permission to read network state, all give null. Each check below counts null as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A mobile (cellular) network. */
    public static boolean isMobileNetwork(NetworkInfo info) {
        if (info == null) {
            return false;
        }
        // Every cellular subtype listed here counts as mobile, including the dial-up,
        // high-priority, MMS and SUPL ones, not only TYPE_MOBILE.
        int type = info.getType();
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN
                || type == ConnectivityManager.TYPE_MOBILE_HIPRI || type == ConnectivityManager.TYPE_MOBILE_MMS
                || type == ConnectivityManager.TYPE_MOBILE_SUPL;
    }
}
