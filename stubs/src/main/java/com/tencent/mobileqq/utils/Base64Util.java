// Stand-in for the host messenger app's Base64 helpers (com.tencent.mobileqq.utils.Base64Util).
package com.tencent.mobileqq.utils;

import android.util.Base64;

/** Base64 as android.util.Base64 does it; the int is its flags (0 = default). */
public final class Base64Util {
    private Base64Util() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
