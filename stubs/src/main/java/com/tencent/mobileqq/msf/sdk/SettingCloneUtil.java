// Stand-in for the host messenger app's settings reader (com.tencent.mobileqq.msf.sdk.SettingCloneUtil).
package com.tencent.mobileqq.msf.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The host keeps its switches (per account, or for all accounts when the uin is null) in shared
 * preferences; this reads them back, with the given default while a switch was never set.
 */
public final class SettingCloneUtil {
    private static final String PREFS_NAME = "host_settings";

    private SettingCloneUtil() {
    }

    /** The switch key of the given setting for an account (or for all accounts with a null uin). */
    private static String keyOf(String uin, String key) {
        return uin == null ? key : uin + "_" + key;
    }

    /** Reads a switch; title is the setting's display name and is not part of the key. */
    public static boolean readValue(Context context, String uin, String title, String key, boolean defaultValue) {
        if (context == null || key == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(keyOf(uin, key), defaultValue);
    }
}
