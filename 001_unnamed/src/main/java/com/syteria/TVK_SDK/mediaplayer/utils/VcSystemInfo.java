package com.syteria.TVK_SDK.mediaplayer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * What the video requests tell the server about the device and the app: the app's version name
 * and a device description (model, system version, screen size, CPU) the player parameters are
 * chosen by.
 */
public final class VcSystemInfo {

    private static String appVersionName;

    private VcSystemInfo() {
    }

    /** The app's version name; "" when unknown. */
    public static String getAppVersionName(Context context) {
        if (appVersionName != null) {
            return appVersionName;
        }
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
        return appVersionName;
    }

    /**
     * The device as "key=value" pairs joined with '&amp;': model, manufacturer, system version and
     * API level, screen width and height in pixels, density and CPU ABI.
     */
    public static String getDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("model=").append(Build.MODEL);
        sb.append("&manufacturer=").append(Build.MANUFACTURER);
        sb.append("&osver=").append(Build.VERSION.RELEASE);
        sb.append("&api=").append(Build.VERSION.SDK_INT);
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            sb.append("&width=").append(dm.widthPixels);
            sb.append("&height=").append(dm.heightPixels);
            sb.append("&density=").append(dm.density);
        }
        String[] abis = Build.SUPPORTED_ABIS;
        sb.append("&cpu=").append(abis != null && abis.length > 0 ? abis[0] : "");
        return sb.toString();
    }
}
