// Stand-in for the host messenger app's network helpers (com.tencent.mobileqq.utils.NetworkUtil).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state checks. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** True for a cellular connection. */
    public static boolean isMobileNetwork(NetworkInfo info) {
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
