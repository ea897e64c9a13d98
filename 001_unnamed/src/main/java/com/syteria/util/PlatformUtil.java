package com.syteria.util;

import android.os.Build;

/** The Android version the program runs on. */
public class PlatformUtil {

    private PlatformUtil() {
    }

    /** The SDK level (Build.VERSION.SDK_INT). */
    public static int version() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
