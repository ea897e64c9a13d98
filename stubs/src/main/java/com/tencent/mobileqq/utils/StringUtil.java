// Stand-in for the host messenger app's string helpers (com.tencent.mobileqq.utils.StringUtil).
package com.tencent.mobileqq.utils;

/** String checks. */
public final class StringUtil {
    private StringUtil() {
    }

    /** True for null or a string of no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
