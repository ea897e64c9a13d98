// Stand-in for the host messenger app's reader of its config content provider
// (com.tencent.common.config.provider.QZConfigProviderUtil).
package com.tencent.common.config.provider;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The host keeps server settings in a content provider, keyed by main key and then by second key,
 * and notes the mobile network type they were fetched under. The host is not rebuilt: its provider
 * holds no settings for the plug-in, so reads answer an empty map and the type "unknow".
 */
public final class QZConfigProviderUtil {
    private static final String TAG = "QZConfigProviderUtil";
    /** The type reported while no network type is known. */
    public static final String MOBILE_TYPE_UNKNOWN = "unknow";

    private QZConfigProviderUtil() {
    }

    /** The settings held, as a map of main key to a map of second key to value (a fresh copy). */
    public static Object getProviderConfig() {
        Map<String, Map<String, String>> config = new HashMap<String, Map<String, String>>();
        Log.d(TAG, "config read: " + config.size() + " main keys");
        return config;
    }

    /** Reads the provider again; the same as {@link #getProviderConfig()}. */
    public static Object queryConfig() {
        return getProviderConfig();
    }

    /** The mobile network type the settings belong to; "unknow" when none is known. */
    public static String getMobileType() {
        return MOBILE_TYPE_UNKNOWN;
    }
}
