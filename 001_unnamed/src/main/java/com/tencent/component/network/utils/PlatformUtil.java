package com.tencent.component.network.utils;

import android.os.Build;

/**
 * The Android API level the program runs on.
 */
public final class PlatformUtil {
    private PlatformUtil() {
    }

    public static int version() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
