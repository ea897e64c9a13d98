// Stand-in for the host messenger app's stored-field helper (com.tencent.mobileqq.utils.SecurityUtile).
package com.tencent.mobileqq.utils;

import android.content.Context;

/**
 * The host's helper for values of its own content providers (friend list). The host here keeps
 * those values as they are, without any encoding, so {@link #decode(String)} hands the stored text
 * back unchanged.
 */
public final class SecurityUtile {
    private static Context context;

    private SecurityUtile() {
    }

    /** Binds the helper to the application. */
    public static void setKey(Context appContext) {
        context = appContext != null ? appContext.getApplicationContext() : null;
    }

    /** The value as the provider stored it (the host stores values unencoded). */
    public static String decode(String stored) {
        return stored;
    }
}
