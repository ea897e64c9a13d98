package com.tencent.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Names the network the device is on now, so statistics can be kept per network.
 */
public final class NetworkManager {
    public static final String KEY_NONE = "none";
    public static final String KEY_WIFI = "wifi";

    private NetworkManager() {
    }

    /**
     * "wifi" on Wi-Fi, "mobile:<subtype>[:<apn>]" on a mobile network, the type name for other
     * networks and "none" when nothing is connected or no context is known.
     */
    public static String getNetworkKey() {
        Context context = Global.getContext();
        if (context == null) {
            return KEY_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = manager == null ? null : manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            info = null;
        }
        if (info == null || !info.isConnected()) {
            return KEY_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return KEY_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            StringBuilder key = new StringBuilder("mobile:").append(info.getSubtypeName());
            if (!TextUtils.isEmpty(info.getExtraInfo())) {
                key.append(':').append(info.getExtraInfo().toLowerCase());
            }
            return key.toString();
        }
        return String.valueOf(info.getTypeName()).toLowerCase();
    }
}
