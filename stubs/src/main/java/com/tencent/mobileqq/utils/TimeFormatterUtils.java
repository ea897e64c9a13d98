// Stand-in for the host messenger app's time formatter (com.tencent.mobileqq.utils.TimeFormatterUtils).
package com.tencent.mobileqq.utils;

/** The host's shared time formatter; callers touch it to have it set up before formatting. */
public final class TimeFormatterUtils {
    private static final TimeFormatterUtils INSTANCE = new TimeFormatterUtils();

    private TimeFormatterUtils() {
    }

    public static TimeFormatterUtils getInstance() {
        return INSTANCE;
    }
}
